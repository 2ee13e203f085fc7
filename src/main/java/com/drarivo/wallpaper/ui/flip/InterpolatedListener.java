/*
 * Receives Rotate3dAnimation's interpolated progress on each frame, before that frame's transform
 * is built.
 */
package com.drarivo.wallpaper.ui.flip;

public interface InterpolatedListener {
	void onProgress(float result);
}
