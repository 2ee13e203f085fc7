/*
 * ContributeCallback whose onAction does nothing, for places where the share panel requires a
 * callback but no action is wanted.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.ContributeCallback;

class EmptyCallback implements ContributeCallback {

	final BaseSharePreviewActivity activity;

	EmptyCallback(BaseSharePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
	}
}
