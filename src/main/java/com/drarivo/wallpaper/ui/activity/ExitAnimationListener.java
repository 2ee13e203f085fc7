/*
 * Holds the activity so that, when the exit promotion's animation ends, the pager runs its
 * exitToSingleExitViews step and both overlay layers are hidden. Animation start is ignored.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.drarivo.wallpaper.ui.view.anim.AnimationListener;

class ExitAnimationListener implements AnimationListener
{

    final BackKeyHandlingActivity activity;

    /**
     * Undoes toggleExitPromote after the exit animation, hiding the overlay and container it made
     * visible.
     */
    @Override
    public void onAnimationEnd(View view)
    {
        activity.imageController.executeMethod("exitToSingleExitViews");
        activity.overlayView.setVisibility(View.GONE);
        activity.exitContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view)
    {
    }

    ExitAnimationListener(BackKeyHandlingActivity activity)
    {
        this.activity = activity;
    }
}
