package com.drarivo.wallpaper.logic.background;

import android.content.Context;
import android.os.Environment;

import com.zuiapps.suite.utils.hash.HashUtil;

import java.io.File;

/**
 * Where the app keeps its files on the storage card: downloads, mixed share/download pictures,
 * APKs, the image cache and the auto-change wallpapers.
 */
public class WallpaperPaths {

    /**
     * Computed once when the class loads.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Wallpaper";

    /**
     * Ends with a separator and is not created here. The download creates it before writing.
     */
    public static String apksDir = ROOT + File.separator + "apks" + File.separator;

    /**
     * Called on every lookup. The mkdirs result is ignored, so the path is returned even if
     * creation failed.
     */
    private static String dir(String name) {
        File dir = new File(ROOT, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The file a download of url goes to. */
    public static String getDownloadFilePath(Context context, String url) {
        // The file name is the URL's md5, with no extension.
        return dir("download") + File.separator + HashUtil.md5(url);
    }

    private static String getMixFilePath(String kind, String imgUrl, String text, int type) {
        // For example, kind "share" gives "share_<md5>.jpg". The same URL, text and type always
        // give the same file, so its existence works as a cache hit.
        return dir("mix") + File.separator + kind + "_" + HashUtil.md5(imgUrl + "_" + text + "_" + type) + ".jpg";
    }

    /**
     * The picture with text drawn on it for sharing; callers check whether it exists yet.
     */
    public static String getMixShareFilePath(Context context, String imgUrl, String text, int type) {
        return getMixFilePath("share", imgUrl, text, type);
    }

    /**
     * The picture with text drawn on it for saving; callers check whether it exists yet.
     */
    public static String getMixDownloadFilePath(Context context, String imgUrl, String text, int type) {
        return getMixFilePath("download", imgUrl, text, type);
    }

    /** Empties the folder of mixed pictures (the cache the user clears) and makes it again. */
    public static void clearMixDirectory(Context context) {
        // Deletes only what lies directly in the folder. A subfolder that is not empty stays.
        File[] files = new File(dir("mix")).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The image loader's disk cache, without a trailing separator. */
    public static String getImagesPath(Context context) {
        return dir("images");
    }

    /** The auto-change wallpapers, with a trailing separator. */
    public static String getWallpaperPath(Context context) {
        return dir("wallpaper") + File.separator;
    }
}
