/*
 * Retry handler for the empty/error text. It drops taps that ClickThrottle.isFastClick(500)
 * reports as too fast. It reloads only when the text shows the error string and no request is
 * running, showing the loading dialog first.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.share.ClickThrottle;

class ErrorRetryClickListener implements View.OnClickListener {

    final GridCategoryController controller;

    ErrorRetryClickListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick(500)) {
            return;
        }

        // Because the displayed text is compared, a tap on the empty-data message does nothing,
        // and only the error message triggers a retry.
        if (controller.emptyTextView.getText().toString().equals(
                controller.getResources().getString(R.string.grid_error_data_str))) {
            if (!controller.isRequesting()) {
                controller.showLoadingDialog();
                controller.loadData(true);
            }
        }
    }
}
