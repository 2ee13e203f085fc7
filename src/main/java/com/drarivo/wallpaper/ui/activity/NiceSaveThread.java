/*
 * Saves niceId to the nice database, reached back through the handler, request runnable and check
 * thread.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.db.NiceDbUtil;

class NiceSaveThread extends Thread {
    final NiceResponseHandler parent;

    NiceSaveThread(NiceResponseHandler handler) {
        super();
        parent = handler;
    }

    @Override public void run() {
        NiceDbUtil.saveNice(parent.parent.parent.activity.getApplicationContext(), parent.parent.parent.niceId);
    }
}
