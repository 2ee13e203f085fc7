/*
 * Passes grid callbacks on to WallpaperActivity. A like that needs a login calls showLoginViews(1,
 * this), which makes this object the login callback, so a successful login runs the same
 * niceGridItem as a like that needed none. Contribution callbacks go straight to the activity's
 * own handlers. onHideGrid takes the image list of the tab being closed and opens the pager at
 * toPos with the matching pager type.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.ui.bus.event.NiceClickEvent;
import com.drarivo.wallpaper.ui.view.ContributeCallback;
import com.drarivo.wallpaper.ui.view.GridCategoryChildViewController;
import com.drarivo.wallpaper.ui.view.GridController;
import com.drarivo.wallpaper.ui.view.ImagePagerController;
import com.drarivo.wallpaper.ui.view.OnHideGridClickListener;

/**
 * The main screen's answer to the grid: a tapped item opens its tab's images in the pager; a like
 * or a contribution without a login opens the login first, and goes on after it.
 */
class GridHideListener implements OnHideGridClickListener, LoginCallback {
    final WallpaperActivity activity;

    GridHideListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNiceNeedLogin(NiceClickEvent event) {
        // The event itself is not passed on; only this listener is handed over as the login
        // callback.
        activity.showLoginViews(1, this);
    }

    @Override
    public void onLoginSuccess() {
        activity.niceGridItem();
    }

    @Override
    public void onNiceReady(NiceClickEvent event) {
        activity.niceGridItem();
    }

    @Override
    public void onContributeNeedLogin(ContributeCallback callback) {
        activity.onContributeNeedLogin(callback);
    }

    @Override
    public void onContributeReady(ContributeCallback callback) {
        activity.onContributeReady(callback);
    }

    @Override
    public void onHideGrid(int tab, boolean refreshOtherTab, int toPos, boolean switchCategory) {
        GridController grid = activity.gridController;
        // Tabs 0, 1 and 2 map to every-day, hot contributions and photography. Any other value,
        // such as 3, reads the images of the category child view, found in the grid's view tree
        // and cast.
        if (tab == 0) {
            activity.showInPager(ImagePagerController.TYPE_EVERY_DAY, grid.getEveryDayFragment().getImages(), toPos);
        } else if (tab == 1) {
            activity.showInPager(ImagePagerController.TYPE_HOT_CONTRIBUTE, grid.getHotContributeFragment().getImages(), toPos);
        } else if (tab == 2) {
            activity.showInPager(ImagePagerController.TYPE_PHOTOGRAPHY, grid.getPhotographyFragment().getImages(), toPos);
        } else {
            activity.showInPager(ImagePagerController.TYPE_CATEGORY, ((GridCategoryChildViewController) grid.findViewById(R.id.controller_grid_category_child)).getImages(), toPos);
        }
    }
}
