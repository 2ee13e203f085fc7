package com.drarivo.wallpaper.logic.storage;

import android.content.Context;

import com.zuiapps.suite.utils.image.ImageUtils;

import java.io.File;

/**
 * Checks of downloaded files before they are used.
 */
class FileStorage {

    /** Whether the whole download arrived: the file holds exactly contentLength bytes. */
    static boolean isComplete(int contentLength, File file) {
        // A zero or negative length never counts as complete, so the file size alone cannot
        // confirm such a download.
        return contentLength > 0 && file != null && file.length() == contentLength;
    }

    /** Whether the file after a failed download is still a whole picture. */
    static boolean isValidAfterFailedDownload(String key, File file, Context context) {
        // Only the file's decodability counts here.
        return file != null && ImageUtils.isValidImage(file.getAbsolutePath());
    }

    /** Whether a file already on the card is a picture, so no download is needed. */
    static boolean isValidExistingFile(Context context, String key, File file) {
        return file != null && ImageUtils.isValidImage(file.getAbsolutePath());
    }
}
