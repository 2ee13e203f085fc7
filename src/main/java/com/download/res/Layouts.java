package com.download.res;

import com.brixd.rcjoq.R;

/**
 * Layouts of the download SDK, taken from the app's resources.
 */
public final class Layouts {
	public static final int drarivo_sdk_download_download_dialog_progress = R.layout.drarivo_sdk_download_download_dialog_progress;
	public static final int drarivo_sdk_download_layout_toast = R.layout.drarivo_sdk_download_layout_toast;
}
