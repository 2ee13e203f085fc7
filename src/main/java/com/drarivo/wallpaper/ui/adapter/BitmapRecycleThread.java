/*
 * Frees the adapter's cached bitmaps on a background thread, then reports completion through the
 * adapter's handler.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Bitmap;

import com.drarivo.wallpaper.ui.view.ContributeCallback;

class BitmapRecycleThread extends Thread {
    final PromoteGridAdapter adapter;
    final ContributeCallback callback;

    BitmapRecycleThread(PromoteGridAdapter adapter, ContributeCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if(adapter.bitmapCache != null) {
                for(String key : adapter.bitmapCache.keySet()) {
                    Bitmap bmp = adapter.bitmapCache.get(key);
                    if(bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
                // The map is cleared only after the loop, so it is not changed while its key set
                // is being iterated. Recycled bitmaps must not be drawn again, so the entries are
                // dropped.
                adapter.bitmapCache.clear();
                System.gc();
            }
            // This is posted even when the cache is null, so the callback runs on the handler's
            // thread whenever nothing above throws.
            adapter.handler.post(new Runnable() {
                @Override
                public void run() {
                    if(callback != null) {
                        callback.onAction();
                    }
                }
            });
        } catch (Throwable throwable) {
        }
    }
}
