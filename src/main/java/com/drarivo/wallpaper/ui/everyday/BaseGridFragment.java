package com.drarivo.wallpaper.ui.everyday;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.adapter.PromoteGridAdapter;
import com.drarivo.wallpaper.ui.event.BusProvider;

import java.util.List;

/**
 * A pull-to-refresh list of wallpapers in the grid, with a "load more" footer. The subclass makes
 * the adapter in initData and the list in createContentView; bindListeners runs once the view
 * exists.
 */
public abstract class BaseGridFragment extends BaseFragment {

    protected ListView listView;
    protected PullToRefreshListView refreshView;
    protected TextView footerView;
    /**
     * Made by the subclass in initData, so this is null until the first view creation.
     */
    protected PromoteGridAdapter adapter;
    protected ImageLoader imageLoader;
    protected String logTag;
    protected CharSequence loadingText;
    protected CharSequence loadMoreText;
    protected CharSequence noMoreText;
    /**
     * A further scroll listener, told after the grid's own; set by the grid that shows this list.
     */
    protected AbsListView.OnScrollListener scrollListener;
    /**
     * Set while the last items of the list are on screen.
     */
    protected boolean nearEnd;

    @Override
    protected void initData() {
        imageLoader = ImageLoader.getInstance();
        loadingText = getResources().getText(R.string.grid_loading_str);
        loadMoreText = getResources().getText(R.string.grid_load_more_str);
        noMoreText = getResources().getText(R.string.grid_no_more_str);
        // A new footer is built on every view creation, and it replaces the earlier one.
        footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER);
        // Twice grid_hor_padding on every side; for example, 8 px gives 16 px.
        int padding = getResources().getDimensionPixelSize(R.dimen.grid_hor_padding) * 2;
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText(loadMoreText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super runs initData, then createContentView. bindListeners comes after, so the list and
        // footer exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindListeners();
        return view;
    }

    protected abstract void bindListeners();

    /**
     * Joins the event bus, so the list hears of likes made elsewhere.
     */
    protected void setupListeners() {
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Otto throws IllegalArgumentException for an object that was never registered.
            // Catching it lets tabs skip setupListeners.
            BusProvider.getInstance().unregister(this);
        } catch (IllegalArgumentException e) {
            // never registered
        }
    }

    /**
     * Set while the grid shows this list: only then do its rows load their pictures.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (adapter != null) {
            adapter.setSelectionMode(selectionMode);
        }
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Reloads the first page; the tabs that load their own list override it.
     */
    protected void refreshImages() {
    }

    /**
     * Asks for the next page; the tabs that load their own list override it.
     */
    protected void loadMoreImages() {
    }

    /**
     * Puts a loaded page into the list: a refresh replaces the items, a further page is added. The
     * footer then offers more or says there is none.
     */
    void onImagesLoaded(boolean refresh, ImageModelList list) {
        // A null page or null items leaves the rows as they were, but the refresh still ends and
        // the footer still updates.
        if (list != null && list.getList() != null) {
            if (refresh) {
                adapter.setImages(list.getList());
            } else {
                adapter.appendImages(list.getList());
            }
        }
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        // A null page keeps "load more", so the user can ask again.
        footerView.setText(list == null || list.isHasNext() ? loadMoreText : noMoreText);
    }

    void onImagesFailed() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        // A failure restores "load more" so the page can be retried.
        footerView.setText(loadMoreText);
    }

    public void setImages(List<ImageModel> models, int position) {
        if (models != null && adapter != null) {
            adapter.setImages(models);
            // setSelection counts header rows, so they are added: position 3 with one header
            // selects row 4.
            restorePosition(position + (listView == null ? 0 : listView.getHeaderViewsCount()));
        }
    }

    public void restorePosition(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    public int getLastPosition() {
        // This includes header rows. Pass it to restorePosition, since setImages adds the header
        // count again.
        return listView == null ? 0 : listView.getFirstVisiblePosition();
    }

    public List<ImageModel> getImages() {
        // null before initData has created the adapter.
        return adapter == null ? null : adapter.getImages();
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
