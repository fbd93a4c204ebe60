package com.evtatra.theConjuring;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Splash extends Activity {

	protected int _splashTime = 60000; // time to display the splash screen in ms

	private Thread splashTread;
	private RelativeLayout relative;
	private ImageView splashImage;
	private TextView tapToBegin;
	private TextView title;

	Animation fadeInAnimation;

	private MediaPlayer splashSound;
	private MediaPlayer clapSound;

	/**
	 * Calling finish() on pause keeps the splash out of the back stack once the next activity
	 * covers it. If the user leaves before the hand-over, the interrupt wakes the thread, which
	 * stops the sound and, as the splash is finishing, starts nothing.
	 */
	protected void onPause() {
		super.onPause();
		finish();
		splashTread.interrupt();

	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashlayout);

		relative = (RelativeLayout) findViewById(R.id.splashRelative);
		tapToBegin = (TextView) findViewById(R.id.textView1);
		title = (TextView) findViewById(R.id.textView2);

		// Start Scary toy sound
		try {
			splashSound = MediaPlayer.create(Splash.this, R.raw.splash);
			if (splashSound != null) {
				splashSound.setLooping(true);
				splashSound.setVolume(100, 100);
			}
			splashSound.start();
		} catch (NullPointerException e) {
		}

		splashImage = new ImageView(this);
		splashImage.setImageResource(R.drawable.splash);
		splashImage.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		relative.addView(splashImage, params1);
		splashImage.setVisibility(View.VISIBLE);

		// fade-in animations for the picture and the tap text.
		Animation fadeInAnimation = AnimationUtils.loadAnimation(Splash.this,
				R.anim.splash_fade);

		Animation tapFadeInAnimation = AnimationUtils.loadAnimation(Splash.this,
				R.anim.fadein);

		splashImage.startAnimation(fadeInAnimation);
		tapToBegin.startAnimation(tapFadeInAnimation);

		// thread for displaying the SplashScreen
		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// The wait locks the thread object itself, the same monitor onTouchEvent
					// notifies.
					synchronized (this) {
						wait(_splashTime);
					}

				} catch (InterruptedException e) {
				} finally {
					if (splashSound != null) {
						splashSound.stop();
						splashSound.release();
						splashSound = null;
					}

					Intent i = new Intent(getApplicationContext(),
							CameraActivity.class);
					if (!isFinishing())
						startActivity(i);
				}
			}
		};

		splashTread.start();

	}

	protected void clap() {
		// The previous touch's clap is released before a new one is made.
		if (clapSound != null)
			clapSound.release();
		try {
			clapSound = MediaPlayer.create(Splash.this, R.raw.clap);
			if (clapSound != null) {
				clapSound.setLooping(false);
				clapSound.setVolume(100, 100);
			}
			clapSound.start();
		} catch (NullPointerException e) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			clap();
			// Only wakes the thread if it is already waiting; a touch before wait begins is lost,
			// and the full timeout then applies.
			synchronized (splashTread) {
				splashTread.notifyAll();
			}
		}
		return true;
	}
}
