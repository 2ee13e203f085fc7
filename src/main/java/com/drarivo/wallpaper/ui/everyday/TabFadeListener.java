package com.drarivo.wallpaper.ui.everyday;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ItemFadeOutListener;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.event.model.FadeOutEvent;

import java.util.List;

/**
 * A tapped item of the hot contributions (tab 1) or photography (tab 2) list leaves the grid for
 * that wallpaper, as the every-day tab's FadeCallback does.
 */
class TabFadeListener implements ItemFadeOutListener {
    final LoadedGridFragment fragment;

    TabFadeListener(LoadedGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFadeOut(ImageModel model) {
        List<ImageModel> models = fragment.adapter.getImages();
        // indexOf compares with equals. A model not in the list, or a null list, gives -1 and no
        // event is posted.
        int position = models == null ? -1 : models.indexOf(model);
        if (position >= 0) {
            BusProvider.getInstance().post(new FadeOutEvent(true, position,
                    fragment instanceof HotContributeGridFragment ? 1 : 2, true));
        }
    }
}
