/*
 * Runs on the handler's thread when a file left after a failed download passed verification, and
 * reports it to any callback.
 */
package com.drarivo.wallpaper.logic.background;

class FileVerifySuccessTask implements Runnable {

    final FileVerifyThread task;

    FileVerifySuccessTask(FileVerifyThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.loadImageTo(task.url, task.file, true);
        }
    }
}
