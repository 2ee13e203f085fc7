package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperHelper;
import com.drarivo.wallpaper.ui.activity.BaseSharePreviewActivity;

/**
 * The home-screen preview: transparent pages over the wallpaper that pan it as they are swiped,
 * with set-wallpaper, download and back buttons.
 */
public class PreviewView extends FrameLayout {

    /**
     * The number of home-screen pages the preview pans across.
     */
    static final int PAGES = 5;

    PreviewCallback listener;
    final ViewPager pagesPager;
    final BaseSharePreviewActivity activity;

    public PreviewView(Context context, BaseSharePreviewActivity activity) {
        super(context);
        this.activity = activity;
        LayoutInflater.from(context).inflate(R.layout.view_preview, this, true);
        pagesPager = (ViewPager) findViewById(R.id.preview_pages);
        pagesPager.setAdapter(new PreviewPagesAdapter(PAGES));
        // setOnPageChangeListener keeps one listener, so a later call replaces this one.
        pagesPager.setOnPageChangeListener(new PreviewPageListener(this));
        PreviewClickListener clickListener = new PreviewClickListener(this);
        findViewById(R.id.preview_set_btn).setOnClickListener(clickListener);
        findViewById(R.id.preview_download_btn).setOnClickListener(clickListener);
        findViewById(R.id.preview_back_btn).setOnClickListener(clickListener);
        findViewById(R.id.preview_target_btn).setOnClickListener(clickListener);
        // Starts hidden; only showPreviewViews makes it visible.
        setVisibility(View.GONE);
    }

    public void setOnPreviewClickListener(PreviewCallback listener) {
        this.listener = listener;
    }

    /**
     * Opens on the page the wallpaper is panned to; "Set on…" shows only where its dialog has a
     * choice, i.e. the lock screen can be set.
     */
    public void showPreviewViews(ContributeCallback callback) {
        if (listener != null) {
            // false jumps straight to the page instead of scrolling there smoothly.
            pagesPager.setCurrentItem(listener.getCurrentPage(), false);
        }
        findViewById(R.id.preview_target_btn).setVisibility(
                LockWallpaperHelper.isLockScreenAvailable(getContext()) ? View.VISIBLE : View.GONE);
        // The view is visible before the callback runs.
        setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onAction();
        }
    }

    /**
     * Back to the wallpaper with its date and description.
     */
    public void hidePreviewViews(ContributeCallback callback) {
        setVisibility(View.GONE);
        // The date and description come back before the callback runs.
        if (listener != null) {
            listener.onShowDateWithDesc();
        }
        if (callback != null) {
            callback.onAction();
        }
    }

    public boolean isPreviewShown() {
        return getVisibility() == View.VISIBLE;
    }
}
