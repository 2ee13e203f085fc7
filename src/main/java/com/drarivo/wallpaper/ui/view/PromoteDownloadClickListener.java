/*
 * Positive-button handler of the promotion confirm dialog. It records the choice as a direct
 * download in both analytics calls, then hands the promotion's download URL, package and title to
 * WallpaperDownloader.openOrInstallApp.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.DialogInterface;

import com.brixd.wallpaper.R;
import com.umeng.analytics.MobclickAgent;
import com.zuiapps.sdk.analytics.PromoteTracker;
import com.zuiapps.sdk.analytics.model.PromoteClickType;
import com.drarivo.wallpaper.logic.background.WallpaperDownloader;
import com.drarivo.wallpaper.logic.model.PromoteModel;

import java.util.HashMap;

class PromoteDownloadClickListener implements DialogInterface.OnClickListener {
    final ExitPromoteView owner;
    final PromoteModel promote;

    PromoteDownloadClickListener(ExitPromoteView owner, PromoteModel promote) {
        this.owner = owner;
        this.promote = promote;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The label is the promotion title, an underscore and the exit_app_direct_download string.
        String eventLabel = promote.getTitle() + "_" + owner.getContext().getString(R.string.exit_app_direct_download);
        MobclickAgent.onEvent(owner.getContext(), "exit_app_promote_click", eventLabel);
        HashMap<String, String> attrs = new HashMap<String, String>();
        attrs.put("app_id", "" + promote.getAppId());
        // The same attrs map, holding app_id and promotePosition, goes to both the tracker and the
        // downloader.
        attrs.put("promotePosition", owner.promotePosition);

        PromoteTracker.trackClick(owner.getContext(), "" + promote.getPrmoteId(), PromoteClickType.direct, attrs);
        WallpaperDownloader.openOrInstallApp(owner.getContext(), "" + promote.getPrmoteId(), promote.getDownloadUrl(), promote.getPackageName(), promote.getTitle(), attrs);
    }
}
