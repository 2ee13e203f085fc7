/*
 * Shows the hot-contribution tab, whose items the hosting activity loads rather than the fragment
 * itself. On create it registers a HotContributeGridObserver with the host, which feeds each
 * loaded page into the list through onImagesLoaded and onImagesFailed. Refresh and load-more
 * requests go to the host tagged with KEY and are skipped while the host is already loading. Likes
 * come back over the bus as NiceSuccessEvent and are applied only when their source type is 1.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.drarivo.wallpaper.ui.activity.HotContributeBaseActivity;
import com.drarivo.wallpaper.ui.activity.HotContributeLoadMode;
import com.drarivo.wallpaper.ui.adapter.HotContributeGridAdapter;
import com.drarivo.wallpaper.ui.event.model.NiceSuccessEvent;

/**
 * The hot-contributions tab of the grid: the users' wallpapers the host activity loads.
 */
public class HotContributeGridFragment extends LoadedGridFragment {

    /**
     * Tag sent with every load request this tab makes to the host.
     */
    static final String KEY = "GridHotContributeFragment";

    HotContributeBaseActivity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In any other activity hostActivity stays null, so loadFirst, refreshImages and
        // loadMoreImages all do nothing.
        if (getActivity() instanceof HotContributeBaseActivity) {
            hostActivity = (HotContributeBaseActivity) getActivity();
            hostActivity.setObserver(new HotContributeGridObserver(this));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment's own toString serves as its log tag, so each instance gets a distinct one.
        logTag = toString();
        adapter = new HotContributeGridAdapter(getContext(), imageLoader);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setItemClickListener(new ItemClickCallback(this, 1));
    }

    @Subscribe
    public void onNiceSuccEvent(NiceSuccessEvent event) {
        // Source type 1 marks this tab's likes, as its ItemClickCallback posts them.
        if (event != null && event.getSourceType() == 1) {
            adapter.onNiceSuccess(event.getModel(), event.getContainer(), event.getTitleView(),
                    event.getIconView(), event.getForegroundView(), event.getPosition());
        }
    }

    @Override
    protected void loadFirst() {
        if (hostActivity != null) {
            hostActivity.restoreOrLoadHotContributes(KEY);
        }
    }

    @Override
    protected void refreshImages() {
        // A pull-down while a hot-contribution load is running sends no second request; the
        // running load's result ends the refresh.
        if (hostActivity != null && !hostActivity.isHotContributeLoading()) {
            hostActivity.loadHotContributes(KEY, true, HotContributeLoadMode.REFRESH);
        }
    }

    @Override
    protected void loadMoreImages() {
        // The footer switches to the loading text only when a request is actually sent; with no
        // next page or a busy host it keeps its current text.
        if (hostActivity != null && hostActivity.hotContributeHasNext() && !hostActivity.isHotContributeLoading()) {
            footerView.setText(loadingText);
            hostActivity.loadHotContributes(KEY, false, HotContributeLoadMode.MORE);
        }
    }
}
