package com.drarivo.wallpaper.logic.storage;

import android.content.Context;

import java.io.File;

/**
 * Passes save calls through to FileStorage, providing the stored context where the call needs one.
 */
public class StorageHelper {

    private Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    public boolean saveResource(int redId, File target) {
        return FileStorage.a(redId, target);
    }

    public boolean saveFile(String key, File file) {
        return FileStorage.a(key, file, context);
    }

    public boolean saveFileToStorage(String key, File k) {
        return FileStorage.a(context, key, k);
    }
}
