/*
 * Shows a live camera preview on its own surface, opening the camera when the surface is created
 * and stopping and releasing it when the surface is destroyed. takePicture works only while that
 * camera is held.
 */
package com.evtatra.theConjuring;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera preview: the camera is opened when the surface is created and released when
 * it goes.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Non-null only between surfaceCreated and surfaceDestroyed, so calling takePicture outside
	 * that span throws a NullPointerException.
	 */
	private Camera camera;

	public CameraSurfaceView(Context context) {
		super(context);
		// Registering itself as the holder's callback is what makes the surface events open and
		// release the camera.
		getHolder().addCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The preview is stopped before release, and the field is cleared so the released camera
		// is not used again.
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	public void takePicture(Camera.PictureCallback callback) {
		// The shutter and raw callbacks are passed as null, so only the given callback receives
		// the JPEG data.
		camera.takePicture(null, null, callback);
	}

}
