/*
 * Stores the image id in the nice database, reaching the activity and id back through the response
 * handler, request runnable and check thread.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.db.NiceDbUtil;

class CategoryNiceSaveThread extends Thread {

    final CategoryNiceResponseHandler parent;

    CategoryNiceSaveThread(CategoryNiceResponseHandler handler) {
        super();
        parent = handler;
    }

    @Override
    public void run() {
        NiceDbUtil.saveNice(parent.parent.parent.activity.getApplicationContext(), parent.parent.parent.id);
    }
}
