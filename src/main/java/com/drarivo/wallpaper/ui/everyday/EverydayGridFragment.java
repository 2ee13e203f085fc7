/*
 * Shows the every-day image feed in a pull-to-refresh list, while GridHostActivity does the actual
 * loading. onCreate registers ImageListCallback with the host, which pushes loaded pages into the
 * adapter. Pull-down, scrolling near the end and footer clicks ask the host for pages under the
 * tag "GridEveryDayFragment". The helper classes in this package keep a back-reference and read
 * the package-visible hostActivity, handler, adapter and footer fields directly. When the fragment
 * is not hosted by GridHostActivity, hostActivity stays null and every load request is skipped.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.squareup.otto.Subscribe;
import com.wallpaper.app.R;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.drarivo.wallpaper.logic.api.ConfigApi;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.GridHostActivity;
import com.drarivo.wallpaper.ui.event.model.NiceSuccessEvent;

import java.util.List;

public class EverydayGridFragment extends BaseGridFragment {
    /**
     * Set by ImageListCallback when a REFRESH result arrives; read and cleared by isReadyToFade.
     */
    private boolean loadingFlag = false;
    /**
     * Set by PullRefreshListener when it starts a full reload; read and cleared by isReadyToFade.
     */
    private boolean endReachedFlag = false;
    private com.drarivo.wallpaper.ui.ad.NativeAdProvider adProvider;
    protected AsyncHttpClient httpClient;
    GridHostActivity hostActivity;
    /**
     * Receives the -1 messages that close the refresh spinner and clear the host's loading flag.
     */
    Handler handler = new RefreshHandler(this);

    public static EverydayGridFragment newInstance() {
        return new EverydayGridFragment();
    }

    private void registerAdCallback() {
        if (adProvider != null) {
            adProvider.setStatusListener(new AdBindCallback(this));
        }
    }

    /**
     * Called on every pull-down; LabConfigHandler parses the answer.
     */
    final void requestLabConfig() {
        ConfigApi.fetchLabConfig(getContext(), httpClient,
                new LabConfigHandler(this));
    }

    /**
     * Turns an adapter position into a list position by adding the header count, e.g. 5 with one
     * header gives 6; without a list view it returns 0.
     */
    private int adjustPosition(int position) {
        int resultPosition = 0;
        if (listView == null) {
            resultPosition = 0;
        } else {
            if (DeviceUtil.isTablet(getContext())) {
                resultPosition = position + listView.getHeaderViewsCount();
            } else {
                resultPosition = position + listView.getHeaderViewsCount();
            }
        }
        return resultPosition;
    }

    @Override
    protected void initData() {
        super.initData();
        logTag = toString();
        httpClient = new AsyncHttpClient();
        if (DeviceUtil.isTablet(getContext())) {
            // Tablets get ContributeGridAdapter and phones get GridAdapter; both receive the ad
            // provider that onCreate took from the host, which is null outside GridHostActivity.
            adapter = new com.drarivo.wallpaper.ui.adapter.ContributeGridAdapter(
                    getContext(), imageLoader, adProvider);
        } else {
            adapter = new com.drarivo.wallpaper.ui.adapter.GridAdapter(
                    getContext(), imageLoader, adProvider);
        }
    }

    @Override
    protected void bindListeners() {
        super.setupListeners();

        if (footerView != null) {
            footerView
                    .setOnClickListener(new LoadMoreClickListener(this));
        }

        // The promo listener is attached to whichever of the two adapter types initData built.
        if (adapter instanceof com.drarivo.wallpaper.ui.adapter.GridAdapter) {
            ((com.drarivo.wallpaper.ui.adapter.GridAdapter) adapter)
                    .setPromoteListener(new WebLinkCallback(this));
        } else if (adapter instanceof com.drarivo.wallpaper.ui.adapter.ContributeGridAdapter) {
            ((com.drarivo.wallpaper.ui.adapter.ContributeGridAdapter) adapter)
                    .setPromoteListener(new WebLinkCallback(this));
        }

        // Source type 0 marks this tab and matches the filter in onNiceSuccEvent.
        adapter.setItemClickListener(new ItemClickCallback(this, 0));

        adapter.setItemFadeOutListener(new FadeCallback(this));

        refreshView.setOnRefreshListener(new PullRefreshListener(this));

        // Pauses image loading during both scroll and fling, and forwards each event to
        // GridScrollListener, which drives load-more.
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true,
                true, new GridScrollListener(this));
        refreshView.setOnScrollListener(listener);
        if (hostActivity != null) {
            // Posted, so a list the host hands its own pager is set after this tab's transaction,
            // not inside it (a nested pager update throws).
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hostActivity.attachFragment("GridEveryDayFragment");
                }
            });
        }
    }

    /**
     * True only when a full reload was started and its REFRESH result arrived since the last call.
     * Both flags are then reset, so a second call returns false until the next refresh.
     */
    public boolean isReadyToFade() {
        boolean ready = (loadingFlag && endReachedFlag);
        setLoading(false);
        setEndReached(false);
        return ready;
    }

    public void setImages(List<ImageModel> models, int position) {
        // A null list is ignored; any failure while updating the adapter or the selection is
        // swallowed.
        if (models == null)
            return;
        try {
            if (adapter != null) {
                adapter.setImages(models);
            }

            if (listView != null) {
                listView.setSelection(adjustPosition(position));
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Unlike setImages, the position is used as is, without adding the header views.
     */
    public void restorePosition(int position) {
        try {
            if (listView != null) {
                listView.setSelection(position);
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_grid_tab_fragment_for_everyday, container,
                false);

        refreshView = (PullToRefreshListView) view
                .findViewById(R.id.list_view);
        refreshView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        // Flips the view's current setting rather than setting a fixed value.
        refreshView.setScrollingWhileRefreshingEnabled(!refreshView
                .isScrollingWhileRefreshingEnabled());

        listView = refreshView.getRefreshableView();

        // The footer is added before setAdapter, which ListView required before Android 4.4.
        if (footerView != null) {
            listView.addFooterView(footerView);
        }

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        listView.setPadding(0, 0, getResources().getDimensionPixelSize(
                R.dimen.grid_hor_padding), 0);

        // The alpha animation wrapper needs the list view set on it before it is installed as the
        // list's adapter.
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);
        listView.setAdapter(animAdapter);
        adapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof GridHostActivity) {
            hostActivity = (GridHostActivity) getActivity();
            adProvider = hostActivity.getGridAdProvider();
            registerAdCallback();
            hostActivity.setImageLoadListener(new ImageListCallback(this));
        }
    }

    public void setLoading(boolean loading) {
        this.loadingFlag = loading;
    }

    public void setEndReached(boolean end) {
        this.endReachedFlag = end;
    }

    @Subscribe
    public void onNiceSuccEvent(NiceSuccessEvent event) {
        // Only events with source type 0, posted for this tab, reach the adapter.
        if (event != null && event.getSourceType() == 0) {
            adapter.onNiceSuccess(event.getModel(), event.getContainer(), event.getTitleView(),
                    event.getIconView(), event.getForegroundView(), event.getPosition());
        }
    }
}
