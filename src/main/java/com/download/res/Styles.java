package com.download.res;

import com.brixd.rcjoq.R;

/**
 * Styles of the download SDK, taken from the app's resources.
 */
public final class Styles {
	public static final int drarivo_sdk_download_alert_dialog = R.style.drarivo_sdk_download_alert_dialog;
}
