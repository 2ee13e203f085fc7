/*
 * Posted by CategoryLoadThread when no cached categories exist; it starts a network load with
 * showLoading true.
 */
package com.drarivo.wallpaper.ui.view;

class RetryLoadRunnable implements Runnable {

    final CategoryLoadThread loadThread;

    RetryLoadRunnable(CategoryLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        loadThread.controller.loadData(true);
    }
}
