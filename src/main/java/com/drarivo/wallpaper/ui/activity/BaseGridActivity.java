package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.GridManager;

/**
 * Base activity of the image lists; the grid over the pager is reached through gridManager.
 */
public abstract class BaseGridActivity extends BaseSharePreviewActivity {

    /**
     * Holds the grid; nothing in this class creates or reads it.
     */
    protected GridManager gridManager;
}
