/*
 * Turns a tapped grid target into the string key the share listener expects and passes the current
 * toggle states along. Fast repeats are dropped before the toggles are read.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.share.ClickThrottle;
import com.drarivo.wallpaper.ui.adapter.ShareTarget;
import com.drarivo.wallpaper.ui.adapter.ShareTargetListener;

class SharePanelTargetListener implements ShareTargetListener {
    final ContributeSharePanel panel;

    SharePanelTargetListener(ContributeSharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onTargetSelected(ShareTarget shareTarget) {
        if (ClickThrottle.isFastClick()) return;

        boolean withDate = panel.withDateBtn.isSelected();
        boolean withDesc = panel.withDescBtn.isSelected();
        // The keys are Wechat, WechatMoments, SinaWeibo, qzone and locker; any other ShareTarget
        // value falls through without calling the listener.
        if (shareTarget == ShareTarget.Wechat) {
            if (panel.listener != null)
                panel.listener.onShareTarget("Wechat", withDate, withDesc);
        } else if (shareTarget == ShareTarget.WechatMoments) {
            if (panel.listener != null)
                panel.listener.onShareTarget("WechatMoments", withDate, withDesc);
        } else if (shareTarget == ShareTarget.SINA) {
            if (panel.listener != null)
                panel.listener.onShareTarget("SinaWeibo", withDate, withDesc);
        } else if (shareTarget == ShareTarget.QZONE) {
            if (panel.listener != null)
                panel.listener.onShareTarget("qzone", withDate, withDesc);
        } else if (shareTarget == ShareTarget.LOCKER) {
            if (panel.listener != null)
                panel.listener.onShareTarget("locker", withDate, withDesc);
        }
    }
}
