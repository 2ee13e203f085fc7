/*
 * Rotates a view about a vertical axis through a given point, with an optional shift along the
 * depth axis, using a Camera to build each frame's matrix. It also reports each frame's progress
 * to an InterpolatedListener so other views can follow it.
 */
package com.drarivo.wallpaper.ui.flip;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;
	private InterpolatedListener listener;

	public Rotate3dAnimation(float fromDegrees, float toDegrees,
			float centerX, float centerY, float depth, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	public void setListener(InterpolatedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (listener != null)
			listener.onProgress(interpolatedTime);
		final float fromDegrees = this.fromDegrees;
		// Linear between the two angles: going from 0 to 90, time 0.5 gives 45.
		float degrees = fromDegrees + (toDegrees - fromDegrees)
				* interpolatedTime;
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();
		// With depth 100 at time 0.25, reverse shifts by 25 and forward by 75. The flip code
		// passes depth 0, so neither shifts.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moves the pivot to the origin before the camera matrix and back after it, so the
		// rotation is about centerX, centerY.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera is created here, so applyTransformation needs initialize to have run first.
		camera = new Camera();
	}

}
