/*
 * Reports whether the grid is shown from its controller's visibility, and treats a missing
 * controller as hidden.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Holds the grid shown over the wallpaper pager.
 */
public class GridManager {
    private final GridViewController gridViewController;

    public GridManager(GridViewController gridViewController) {
        this.gridViewController = gridViewController;
    }

    public boolean isGridShown() {
        // INVISIBLE and GONE both count as not shown.
        return gridViewController != null && gridViewController.getVisibility() == View.VISIBLE;
    }

    public GridViewController getGridViewController() {
        return gridViewController;
    }
}
