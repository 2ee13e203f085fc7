package com.drarivo.wallpaper.ui.everyday;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ItemClickListener;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.event.model.ItemClickEvent;

/**
 * Forwards item clicks on the event bus. The source type tags the grid tab (0 every day, 1 hot
 * contributions, 2 photography), as checked in its onNiceSuccEvent.
 */
class ItemClickCallback implements ItemClickListener {
    final BaseGridFragment fragment;
    final int sourceType;

    ItemClickCallback(BaseGridFragment gridFragment, int sourceType) {
        this.fragment = gridFragment;
        this.sourceType = sourceType;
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
                        sourceType, model, container, titleView, iconView, foregroundView, position));
    }
}
