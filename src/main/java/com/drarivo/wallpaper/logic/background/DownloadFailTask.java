package com.drarivo.wallpaper.logic.background;

/**
 * Starts a network download when the local file is not a valid picture.
 */
class DownloadFailTask implements Runnable {
    final DownloadThread task;

    DownloadFailTask(DownloadThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        WallpaperDownloader.startDownload(task.client, task.handler, task.context, task.url, task.file, task.callback);
    }
}
