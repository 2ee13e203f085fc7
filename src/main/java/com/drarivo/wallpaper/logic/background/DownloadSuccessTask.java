/*
 * Runs on the handler's thread after a file already on disk passed its check, and hands that file
 * to any callback.
 */
package com.drarivo.wallpaper.logic.background;

class DownloadSuccessTask implements Runnable {
    final DownloadThread task;

    DownloadSuccessTask(DownloadThread task) {
        this.task = task;
    }

    @Override
    public void run() {

        if (task.callback != null) {
            task.callback.loadImageTo(task.url, task.file, true);
        }
    }
}
