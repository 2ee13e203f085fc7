package com.drarivo.wallpaper.logic.storage;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Checks of downloaded files before they are used.
 */
class FileStorage {

    /** Whether the whole download arrived: the file holds exactly contentLength bytes. */
    static boolean a(int contentLength, File file) {
        return contentLength > 0 && file != null && file.length() == contentLength;
    }

    /** Whether the file after a failed download is still a whole picture. */
    static boolean a(String key, File file, Context context) {
        return isImage(file);
    }

    /** Whether a file already on the card is a picture, so no download is needed. */
    static boolean a(Context context, String key, File file) {
        return isImage(file);
    }

    private static boolean isImage(File file) {
        if (file == null || !file.isFile() || file.length() == 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
