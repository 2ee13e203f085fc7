package com.drarivo.wallpaper.ui.adapter;

/**
 * Receives the grid's promo slot clicks: a link to open, or the contribute action.
 */
public interface PromoteListener {
    /**
     * url is the grid model's web URL; opening it is left to the implementer.
     */
    void onPromoteLinkClick(String title, String url);

    void onPromoteAction();
}
