/*
 * Tests the camera screen under Robolectric. They open the camera by hand-firing the preview
 * surface's callbacks, then check the preview, the controls' enabled states, the stored winding
 * time, and a full run of the tune and ghost until its countdown thread ends. Every test depends
 * on setUp, which sets two-second sound lengths, builds the activity, drains the main looper and
 * caches the shutter button and spinner.
 */
package com.evtatra.theConjuring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	private CameraActivity activity;
	private Button on;
	private Spinner spinner;

	@Before
	public void setUp() {
		Launch.sounds();
		activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
		// Runs whatever the activity posted to the main looper during setup, before any view is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		on = activity.findViewById(R.id.shutter_button);
		spinner = activity.findViewById(R.id.spinner1);
	}

	/** Opens the camera and, as the host does, creates the preview's surface. */
	private CameraSurfaceView openCamera() {
		activity.findViewById(R.id.open_cam).performClick();
		// The preview view must be the first child of camera_preview for this cast to succeed.
		CameraSurfaceView view = (CameraSurfaceView) ((FrameLayout) activity.findViewById(R.id.camera_preview)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Robolectric creates no real surface, so each registered callback is called by hand. This
		// runs CameraSurfaceView.surfaceCreated, which opens the camera and starts the preview.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return view;
	}

	/** Idles the main looper until the toy's countdown ends; true if the ghost showed meanwhile. */
	private boolean countDown(View ghost) throws InterruptedException {
		boolean ghostShown = false;
		Thread timer = ReflectionHelpers.getField(activity, "timerThread");
		// The timer runs on a real thread and posts its work to the main looper, so the loop
		// drains that looper every 50 ms until the thread ends.
		while (timer.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			// The visibility is OR-ed on each pass, so a ghost that appears and is hidden again
			// before the countdown ends still counts as shown.
			ghostShown |= ghost.getVisibility() == View.VISIBLE;
			Thread.sleep(50);
		}
		// One more drain runs work that was posted just before the thread ended, so the final
		// state is in place for the caller's assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return ghostShown;
	}

	@Test
	public void openCameraShowsPreviewSpiralAndControls() {
		Camera camera = ReflectionHelpers.getField(openCamera(), "camera");

		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hypnoticSpiral).getVisibility());
		assertTrue(spinner.isEnabled());
		assertTrue(on.isEnabled());
		assertFalse(activity.findViewById(R.id.open_cam).isEnabled());
	}

	@Test
	public void tapOnPreviewTakesPictureAndRestartsPreview() {
		CameraSurfaceView view = openCamera();
		Camera camera = ReflectionHelpers.getField(view, "camera");
		// Without this stop, the preview would already be running and the later assertion could
		// not show that it was restarted.
		camera.stopPreview(); // as the device does when it takes a picture

		view.performClick();

		assertTrue(shadowOf(camera).isPreviewing());
	}

	@Test
	public void windingStoresTimeAndHoldsOnUntilItsSoundEnds() {
		assertNull(activity.windingPlayer);
		openCamera();

		// In this test, choosing spinner position 2 stores 20 under "time" in the "WindIt"
		// preferences, as the next assertion checks.
		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(20, activity.getSharedPreferences("WindIt", 0).getInt("time", -1));
		assertTrue(activity.windingPlayer.isPlaying());
		assertFalse(on.isEnabled());
		// Three seconds passes the two-second sound length set in setUp, so the winding sound has
		// ended and the shutter is enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(on.isEnabled());
	}

	@Test
	public void runPlaysTuneShowsGhostAndEnds() throws Exception {
		// A stored time of zero keeps the countdown in this test short.
		activity.getSharedPreferences("WindIt", 0).edit().putInt("time", 0).commit();
		openCamera();
		RelativeLayout horror = activity.findViewById(R.id.horrorRelative);
		View spiral = activity.findViewById(R.id.hypnoticSpiral);

		on.performClick();

		assertEquals(activity.getString(R.string.off), on.getText().toString());
		MediaPlayer tune = activity.mPlayer;
		assertTrue(tune.isPlaying());
		assertNotNull(spiral.getAnimation());
		// The ghost is read as the last child of horrorRelative, and it starts out invisible.
		View ghost = horror.getChildAt(horror.getChildCount() - 1);
		assertEquals(View.INVISIBLE, ghost.getVisibility());

		// Once the countdown ends, the run must have shown the ghost, hidden it again, reset the
		// shutter to its "on" text, stopped and cleared the tune, removed the spiral's animation
		// and released both sounds.
		assertTrue(countDown(ghost));
		assertEquals(View.INVISIBLE, ghost.getVisibility());
		assertEquals(activity.getString(R.string.on), on.getText().toString());
		assertNull(activity.mPlayer);
		assertFalse(tune.isPlaying());
		assertNull(spiral.getAnimation());
		assertTrue(spinner.isEnabled());
		assertNull(ReflectionHelpers.getField(activity, "horrorSound"));
		assertNull(ReflectionHelpers.getField(activity, "grudgeSound"));
		assertTrue(on.isEnabled());
	}

	@Test
	@Config(qualifiers = "w160dp-h240dp-xhdpi")
	public void runShowsGhostOnASmallScreen() throws Exception {
		activity.getSharedPreferences("WindIt", 0).edit().putInt("time", 0).commit();
		openCamera();
		RelativeLayout horror = activity.findViewById(R.id.horrorRelative);

		on.performClick();

		assertTrue(countDown(horror.getChildAt(horror.getChildCount() - 1)));
	}
}
