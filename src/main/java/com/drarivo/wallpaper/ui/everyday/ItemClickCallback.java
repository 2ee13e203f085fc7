package com.drarivo.wallpaper.ui.everyday;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ItemClickListener;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.event.model.ItemClickEvent;

/**
 * Forwards item clicks on the event bus. Source type 0 tags this grid, as checked in
 * onNiceSuccEvent.
 */
class ItemClickCallback implements ItemClickListener {
    final EverydayGridFragment fragment;

    ItemClickCallback(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onItemClick(
            View container,
            TextView titleView,
            ImageView iconView,
            ImageView foregroundView,
            ImageModel model,
            int position) {

        // Views are passed along so a subscriber can act on the tapped item's views.
        BusProvider
                .getInstance()
                .post(new ItemClickEvent(
                        0, model, container, titleView, iconView, foregroundView, position));
    }
}
