package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.ad.NativeAdProvider;

/**
 * The activity that hosts the every-day grid: it supplies the ads and loads the every-day pages.
 */
public interface GridHostActivity {
    NativeAdProvider getGridAdProvider();

    void setImageLoadListener(ImageLoadListener listener);

    void attachFragment(String tag);

    /**
     * The grid asks the host whether another every-day page exists before it loads more.
     */
    boolean everyDayHasNext();

    boolean isEveryDayLoading();

    /**
     * The loading flag lives in the host. The grid reads and sets it through this interface.
     */
    void setEveryDayLoading(boolean loading);

    void loadImages(String tag, boolean refresh, LoadType loadType, long timestamp);
}
