/*
 * Handles the delayed messages that end a pull-to-refresh on the every-day list.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.os.Handler;
import android.os.Message;

import com.wallpaper.app.R;
import com.drarivo.wallpaper.logic.share.Toaster;

class RefreshHandler extends Handler {
    final EverydayGridFragment fragment;

    RefreshHandler(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent by PullRefreshListener 100 ms after a pull that starts no load; closes the
            // spinner and clears the host's every-day loading flag.
            case -1:
                this.fragment.refreshView.onRefreshComplete();
                if (this.fragment.hostActivity != null) {
                    this.fragment.hostActivity.setEveryDayLoading(false);
                }
                break;
            // Closes the spinner and shows the no-more-pictures toast.
            case 0:
                this.fragment.refreshView.onRefreshComplete();
                Toaster.showToast(this.fragment.getContext(),
                        this.fragment.getResources()
                                .getString(R.string.no_more_pic));
        }
    }
}
