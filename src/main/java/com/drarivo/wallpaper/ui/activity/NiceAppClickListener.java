/*
 * Click handler on the about screen that opens or installs a promoted app, using a download URL
 * read from remote config parameters and logging analytics events beforehand.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.brixd.rcjoq.R;
import com.umeng.analytics.MobclickAgent;
import com.zuiapps.sdk.analytics.AnalyticsAgent;
import com.zuiapps.sdk.analytics.model.PromoteType;
import com.drarivo.wallpaper.logic.background.WallpaperDownloader;

import java.util.HashMap;

class NiceAppClickListener implements View.OnClickListener {

	final AboutActivity activity;

	NiceAppClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 限制1秒内不能点击第二次
		if ((System.currentTimeMillis() - activity.lastClickTime) > 1000) {
			// lastClickTime lives on the activity, so the one-second window is measured from the
			// last accepted click.
			activity.lastClickTime = System.currentTimeMillis();

			String niceDownloadUrl = MobclickAgent.getConfigParams(activity.getApplicationContext(),
					"niceapp_download_url");
			// With no configured URL, the click does nothing beyond updating lastClickTime.
			if (!TextUtils.isEmpty(niceDownloadUrl)) {
				MobclickAgent.onEvent(activity.getApplicationContext(), "attempt_to_install_niceapp");
				// The same promotePosition map goes to both the promote analytics event and the
				// open-or-install call.
				HashMap<String, String> pushRefMap = new HashMap<String, String>();
				pushRefMap.put("promotePosition", "niceapp_for_wallpaper_in_about");
				AnalyticsAgent.onPromoteEvent(activity.getApplicationContext(), "", PromoteType.direct, pushRefMap);
				String niceAppPackage = "com.brixd.niceapp";
				WallpaperDownloader.openOrInstallApp(activity, "", niceDownloadUrl, niceAppPackage,
						activity.getString(R.string.about_nice_app_zh), pushRefMap);
			}
		}
	}
}
