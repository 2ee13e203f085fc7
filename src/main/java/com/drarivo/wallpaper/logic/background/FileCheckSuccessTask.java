/*
 * Posted when the existing file passed its check; it reports the file under the listener's
 * imageUrl, not its url, to any callback.
 */
package com.drarivo.wallpaper.logic.background;

class FileCheckSuccessTask implements Runnable {
    final FileCheckThread task;

    FileCheckSuccessTask(FileCheckThread task) {
        this.task = task;
    }

    @Override
    public void run() {

        if (task.parent.callback != null) {
            task.parent.callback.loadImageTo(task.parent.imageUrl, task.parent.file, true);
        }
    }
}
