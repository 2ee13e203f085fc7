/*
 * Backs a wallpaper pager with its own list. setImages replaces the list and the image type, and
 * appendImages adds to it; both notify the pager, which then asks getItemPosition whether each
 * live page still fits its slot. getItem builds pages on demand, telling each one its position and
 * the type. setPrimaryItem records the page on screen for getCurrFragment.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one ImageFragment per wallpaper of the shown list and remembers the page on screen.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Owned by the adapter: callers' lists are copied in element by element, so later changes to
     * those lists don't reach the pager.
     */
    private final List<ImageModel> images = new ArrayList<ImageModel>();
    /**
     * Passed to every page built after the last setImages; appending keeps the type it had.
     */
    private int imageType;
    private ImageFragment currFragment;

    public ImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setImages(List<ImageModel> list, int imageType) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        this.imageType = imageType;
        notifyDataSetChanged();
    }

    public void appendImages(List<ImageModel> list) {
        if (list != null) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public ImageModel getModel(int position) {
        // Out-of-range positions give null instead of throwing, which getItemPosition relies on
        // when a page sits beyond a shorter new list.
        return position >= 0 && position < images.size() ? images.get(position) : null;
    }

    public ImageFragment getCurrFragment() {
        return currFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(images.get(position), position, imageType, true);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A page stays while its position still holds its wallpaper, so appending keeps the
        // shown pages and a new list rebuilds them.
        ImageFragment fragment = (ImageFragment) object;
        ImageModel model = getModel(fragment.position);
        return model != null && fragment.getImageModel() != null
                && model.getId() == fragment.getImageModel().getId() ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currFragment = (ImageFragment) object;
    }
}
