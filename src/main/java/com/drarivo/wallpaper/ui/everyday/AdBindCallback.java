/*
 * Listens for native ad status changes and refreshes the download button in the list row that
 * shows that ad. The row is found by its tag, so only rows attached to the list at that moment are
 * updated, and only when the fragment's adapter is a GridAdapter.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.wallpaper.app.R;
import com.drarivo.wallpaper.ui.ad.StatusListener;
import com.drarivo.wallpaper.ui.adapter.GridAdapter;

class AdBindCallback implements StatusListener {
    final EverydayGridFragment fragment;

    AdBindCallback(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onStatusChanged(NativeADDataRef ref) {
        try {
            if (ref != null) {
                // findViewWithTag matches tags with equals and returns null for an ad whose row is
                // scrolled off or not yet bound, so such changes are skipped.
                View view = this.fragment.listView.findViewWithTag(ref);
                if (view != null) {

                    TextView downloadButton = (TextView) view.findViewById(R.id.btn_download);

                    if (this.fragment.adapter instanceof GridAdapter) {
                        GridAdapter gridAdapter = (GridAdapter) this.fragment.adapter;

                        if (gridAdapter != null) {
                            gridAdapter.updateDownloadButton(downloadButton, ref);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
