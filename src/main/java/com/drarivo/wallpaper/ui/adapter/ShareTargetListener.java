/*
 * Receives the ShareTarget of the cell tapped in ShareAdapter.
 */
package com.drarivo.wallpaper.ui.adapter;

public interface ShareTargetListener {
    public void onTargetSelected(ShareTarget shareTarget);
}
