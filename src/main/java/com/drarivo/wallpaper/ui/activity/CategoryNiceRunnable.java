/*
 * Runs when the image was already niced: it animates the CategoryData's nice view, then shows the
 * already-niced toast, and sends no request.
 */
package com.drarivo.wallpaper.ui.activity;

import com.wallpaper.app.R;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.ui.anim.AnimatorHelper;

class CategoryNiceRunnable implements Runnable {

    final CategoryNiceCheckThread parent;

    CategoryNiceRunnable(CategoryNiceCheckThread thread) {
        parent = thread;
    }

    @Override
    public void run() {
        AnimatorHelper.animate(parent.data.getNiceView(), new CategoryAnimationEndListener(this));
        Toaster.showResToast(parent.activity.getApplicationContext(), R.string.nice_click_already);
    }
}
