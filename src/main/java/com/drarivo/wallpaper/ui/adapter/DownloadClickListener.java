/*
 * Click handler for a native ad's download button that passes the clicked view and the ad's data
 * reference to the adapter's NativeAdProvider.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.drarivo.wallpaper.ui.ad.NativeAdItem;

class DownloadClickListener implements View.OnClickListener {
    final EverydayAdapter adapter;
    final NativeAdItem ad;
    
    DownloadClickListener(EverydayAdapter adapter, NativeAdItem ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        adapter.dataSource.clickAd(v, ad.getAdRef());
    }
}
