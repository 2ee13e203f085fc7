package com.drarivo.wallpaper.logic.background;

import com.drarivo.wallpaper.R;

/**
 * Reports on the handler's thread that the download could not be used.
 */
class FileVerifyFailTask implements Runnable {

    final FileVerifyThread task;

    FileVerifyFailTask(FileVerifyThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Without a callback the failure is dropped and nothing is shown.
        if (task.callback != null) {
            task.callback.onLoadFailed(task.context.getString(R.string.download_wallpaper_fail));
        }
    }
}
