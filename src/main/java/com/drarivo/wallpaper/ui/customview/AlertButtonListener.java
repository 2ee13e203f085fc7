/*
 * One listener serves both alert buttons: it closes the dialog, then calls onSure for the sure
 * button and onCancel for any other view.
 */
package com.drarivo.wallpaper.ui.customview;

import android.view.View;

import com.brixd.rcjoq.R;

/**
 * Closes the alert and tells its listener which button was pressed.
 */
class AlertButtonListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    AlertButtonListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the dialog closes even when no listener is set.
        dialog.dismiss();
        if (dialog.listener == null) {
            return;
        }
        if (view.getId() == R.id.rate_alert_sure_btn) {
            dialog.listener.onSure();
        } else {
            dialog.listener.onCancel();
        }
    }
}
