package com.drarivo.wallpaper.logic.background;

import com.drarivo.wallpaper.logic.storage.StorageHelper;

/**
 * Checks the existing file, then posts the outcome to the handler's thread so callbacks
 * run there.
 */
class FileCheckThread extends Thread {
    final ContinueDownloadListener parent;

    FileCheckThread(ContinueDownloadListener continueDownloadListener) {
        parent = continueDownloadListener;
    }

    @Override
    public void run() {
        StorageHelper cache = new StorageHelper(parent.context);

        if (cache.isValidExistingFile(parent.url, parent.file)) {
            parent.handler.post(new FileCheckSuccessTask(this));
        } else {
            parent.handler.post(new FileCheckFailTask(this));
        }
    }
}
