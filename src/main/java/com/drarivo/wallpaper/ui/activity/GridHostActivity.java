package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.ad.NativeAdProvider;

/**
 * The activity that hosts the every-day grid: it supplies the ads and loads the every-day pages.
 */
public interface GridHostActivity {
    NativeAdProvider getProgressDialog();

    void setImageLoadListener(ImageLoadListener listener);

    void attachFragment(String tag);

    boolean hasNext4();

    boolean isLoading4();

    void setLoading4(boolean loading);

    void loadImages(String tag, boolean refresh, LoadType loadType, long timestamp);
}
