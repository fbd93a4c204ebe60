/*
 * Inflates the dialogbox layout as this activity's screen and ends the activity with finish() when
 * its show_button is clicked.
 */
package com.evtatra.theConjuring;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the help text; its button closes it.
 */
public class About extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogbox);
		// The layout must be set first, or findViewById finds no show_button and the call on it
		// fails.
		findViewById(R.id.show_button).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}

}
