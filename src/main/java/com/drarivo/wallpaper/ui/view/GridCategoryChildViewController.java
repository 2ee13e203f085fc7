/*
 * Nothing is set up until inflate runs, and show, load, scroll and click handling all rely on the
 * views and adapter it creates. After that, each category opening goes through a fixed cycle.
 * onShowCategoryViews registers on the bus, makes this the activity's load listener and requests
 * the first page under KEY. onLoadSuccess and onLoadFailed then fill the adapter and set the
 * footer text, and onScroll requests further pages. onHideCategoryViews leaves the bus and cancels
 * the activity's requests. The categoryListShown flag keeps bus registration and unregistration
 * paired across repeated shows and hides.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.CategoryListActivity;
import com.drarivo.wallpaper.ui.activity.ExtendedCategoryListener;
import com.drarivo.wallpaper.ui.activity.LoadType;
import com.drarivo.wallpaper.ui.adapter.CachedImageAdapter;
import com.drarivo.wallpaper.ui.adapter.ItemClickListener;
import com.drarivo.wallpaper.ui.adapter.ItemFadeOutListener;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.event.model.ItemClickEvent;
import com.drarivo.wallpaper.ui.event.model.NiceSuccessEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * One category's image list, sliding over the category cards: the activity loads its pages, the
 * end of the list asks for the next one, and a tap shows the tapped image in the pager. A row's like
 * goes out as source type 3 and, while the list shows, comes back to its row.
 */
public class GridCategoryChildViewController extends FrameLayout implements ExtendedCategoryListener,
        AbsListView.OnScrollListener, ItemFadeOutListener, View.OnClickListener, ItemClickListener {

    /**
     * Tag passed with every loadPage call; load results carrying any other key are ignored by this
     * list.
     */
    static final String KEY = "GridCategoryChildView";

    private GridCategoryController gridViewController;
    private CategoryListActionListener actionListener;
    private CategoryListActivity activity;
    private View contentView;
    private View contributeView;
    private TextView titleView;
    private ListView listView;
    private TextView footerView;
    private CachedImageAdapter adapter;
    /**
     * True from onShowCategoryViews until onHideCategoryViews; it gates bus registration and stops
     * onScroll from loading while the list is closed.
     */
    private boolean categoryListShown;

    public GridCategoryChildViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridViewController(GridCategoryController controller) {
        this.gridViewController = controller;
    }

    public void setOnCategoryImageItemListener(CategoryListActionListener listener) {
        this.actionListener = listener;
    }

    public View getContentView() {
        return contentView;
    }

    public View getContributeView() {
        return contributeView;
    }

    public View getTitleView() {
        return titleView;
    }

    /**
     * Until inflate has run, the title, list, footer and adapter are all null as well.
     */
    public boolean isInflate() {
        return contentView != null;
    }

    public void inflate(FragmentActivity fragmentActivity) {
        // Inflated with attachToRoot false and then added by hand, so contentView is the layout's
        // own root rather than this frame.
        contentView = LayoutInflater.from(fragmentActivity).inflate(R.layout.view_controller_grid_category_child, this, false);
        addView(contentView);
        titleView = (TextView) contentView.findViewById(R.id.grid_category_child_title);
        contributeView = contentView.findViewById(R.id.grid_category_child_contribute);
        contributeView.setOnClickListener(this);
        contentView.findViewById(R.id.grid_category_child_back).setOnClickListener(this);
        listView = (ListView) contentView.findViewById(R.id.grid_category_child_list);
        footerView = new TextView(fragmentActivity);
        footerView.setText(R.string.grid_load_more_str);
        // The footer goes in before setAdapter, which older ListView versions require; it doubles
        // as the load status line.
        listView.addFooterView(footerView);
        adapter = new CachedImageAdapter(fragmentActivity, ImageLoader.getInstance());
        // inflated as a category opens, the list shows: its rows load their pictures
        adapter.setSelectionMode(true);
        adapter.setItemFadeOutListener(this);
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Under any other host, activity stays null, and show, hide, scroll and resume then skip
        // every call to it.
        if (fragmentActivity instanceof CategoryListActivity) {
            activity = (CategoryListActivity) fragmentActivity;
        }
    }

    public void onShowCategoryViews(CategoryModel category, boolean anim) {
        // Only the first show after a hide registers, so opening another category while the list
        // is open keeps a single registration.
        if (!categoryListShown) {
            BusProvider.getInstance().register(this);
        }
        categoryListShown = true;
        titleView.setText(category.getCategoryName());
        // The previous category's rows are cleared before the new category's first page arrives,
        // so they never sit under the new title.
        adapter.clearItems();
        footerView.setText(R.string.grid_loading_str);
        if (activity != null) {
            activity.setExtendedListener(this);
            activity.setCategoryModel(category);
            activity.loadPage(KEY, true, true, LoadType.INIT);
        }
    }

    public void onHideCategoryViews() {
        if (categoryListShown) {
            BusProvider.getInstance().unregister(this);
        }
        // Also reached from onDetachedFromWindow, so a view torn down while open still leaves the
        // bus.
        categoryListShown = false;
        if (activity != null) {
            activity.cancelRequests();
        }
    }

    /**
     * A screen that goes takes its list off the process's event bus.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onHideCategoryViews();
    }

    public boolean isCategoryListShown() {
        return categoryListShown;
    }

    /**
     * Back from the pager: the list hears the activity's loads again.
     */
    public void resumeLoadListening() {
        if (activity != null) {
            activity.setExtendedListener(this);
        }
    }

    public void updateCurrItem(int position) {
        listView.setSelection(position);
    }

    @Override
    public void onLoadStart(String key, boolean refresh) {
    }

    @Override
    public void onLoadSuccess(String key, boolean refresh, boolean isFirstPage, LoadType loadType, ImageModelList list) {
        if (!KEY.equals(key)) {
            return;
        }
        // A first page replaces the rows and later pages extend them; the footer then reads
        // load-more or no-more depending on hasNext.
        if (isFirstPage) {
            adapter.setImages(list.getList());
        } else {
            adapter.appendImages(list.getList());
        }
        footerView.setText(list.isHasNext() ? R.string.grid_load_more_str : R.string.grid_no_more_str);
    }

    @Override
    public void onLoadFailed(String key, boolean refresh, LoadType loadType) {
        if (KEY.equals(key)) {
            footerView.setText(R.string.grid_error_data_str);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last visible row reaches the end. With 20 images plus the footer,
        // totalItemCount is 21, so first 15 with 6 visible gives 21 >= 21 and a MORE page is
        // requested. The count check stops an empty list, whose footer alone reaches the end, from
        // asking. isLoading stops repeated scroll callbacks from stacking requests.
        if (activity != null && categoryListShown && adapter.getCount() > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.hasNext() && !activity.isLoading()) {
            footerView.setText(R.string.grid_loading_str);
            activity.loadPage(KEY, false, false, LoadType.MORE);
        }
    }

    @Override
    public void onFadeOut(ImageModel model) {
        List<ImageModel> images = adapter.getImages();
        // The faded row's position is its index in the adapter's images, or -1 if the model is not
        // there; only a GridController host is told.
        if (gridViewController instanceof GridController && images != null) {
            ((GridController) gridViewController).onHideGridViewEventsBySelf(3, false, images.indexOf(model), false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.grid_category_child_back) {
            // back to the category cards, where another category can be opened
            gridViewController.onHideCategoryViews();
        } else if (actionListener != null) {
            // Any other click registered here is the contribute button, forwarded only when an
            // action listener is set.
            actionListener.onContributeListClicked();
        }
    }

    @Override
    public void onItemClick(View container, TextView titleView, ImageView iconView, ImageView foregroundView,
                            ImageModel model, int position) {
        // Source type 3 marks this list as the origin; onNiceSuccEvent filters on the same value.
        BusProvider.getInstance().post(new ItemClickEvent(3, model, container, titleView, iconView, foregroundView, position));
    }

    @Subscribe
    public void onNiceSuccEvent(NiceSuccessEvent event) {
        // Likes from other source types belong to other lists and are skipped; the event's row
        // views and position go to the adapter.
        if (event.getSourceType() == 3) {
            adapter.onNiceSuccess(event.getModel(), event.getContainer(), event.getTitleView(),
                    event.getIconView(), event.getForegroundView(), event.getPosition());
        }
    }

    public List<ImageModel> getImages() {
        // Null before inflate, when no adapter exists yet.
        return adapter == null ? null : adapter.getImages();
    }
}
