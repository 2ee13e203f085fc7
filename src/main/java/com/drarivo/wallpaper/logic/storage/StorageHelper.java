package com.drarivo.wallpaper.logic.storage;

import android.content.Context;

import java.io.File;

/**
 * Passes file checks through to FileStorage, providing the stored context where the call needs one.
 */
public class StorageHelper {

    private Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    public boolean isDownloadComplete(int contentLength, File target) {
        return FileStorage.isComplete(contentLength, target);
    }

    public boolean isValidAfterFailedDownload(String key, File file) {
        return FileStorage.isValidAfterFailedDownload(key, file, context);
    }

    public boolean isValidExistingFile(String key, File file) {
        return FileStorage.isValidExistingFile(context, key, file);
    }
}
