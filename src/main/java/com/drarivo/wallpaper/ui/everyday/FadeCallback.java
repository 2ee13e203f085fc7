/*
 * Turns an item fade-out into a FadeOutEvent that carries the item's index in the adapter list,
 * source 0 and the fragment's fade readiness, then logs an analytics event.
 */
package com.drarivo.wallpaper.ui.everyday;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ItemFadeOutListener;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.event.model.FadeOutEvent;

import java.util.List;

class FadeCallback implements ItemFadeOutListener {
    final EverydayGridFragment fragment;

    FadeCallback(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onFadeOut(ImageModel model) {

        List<ImageModel> models = this.fragment.adapter.getImages();
        if (models != null) {
            int size = models.size();
            for (int i = 0; i < size; i++) {
                // Only the first item with a matching id is reported. If none matches, nothing is
                // posted and isReadyToFade is not called, so the refresh flags stay set.
                if (models.get(i).getId() == model.getId()) {
                    BusProvider
                            .getInstance()
                            .post(new FadeOutEvent(true, i, 0, this.fragment.isReadyToFade()));

                    MobclickAgent.onEvent(this.fragment.getContext(), "image_list_fade_out_via_click_item_by_everyday");
                    break;
                }
            }
        }
    }
}
