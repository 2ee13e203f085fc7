package com.drarivo.wallpaper.logic.background;

/**
 * The existing file is not a valid picture, so it falls back to a network download.
 */
class FileCheckFailTask implements Runnable {
    final FileCheckThread task;

    FileCheckFailTask(FileCheckThread task) {
        this.task = task;
    }

    @Override
    public void run() {

        WallpaperDownloader.startDownload(task.parent.client, task.parent.handler, task.parent.context,
                task.parent.url, task.parent.file, task.parent.callback);
    }
}
