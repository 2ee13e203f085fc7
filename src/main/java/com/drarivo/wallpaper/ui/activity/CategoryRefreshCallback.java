package com.drarivo.wallpaper.ui.activity;

/**
 * Login callback that reloads the current image info on the owning activity.
 */
class CategoryRefreshCallback implements LoginCallback {
    final ShareViewListener owner;

    CategoryRefreshCallback(ShareViewListener listener) {
        owner = listener;
    }

    @Override
    public void onLoginSuccess() {
        owner.activity.fetchCurrentImageInfo();
    }
}
