/*
 * TimerTask whose every run starts a new RefreshWorkerThread, handing it this task.
 */
package com.drarivo.wallpaper.ui.everyday;

import java.util.TimerTask;

class RefreshDelayTask extends TimerTask {
    final BaseGridFragment owner;

    RefreshDelayTask(BaseGridFragment baseGridFragment) {
        this.owner = baseGridFragment;
    }

    public void run()
    {
        new RefreshWorkerThread(this).start();
    }
}
