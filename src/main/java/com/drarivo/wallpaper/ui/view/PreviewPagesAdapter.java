/*
 * Supplies a fixed number of blank pages to a ViewPager, creating each when the pager asks and
 * removing it when the pager discards it.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty see-through pages standing for the home screens.
 */
class PreviewPagesAdapter extends PagerAdapter {
    final int count;

    PreviewPagesAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A bare View draws nothing, so the pages only carry swipes; the page object is the view
        // itself, which isViewFromObject matches by identity.
        View page = new View(container.getContext());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
