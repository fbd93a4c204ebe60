package com.evtatra.theConjuring;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import java.util.Random;

public class CameraActivity extends Activity implements View.OnClickListener,
		Camera.PictureCallback {

	CameraSurfaceView cameraSurfaceView;
	private FrameLayout preview;

	private Button openCam;

	LayoutInflater controlInflater1 = null;
	LayoutInflater controlInflater = null;
	LayoutInflater controlInflater2 = null;

	View viewControl;
	View viewControl1;
	View viewControl2;

	private boolean animating = false;
	MediaPlayer mPlayer;
	MediaPlayer windingPlayer = null;
	ArrayAdapter<CharSequence> arrayAdapter;

	private int width;
	private int height;

	private ImageView imageSpiral;
	private Button anim_button;

	private ImageView horrorImageView;
	private RelativeLayout relative;
	private MediaPlayer horrorSound;
	private MediaPlayer grudgeSound;

	private volatile boolean running;
	private int actualtime;
	private int length = 0;
	private Handler uiPost;
	private Thread timerThread;

	private boolean showAbout;
	SharedPreferences myPrefs;
	SharedPreferences.Editor editor;

	Spinner spinner;
	private int number;
	private int windTime;
	private boolean flagSpinner;

	public static int rr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		anim_button = (Button) findViewById(R.id.shutter_button);
		anim_button.setText(R.string.on);
		// Stays disabled until startCam, or until the winding sound finishes.
		anim_button.setClickable(false);
		anim_button.setEnabled(false);

		controlInflater1 = LayoutInflater.from(getBaseContext());
		viewControl1 = controlInflater1.inflate(R.layout.horror_image, null);
		ViewGroup.LayoutParams layoutParamsControl1 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.addContentView(viewControl1, layoutParamsControl1);

		controlInflater = LayoutInflater.from(getBaseContext());
		viewControl = controlInflater.inflate(R.layout.spinning_image, null);
		imageSpiral = (ImageView) viewControl.findViewById(R.id.hypnoticSpiral);
		ViewGroup.LayoutParams layoutParamsControl = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.addContentView(viewControl, layoutParamsControl);

		controlInflater2 = LayoutInflater.from(getBaseContext());
		viewControl2 = controlInflater2.inflate(R.layout.cover, null);
		ViewGroup.LayoutParams layoutParamsControl2 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.addContentView(viewControl2, layoutParamsControl2);

		// The "show" flag defaults to true, so About opens only on the first launch and the flag
		// is then stored as false.
		showAbout = getSharedPreferences("WindIt",
				Context.MODE_WORLD_READABLE).getBoolean("show", true);

		if (showAbout) {
			Intent aboutIntent = new Intent(this, About.class);
			startActivity(aboutIntent);
			editor = getSharedPreferences("WindIt",
					Context.MODE_WORLD_READABLE).edit();
			editor.putBoolean("show", false);
			editor.commit();
		}

		Display display = getWindowManager().getDefaultDisplay();
	    width = display.getWidth();
	    // 50 pixels are held back from the height before startAnimation computes the image bounds.
	    height = display.getHeight()-50;
		preview = (FrameLayout) findViewById(R.id.camera_preview);
		openCam = (Button) findViewById(R.id.open_cam);
		openCam.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startCam();
			}
		});

		mPlayer = MediaPlayer.create(CameraActivity.this, R.raw.toy);
		if (mPlayer != null) {
			mPlayer.setLooping(true);
			mPlayer.setVolume(100, 100);
		}

		anim_button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (animating) {
					stopAnimation();
				} else {
					startAnimation();
				}
			}
		});

		spinner = (Spinner) findViewById(R.id.spinner1);
		spinner.setPrompt("Wind it (in seconds)");
		arrayAdapter = ArrayAdapter.createFromResource(this, R.array.Times,
				android.R.layout.simple_spinner_item);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(arrayAdapter);
		flagSpinner = false;
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				editor = getSharedPreferences("WindIt",
						Context.MODE_WORLD_READABLE).edit();
				// Each entry of the Times array must parse as an integer, or parseInt throws
				// NumberFormatException.
				number = Integer.parseInt(((String) spinner.getSelectedItem()));
				editor.putInt("time", number);
				editor.commit();

				// The spinner fires a selection once when the adapter is set; flagSpinner skips
				// the winding sound for that first call.
				if (flagSpinner)
					playSound();
				flagSpinner = true;
			}

			public void onNothingSelected(AdapterView<?> parent) {
				windingPlayer.stop();
				windingPlayer.release();
				windingPlayer = null;
			}
		});
	}

	protected void playSound() {

		// Sound of winding up; the previous selection's player is released first.
		if (windingPlayer != null)
			windingPlayer.release();
		try {
			windingPlayer = MediaPlayer.create(CameraActivity.this,
					R.raw.winding);
			if (windingPlayer != null) {
				windingPlayer.setLooping(false);
				windingPlayer.setVolume(100, 100);
			}
			windingPlayer.start();
		} catch (NullPointerException e) {
		}

		// Without a winding sound there is nothing to wait for.
		if (windingPlayer == null)
			return;

		if (windingPlayer.isPlaying()) {
			anim_button.setEnabled(false);
		}

		windingPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						anim_button.setEnabled(true);
					}
				});
	}

	protected void startCam() {

		cameraSurfaceView = new CameraSurfaceView(CameraActivity.this);
		preview.addView(cameraSurfaceView);
		cameraSurfaceView.setOnClickListener(this);
		imageSpiral.setVisibility(1);
		openCam.setEnabled(false);
		anim_button.setEnabled(true);

		spinner.setVisibility(View.VISIBLE);
		spinner.setEnabled(true);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menucamera, menu);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.menu_settings) {
			Intent about = new Intent(this, About.class);
			startActivity(about);
		}
		if (item.getItemId() == R.id.menu_story) {
			Intent sIntent = new Intent(this, Story.class);
			startActivity(sIntent);
		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View v) {
		takePicture();

	}

	private void takePicture() {
		cameraSurfaceView.takePicture(this);
	}

	public void onPictureTaken(byte[] data, Camera camera) {
		camera.startPreview(); // Restart the preview after the picture is taken
	}

	protected void startAnimation() {

		anim_button.setEnabled(false);
		int maxX = width - 200;
		int maxY = height - 300;

		// Random to get the position to display horror pic
		Random r = new Random();
		// Places the image at x in [200, maxX) and y in [200, maxY); e.g. width 720 gives maxX 520
		// and x in 200..519. On a display 400 wide or less, or 550 tall or less after the 50
		// trimmed in onCreate, the bound is kept at 1 and the image sits at 200.
		int x = r.nextInt(Math.max(maxX - 200, 1)) + 200;
		int y = r.nextInt(Math.max(maxY - 200, 1)) + 200;

		// SET Horror Image On TOP OF THIS LAYOUT
		relative = (RelativeLayout) findViewById(R.id.horrorRelative);

		horrorImageView = new ImageView(this);
		Random randomGenerator = new Random();
		// num is always 1..7, so the default branch is never taken. Only cases 2, 3, 4 and 7
		// create a sound; the others leave whatever horrorSound or grudgeSound held from before.
		int num = randomGenerator.nextInt(7) + 1;

		switch (num) {
		case 1:
			horrorImageView.setImageResource(R.drawable.ghost1);
			break;
		case 2:
			horrorImageView.setImageResource(R.drawable.ghost2);
			try {
				horrorSound = MediaPlayer.create(CameraActivity.this,
						R.raw.horror2);
				if (horrorSound != null) {
					horrorSound.setLooping(true);
					horrorSound.setVolume(100, 100);
				}
			} catch (NullPointerException e) {
			}
			break;
		case 3:
			horrorImageView.setImageResource(R.drawable.ghost3);
			try {
				horrorSound = MediaPlayer.create(CameraActivity.this,
						R.raw.horror3);
				if (horrorSound != null) {
					horrorSound.setLooping(true);
					horrorSound.setVolume(100, 100);
				}
			} catch (NullPointerException e) {
			}
			break;
		case 4:
			horrorImageView.setImageResource(R.drawable.ghost4);
			try {
				// Case 4 stores its sound in grudgeSound, which onTimerTick starts at tick 7; the
				// other sounds go in horrorSound and start at tick 4.
				grudgeSound = MediaPlayer.create(CameraActivity.this,
						R.raw.horror4);
				if (grudgeSound != null) {
					grudgeSound.setLooping(true);
					grudgeSound.setVolume(100, 100);
				}
			} catch (NullPointerException e) {
			}
			break;
		case 5:
			horrorImageView.setImageResource(R.drawable.ghost5);
			break;
		case 6:
			horrorImageView.setImageResource(R.drawable.ghost6);
			break;
		case 7:
			horrorImageView.setImageResource(R.drawable.ghost7);
			try {
				horrorSound = MediaPlayer.create(CameraActivity.this,
						R.raw.horror7);
				if (horrorSound != null) {
					horrorSound.setLooping(true);
					horrorSound.setVolume(100, 100);
				}
			} catch (NullPointerException e) {
			}
			break;
		default:
			horrorImageView.setImageResource(R.drawable.ghost1);
			break;
		}
		horrorImageView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				height, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.topMargin = y;
		params1.leftMargin = x;
		relative.addView(horrorImageView, params1);

		spinner.setEnabled(false);
		animating = true;
		anim_button.setText(R.string.off);
		// The player that onCreate made is released before the run makes its own.
		if (mPlayer != null)
			mPlayer.release();
		// Start Horror toy sound
		try {
			mPlayer = MediaPlayer.create(CameraActivity.this, R.raw.toy);
			if (mPlayer != null) {
				mPlayer.setLooping(true);
				mPlayer.setVolume(100, 100);
			}
			// length is the position saved when the previous run stopped the toy sound at tick 4,
			// so the loop resumes from there. If create returned null, the NullPointerException is
			// caught and the run goes on silently.
			mPlayer.seekTo(length);
			mPlayer.start();
		} catch (NullPointerException e) {

		}
		imageSpiral.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.anim_rotate));

		SharedPreferences myPrefs = getSharedPreferences("WindIt", Context.MODE_WORLD_READABLE);
		// Falls back to the last spinner value when no time has been saved yet.
		windTime = myPrefs.getInt("time", number);

		// Ten extra seconds so the scripted ticks 7, 6, 4, 2 and 0 in onTimerTick come after the
		// chosen wind time; e.g. a wind time of 5 counts down from 15.
		actualtime = windTime + 10;

		uiPost = new Handler();
		running = true;

		// Counts down once per second, handing each tick to the UI thread
		timerThread = new Thread(new Runnable() {

			// Each posted Runnable gets its own copy of the tick, so a late-running post still
			// sees the value it was posted with.
			int i;

			public void run() {
				for (i = actualtime; i >= 0; i--) {
					final int tick = i;
					if (running) {
						uiPost.post(new Runnable() {
							public void run() {
								onTimerTick(tick);
							}
						});

						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					} else if (!running) {
						// end() runs on this worker thread and touches views. running only becomes
						// false at tick 0, the loop's last pass, so this branch is reached only if
						// running is cleared elsewhere while counting.
						end();
					}
				}
			}
		});
		timerThread.start();
	}

	public void end() {
		horrorImageView.setVisibility(View.INVISIBLE);
		anim_button.setEnabled(true);
		animating = false;
	}

	/**
	 * Called once per second on the UI thread with the remaining count; each scripted step fires
	 * at one exact value of i.
	 */
	private void onTimerTick(int i) {

		if (i == 7) {
			if (grudgeSound != null)
				grudgeSound.start();
		}

		if (i == 6) {
			horrorImageView.setVisibility(View.VISIBLE);

			// fade in the Horror Pic
			Animation fadeInAnimation = AnimationUtils.loadAnimation(
					CameraActivity.this, R.anim.fadein);
			horrorImageView.startAnimation(fadeInAnimation);
		}

		// The Toy stops at i=4
		if (i == 4) {
			animating = false;
			anim_button.setText(R.string.on);
			if (horrorSound != null) {
				horrorSound.start();
			}

			// mPlayer is released and set to null here; startAnimation creates a new one on the
			// next run, keeping the position in length. It is null if create failed.
			if (mPlayer != null) {
				length = mPlayer.getCurrentPosition();
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}

		}

		if (i == 2) {
			// Stop spiral anim (icon to rotate)
			imageSpiral.clearAnimation();
			spinner.setEnabled(true);
		}
		// Last tick: stops the loop and frees both ghost sounds so the next run starts with
		// neither set.
		if (i == 0) {
			running = false;

			// fade out the Horror Pic
			Animation fadeOutAnimation = AnimationUtils.loadAnimation(
					CameraActivity.this, R.anim.fadeout);
			horrorImageView.startAnimation(fadeOutAnimation);
			horrorImageView.setVisibility(View.INVISIBLE);

			if (horrorSound != null) {
				horrorSound.stop();
				horrorSound.release();
				horrorSound = null;
			}
			if (grudgeSound != null) {
				grudgeSound.stop();
				grudgeSound.release();
				grudgeSound = null;
			}

			anim_button.setEnabled(true);
		}
	}

	protected void stopAnimation() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
