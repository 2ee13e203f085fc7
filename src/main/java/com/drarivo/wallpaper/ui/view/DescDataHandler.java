/*
 * Passes the List carried in a Message's obj to the host's showDescs, on the looper of the thread
 * that created this handler.
 */
package com.drarivo.wallpaper.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class DescDataHandler extends Handler {
    final DescViewHost owner;

    DescDataHandler(DescViewHost owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.showDescs((List) msg.obj);
    }
}
