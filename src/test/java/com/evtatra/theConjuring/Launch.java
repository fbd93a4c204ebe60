package com.evtatra.theConjuring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric is the host. The screen's size comes from robolectric.properties; this
 * gives the sounds their length, launches the launcher activity, taps the splash once it waits,
 * starts each activity that the app asks for and prints each screen with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** The host knows each sound's length: two seconds. */
	static void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	/** The user's tap, once the splash waits for it; returns when the splash has handed over. */
	static void tap(Splash splash) throws InterruptedException {
		Thread wait = ReflectionHelpers.getField(splash, "splashTread");
		while (wait.getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(10);
		}
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		wait.join();
	}

	@Test
	public void start() throws Exception {
		sounds();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		intent.setClassName(intent.getPackage(), RuntimeEnvironment.getApplication()
				.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			StringBuilder texts = new StringBuilder(activity.getLocalClassName() + ":");
			texts(activity.getWindow().getDecorView(), texts);
			System.out.println(texts);
			if (activity instanceof Splash) {
				tap((Splash) activity);
			}
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
	}

	private static void texts(View view, StringBuilder texts) {
		if (view instanceof TextView && view.isShown()) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
