/*
 * Robolectric tests that drive the app's activities, reading private fields by reflection and
 * checking each hand-over by the next started intent. They cover the splash sounds and tap, the
 * first-launch and menu openings of About and Story, and the text these two screens show.
 */
package com.evtatra.theConjuring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Runs before each test, so every MediaPlayer created during it reports a two-second length
	 * and can play.
	 */
	@Before
	public void sounds() {
		Launch.sounds();
	}

	static void assertStarted(Activity activity, Class<?> started) {
		// getNextStartedActivity removes the intent it returns, so each call checks the next
		// hand-over in order.
		assertEquals(started.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashTapClapsAndHandsOverToTheCamera() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The splash sound is read before the tap, because the tap clears this field, which the
		// test checks later.
		MediaPlayer splashSound = ReflectionHelpers.getField(splash, "splashSound");
		assertTrue(splashSound.isPlaying());

		// Returns only after the splash's waiting thread has ended, so the hand-over has happened
		// by the next assertion.
		Launch.tap(splash);

		assertTrue(((MediaPlayer) ReflectionHelpers.getField(splash, "clapSound")).isPlaying());
		assertNull(ReflectionHelpers.getField(splash, "splashSound"));
		assertStarted(splash, CameraActivity.class);
	}

	@Test
	public void splashHandsOverWithoutItsSound() throws Exception {
		// With no media info for any source, the splash sounds cannot be prepared, and the test
		// checks that the hand-over still happens.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		Launch.tap(splash);

		assertStarted(splash, CameraActivity.class);
	}

	@Test
	public void leavingTheSplashStopsItsSoundAndHandsNothingOver() throws Exception {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		MediaPlayer splashSound = ReflectionHelpers.getField(controller.get(), "splashSound");
		// The thread is taken before pausing so the test can wait for it to end.
		Thread wait = ReflectionHelpers.getField(controller.get(), "splashTread");

		controller.pause();
		// Waits at most three seconds, so a thread that never ends cannot hang the test.
		wait.join(3000);

		assertFalse(splashSound.isPlaying());
		// Pausing before any tap must leave no activity started.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void firstLaunchOpensAboutOnce() {
		assertStarted(Robolectric.buildActivity(CameraActivity.class).setup().get(), About.class);
		// A second build in the same test starts nothing, so the first launch leaves state behind
		// that stops About from opening again.
		assertNull(shadowOf(Robolectric.buildActivity(CameraActivity.class).setup().get()).getNextStartedActivity());
	}

	@Test
	public void menuOpensAboutAndStory() {
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
		// Discards the About intent left by the first launch, so the assertions below see only
		// what the menu starts.
		shadowOf(camera).getNextStartedActivity();
		Menu menu = new RoboMenu(camera);
		assertTrue(camera.onCreateOptionsMenu(menu));

		// Each selection is checked at once, because assertStarted removes the intent it reads.
		camera.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
		assertStarted(camera, About.class);
		camera.onOptionsItemSelected(menu.findItem(R.id.menu_story));
		assertStarted(camera, Story.class);
	}

	@Test
	public void aboutShowsHelpAndItsButtonClosesIt() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(about.getString(R.string.help_text), ((TextView) about.findViewById(R.id.help_text)).getText().toString());

		about.findViewById(R.id.show_button).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void storyShowsTheStory() {
		Story story = Robolectric.buildActivity(Story.class).setup().get();
		// The first child of the content frame is the view the activity set as its content, which
		// must be a TextView for the cast to work.
		ViewGroup content = story.findViewById(android.R.id.content);
		assertEquals(story.getString(R.string.story_line), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
