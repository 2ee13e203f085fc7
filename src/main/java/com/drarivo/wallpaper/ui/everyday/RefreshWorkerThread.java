/*
 * Thread that RefreshDelayTask starts on each run, keeping a reference to that task.
 */
package com.drarivo.wallpaper.ui.everyday;

class RefreshWorkerThread extends Thread {
    final RefreshDelayTask refreshDelayTask;

    RefreshWorkerThread(RefreshDelayTask delayTask) {
        refreshDelayTask = delayTask;
    }

    public void run()
    {
    }
}
