/*
 * On its own thread, looks up a process id with DaemonHelper.findDaemonPid, logs it and passes it
 * to Process.killProcess.
 */
package com.drarivo.wallpaper.logic.background;

import android.content.Context;
import android.os.Process;

import com.zuiapps.suite.utils.log.Logger;

final class ProcessKiller extends Thread {
    final Context context;

    ProcessKiller(Context context) {
        this.context = context;
    }

    @Override
    public void run() {

        int processId = DaemonHelper.findDaemonPid(context);

        Logger.debug("processId=" + processId);

        Process.killProcess(processId);
    }
}
