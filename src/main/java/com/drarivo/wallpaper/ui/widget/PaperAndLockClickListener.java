/*
 * Handles the desktop-and-lock choice. Unless ClickThrottle flags a fast click, it logs it,
 * selects only the combined option, stores 0 and cancels the dialog after 300 ms.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.share.ClickThrottle;

class PaperAndLockClickListener implements View.OnClickListener {

    final DesktopLockerDialog dialog;

    PaperAndLockClickListener(DesktopLockerDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isFastClick(500)) {
            MobclickAgent.onEvent(dialog.getContext(), "set_paper_type_all");
            dialog.paperOnlyView.setSelected(false);
            dialog.lockOnlyView.setSelected(false);
            dialog.paperAndLockView.setSelected(true);
            // Any code other than 1 or 2 reads back as both when the dialog opens again.
            AppPreferences.getInstance(dialog.getContext()).setSetPaperDesktopLock(0);
            dialog.handler.postDelayed(new DismissDialogRunnable(dialog), 300);
        }
    }
}
