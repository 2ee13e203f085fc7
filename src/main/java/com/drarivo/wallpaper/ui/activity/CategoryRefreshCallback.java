package com.drarivo.wallpaper.ui.activity;

/**
 * Action callback that reloads the current image info on the owning activity.
 */
class CategoryRefreshCallback implements ActionCallback {
    final ShareViewListener owner;

    CategoryRefreshCallback(ShareViewListener listener) {
        owner = listener;
    }

    @Override
    public void onAction() {
        owner.activity.fetchCurrentImageInfo();
    }
}
