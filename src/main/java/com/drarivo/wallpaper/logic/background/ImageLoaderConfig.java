package com.drarivo.wallpaper.logic.background;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class ImageLoaderConfig {

    /**
     * The disk cache lives in WallpaperPaths.getImagesPath with the loader's default (hash code)
     * file names, where the adapters look for cached pictures.
     */
    public static void initImageLoader(Context context) {
        // The thread priority is 5 - 2 = 3. Only one size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(new File(WallpaperPaths.getImagesPath(context))))
                .build();
        // Must run once before any image loads. A second init is ignored by the loader.
        ImageLoader.getInstance().init(config);
    }
}
