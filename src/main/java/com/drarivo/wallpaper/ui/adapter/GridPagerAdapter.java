package com.drarivo.wallpaper.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.ui.everyday.BaseGridFragment;
import com.drarivo.wallpaper.ui.everyday.EverydayGridFragment;
import com.drarivo.wallpaper.ui.everyday.HotContributeGridFragment;
import com.drarivo.wallpaper.ui.everyday.PhotographyGridFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The grid's three tabs: every day, hot contributions, photography. Its pages exist once refresh
 * has run; the scroll and touch listeners of the grid reach each tab's list when the grid shows.
 */
public class GridPagerAdapter extends FragmentPagerAdapter {
    private BaseGridFragment[] fragments;
    private AbsListView.OnScrollListener scrollListener;
    private View.OnTouchListener touchListener;

    public GridPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void refresh() {
        if (fragments == null) {
            // The tabs are built only on the first call; later calls keep the same instances and
            // only make the pager recount, taking getCount from 0 to 3 the first time.
            fragments = new BaseGridFragment[]{EverydayGridFragment.newInstance(),
                    new HotContributeGridFragment(), new PhotographyGridFragment()};
        }
        notifyDataSetChanged();
    }

    /** Hands the listeners to the tabs whose lists exist by now; their rows load their pictures. */
    public void setShown(boolean shown) {
        // A false argument does nothing. A tab whose view does not exist yet gets no touch
        // listener until this runs again.
        if (shown && fragments != null) {
            for (BaseGridFragment fragment : fragments) {
                fragment.setScrollListener(scrollListener);
                // Selection mode is set on every tab, not only the visible one.
                fragment.setSelectionMode(true);
                View view = fragment.getView();
                if (view != null && touchListener != null) {
                    ((PullToRefreshListView) view.findViewById(R.id.list_view)).getRefreshableView()
                            .setOnTouchListener(touchListener);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener and pushes the new one to the tabs at once.
     */
    public void addScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
        setShown(true);
    }

    public void addTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
        setShown(true);
    }

    public EverydayGridFragment everyDayFragment() {
        // The indexes match the order built in refresh: 0 daily, 1 hot, 2 photography.
        return fragments == null ? null : (EverydayGridFragment) fragments[0];
    }

    public HotContributeGridFragment hotContributeFragment() {
        return fragments == null ? null : (HotContributeGridFragment) fragments[1];
    }

    public PhotographyGridFragment photographyFragment() {
        return fragments == null ? null : (PhotographyGridFragment) fragments[2];
    }

    /** Keeps the tab that the pager shows, which after a turn is the one the fragment manager restored. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Storing the returned instance keeps the accessors pointing at the live tab rather than
        // at one built in refresh and never attached.
        fragments[position] = (BaseGridFragment) super.instantiateItem(container, position);
        return fragments[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Only reached after refresh, because getCount is 0 before that.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }
}
