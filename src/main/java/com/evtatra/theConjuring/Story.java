/*
 * Shows a static story screen by setting the story layout when the activity is created.
 */
package com.evtatra.theConjuring;

import android.app.Activity;
import android.os.Bundle;

public class Story extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story);
	}

}
