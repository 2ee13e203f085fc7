/*
 * Contribute callback that asks the activity's imageController, via executeMethod with the name
 * getCurrImageFragment, for the current image fragment and calls updateState(0.0f, NONE) on it.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.everyday.FragmentState;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;
import com.drarivo.wallpaper.ui.view.ContributeCallback;

class CategoryFragmentCallback implements ContributeCallback {
    final BaseSharePreviewActivity activity;

    CategoryFragmentCallback(BaseSharePreviewActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onAction() {
        try {
            ImageFragment fragment = (ImageFragment) activity.imageController.executeMethod("getCurrImageFragment");
            // A null result is skipped, so with no current fragment the action changes nothing.
            if (fragment != null) {
                fragment.updateState(0.0f, FragmentState.NONE);
            }
        } catch (Throwable throwable) {
        }
    }
}
