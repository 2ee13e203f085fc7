package com.drarivo.wallpaper.ui.everyday;

import android.view.View;

/**
 * A tap on the list's footer asks for the next page.
 */
class GridListMoreListener implements View.OnClickListener {
    final BaseGridFragment fragment;

    GridListMoreListener(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The base loadMoreImages does nothing, so tabs without an override ignore the tap.
        fragment.loadMoreImages();
    }
}
