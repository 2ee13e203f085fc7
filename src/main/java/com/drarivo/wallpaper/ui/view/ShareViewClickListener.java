/*
 * Maps each share-panel button, by view id, to a ShareViewCallback call: the five target buttons
 * pass a fixed platform name to onPlatformSelected, locker, download and close have calls of their
 * own, and the date and description buttons flip their selection and let the ShareView recompute
 * its text options.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.rcjoq.R;

/**
 * Reports the share panel's buttons to its listener.
 */
class ShareViewClickListener implements View.OnClickListener {
    final ShareView shareView;

    ShareViewClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View view) {
        // Read at each tap; while no callback is set nothing happens, the date and description
        // toggles included.
        ShareViewCallback listener = shareView.listener;
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.share_wechat_btn) {
            listener.onPlatformSelected("Wechat");
        } else if (id == R.id.share_moments_btn) {
            listener.onPlatformSelected("WechatMoments");
        } else if (id == R.id.share_weibo_btn) {
            listener.onPlatformSelected("SinaWeibo");
        } else if (id == R.id.share_qzone_btn) {
            listener.onPlatformSelected("qzone");
        } else if (id == R.id.share_other_btn) {
            listener.onPlatformSelected("other");
        } else if (id == R.id.share_locker_btn) {
            listener.onLockerAdClick();
        } else if (id == R.id.share_date_btn || id == R.id.share_desc_btn) {
            // Flipped before onTextOptionChanged, which reads it back; a selected date button
            // becomes unselected, so the stored date choice turns false.
            view.setSelected(!view.isSelected());
            shareView.onTextOptionChanged();
        } else if (id == R.id.share_download_btn) {
            listener.onDownloadClick();
        } else if (id == R.id.share_close_btn) {
            listener.onCloseShare();
        }
    }
}
