package com.drarivo.wallpaper.ui.everyday;

import android.content.Intent;

import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.drarivo.wallpaper.ui.adapter.PromoteListener;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.bus.event.ContributeClickEvent;

/**
 * The promo slot's listener of both grid adapters (GridAdapter and ContributeGridAdapter): a link
 * opens in the web view, the action starts a contribution.
 */
class WebLinkCallback implements PromoteListener {
    final EverydayGridFragment fragment;

    WebLinkCallback(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onPromoteLinkClick(String title, String url) {
        // A failure to start the web view is silently ignored.
        try {
            Intent intent = new Intent(this.fragment.getActivity(),
                    WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("Title", title);
            this.fragment.startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPromoteAction() {
        BusProvider
                .getInstance()
                .post(new ContributeClickEvent());
    }
}
