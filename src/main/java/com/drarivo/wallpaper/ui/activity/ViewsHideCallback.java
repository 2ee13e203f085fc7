package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.ContributeCallback;

class ViewsHideCallback implements ContributeCallback
{

    final BackKeyHandlingActivity activity;

    @Override
    public void onAction()
    {
        // Called once the pager has hidden its views. exitPromoteView was already set by
        // toggleExitPromote before this callback was registered.
        activity.exitPromoteView.show();
    }

    ViewsHideCallback(BackKeyHandlingActivity activity)
    {
        this.activity = activity;
    }
}
