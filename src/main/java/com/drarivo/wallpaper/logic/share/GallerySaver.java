/*
 * Copies an image that is already on disk into a "Wallpaper" folder under the public pictures
 * directory. The copy is named by an MD5 hash of the URL, text and image type, so the same three
 * values always map to the same file. A second save therefore reports EXIST instead of copying
 * again, and isDownloaded checks that same name.
 */
package com.drarivo.wallpaper.logic.share;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zuiapps.suite.utils.hash.HashUtil;
import com.zuiapps.suite.utils.storage.SdCardUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Saves wallpapers into the user's pictures, one file per image URL, text and image type.
 */
public class GallerySaver {

    private static File getTarget(String imgUrl, String txt, int imageType) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpaper");
        // For example, the URL u, the text t and type 2 give md5("u_t_2") + ".jpg". A null text
        // becomes "null" inside the string. Changing this format renames every target, so earlier
        // saves would no longer be found.
        return new File(dir, HashUtil.md5(imgUrl + "_" + txt + "_" + imageType) + ".jpg");
    }

    /** Copies the image at filePath there and tells the listener how it went. */
    public static void download(Context context, String imgUrl, String txt, String filePath, int imageType, DownloadListener listener) {
        // This is checked first, so no file work happens without storage. The path passed to the
        // listener is null here.
        if (!SdCardUtil.isSdCardAvailable()) {
            listener.onDownloadResult(DownloadResult.NO_SD_CARD, null);
            return;
        }
        File target = getTarget(imgUrl, txt, imageType);
        if (target.exists()) {
            listener.onDownloadResult(DownloadResult.EXIST, target.getAbsolutePath());
            return;
        }
        try {
            // The result of mkdirs is not checked. If the folder cannot be made, the copy throws
            // IOException and the listener is told FAIL.
            target.getParentFile().mkdirs();
            Files.copy(new File(filePath).toPath(), target.toPath());
        } catch (IOException e) {
            // Removes any partly written copy, so that the exists check on a later call does not
            // report EXIST for a broken file.
            target.delete();
            listener.onDownloadResult(DownloadResult.FAIL, null);
            return;
        }
        // Makes the picture show up in the gallery.
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        // The listener is called on the caller's thread. The media scan runs on its own, so SUCC
        // can arrive before the gallery lists the picture.
        listener.onDownloadResult(DownloadResult.SUCC, target.getAbsolutePath());
    }

    public static boolean isDownloaded(Context context, String imgUrl, String txt, int imageType) {
        return getTarget(imgUrl, txt, imageType).exists();
    }
}
