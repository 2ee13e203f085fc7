/*
 * Handles share panel events. The text overlay toggles drive the image controller and log an
 * analytics event. Platform, download and cache actions go to the activity, and a share request
 * either opens the login overlay or fetches image info. The current model and fragment are read
 * through named calls on the image controller, and any failure there is swallowed.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;
import com.drarivo.wallpaper.ui.view.ShareViewCallback;

import java.util.HashMap;

class ShareViewListener implements ShareViewCallback {

	final BaseSharePreviewActivity activity;

	ShareViewListener(BaseSharePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShareRequest() {
		// Without valid share auth the login overlay hides imageController and shareLayer under type
		// 4; the image info fetch runs only when auth is valid.
		if (!UserSession.getInstance(activity.getApplicationContext()).isShareAuthValid()) {
			// The CategoryRefreshCallback reaches setLoginCallback and runs through
			// LoginSuccessCallback once login succeeds.
			activity.showLoginViews(4, new CategoryRefreshCallback(this),
					activity.imageController, activity.shareLayer);
		} else {
			activity.fetchCurrentImageInfo();
		}
	}

	@Override
	public void onPlatformSelected(final String platform) {
		activity.shareToPlatform(platform);
	}

	@Override
	public void onDateDescToggle(final boolean showText) {
		if (showText) {
			// Showing passes false as the first flag; PreviewListener passes true for the same
			// call.
			activity.imageController.showDateWithDesc(false, null);
		} else {
			activity.imageController.hideDateWithDesc(false, null);
		}
		// The "share_with_text" event is logged whether the text is shown or hidden, with the
		// current model's id and description; a lookup failure skips only the event, after the
		// overlay has already changed.
		try {
			final ImageModel imageModel = (ImageModel) activity.imageController.executeMethod("getCurrModel");
			if (null != imageModel) {
				final HashMap<String, String> event = new HashMap<String, String>();
				event.put("imageId", "" + imageModel.getId());
				event.put("imageDesc", imageModel.getDesc());
				MobclickAgent.onEvent(activity.getApplicationContext(), "share_with_text", event);
			}
		} catch (final Throwable e) {
		}
	}

	@Override
	public void onOnlyDateToggle(final boolean showText) {
		if (showText) {
			activity.imageController.showOnlyDate(null);
		} else {
			activity.imageController.hideOnlyDate(null);
		}
		// The event name and fields match onDateDescToggle, so the three toggles cannot be told
		// apart in the logged data.
		try {
			final ImageModel imageModel = (ImageModel) activity.imageController.executeMethod("getCurrModel");
			if (null != imageModel) {
				final HashMap<String, String> event = new HashMap<String, String>();
				event.put("imageId", "" + imageModel.getId());
				event.put("imageDesc", imageModel.getDesc());
				MobclickAgent.onEvent(activity.getApplicationContext(), "share_with_text", event);
			}
		} catch (final Throwable e) {
		}
	}

	@Override
	public void onOnlyDescToggle(final boolean showText) {
		if (showText) {
			activity.imageController.showOnlyDesc(null);
		} else {
			activity.imageController.hideOnlyDesc(null);
		}
		try {
			// As in the other toggles, the overlay change happens first, and the event depends on
			// reading the current model.
			final ImageModel imageModel = (ImageModel) activity.imageController.executeMethod("getCurrModel");
			if (null != imageModel) {
				final HashMap<String, String> event = new HashMap<String, String>();
				event.put("imageId", "" + imageModel.getId());
				event.put("imageDesc", imageModel.getDesc());
				MobclickAgent.onEvent(activity.getApplicationContext(), "share_with_text", event);
			}
		} catch (final Throwable e) {
		}
	}

	@Override
	public void onCloseShare() {
		activity.shareLayer.hideShareViews(true, null);
	}

	@Override
	public void onShowDateWithDesc() {
		activity.imageController.showDateWithDesc(false, null);
	}

	@Override
	public void onShowOnlyDate() {
		activity.imageController.showOnlyDate(null);
	}

	@Override
	public void onShowOnlyDesc() {
		activity.imageController.showOnlyDesc(null);
	}

	@Override
	public void onShareToSingle() {
		// Back to the single image with its date and description; the share container stays visible.
		activity.imageController.shareToSingleViews(null);
		activity.showView(activity.shareContainer);
		activity.showView(activity.mainControls);
	}

	@Override
	public void onDownloadClick() {
		// Logs at error level under a fixed tag on every click, then prepares the download.
		Log.e("BaseLoginSharePreviewAc", "onDownloadClick: onDownloadClick");
		activity.prepareWallpaperDownload();
	}

	@Override
	public void onClearCache() {
		activity.clearCache();
	}

	@Override
	public void onLockerAdClick() {
		// Opens the ad screen with the fragment's local file path and the model's description text
		// as extras; with no fragment nothing starts, and any failure is swallowed.
		try {
			final ImageFragment hostFragment = (ImageFragment) activity.imageController
					.executeMethod("getCurrImageFragment");
			final ImageModel imageModel = (ImageModel) activity.imageController.executeMethod("getCurrModel");
			if (null != hostFragment) {
				final Intent intent = new Intent(activity, LockerAdActivity.class);
				intent.putExtra("imgUrl", hostFragment.getLocalFile().getAbsolutePath());
				intent.putExtra("imageDesc", ImageDescDbUtil.getDescText(activity.getApplicationContext(), imageModel));
				activity.startActivity(intent);
			}
		} catch (final Throwable e) {
		}
	}
}
