package com.download.res;

import com.brixd.rcjoq.R;

/**
 * View ids of the download SDK's layouts, taken from the app's resources.
 */
public final class Ids {
	public static final int download_dialog_title_text = R.id.download_dialog_title_text;
	public static final int download_dialog_detail_text = R.id.download_dialog_detail_text;
	public static final int download_dialog_negative_text = R.id.download_dialog_negative_text;
	public static final int download_dialog_positive_text = R.id.download_dialog_positive_text;
	public static final int toast_text = R.id.toast_text;
}
