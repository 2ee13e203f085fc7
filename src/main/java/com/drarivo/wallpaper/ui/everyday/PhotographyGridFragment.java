/*
 * A grid tab that hands its loading to the host activity. On creation it registers an observer
 * with a PhotographyBaseActivity host, and its first load, pull-to-refresh and load-more ask that
 * host under KEY; the results come back through the observer. Like events on the bus with source
 * type 2 reach the adapter. Without such a host every load request does nothing.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.drarivo.wallpaper.ui.activity.PhotographyBaseActivity;
import com.drarivo.wallpaper.ui.activity.PhotographyLoadMode;
import com.drarivo.wallpaper.ui.adapter.CachedImageAdapter;
import com.drarivo.wallpaper.ui.event.model.NiceSuccessEvent;

/**
 * The photography tab of the grid: the photographs the host activity loads.
 */
public class PhotographyGridFragment extends LoadedGridFragment {

    /**
     * Identifies this tab's loads to the host activity.
     */
    static final String KEY = "GridPhotographyFragment";

    PhotographyBaseActivity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof PhotographyBaseActivity) {
            hostActivity = (PhotographyBaseActivity) getActivity();
            hostActivity.setObserver(new PhotographyGridObserver(this));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        logTag = toString();
        adapter = new CachedImageAdapter(getContext(), imageLoader);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setItemClickListener(new ItemClickCallback(this, 2));
    }

    @Subscribe
    public void onNiceSuccEvent(NiceSuccessEvent event) {
        // Source type 2 marks this tab's likes, as its ItemClickCallback posts them.
        if (event != null && event.getSourceType() == 2) {
            adapter.onNiceSuccess(event.getModel(), event.getContainer(), event.getTitleView(),
                    event.getIconView(), event.getForegroundView(), event.getPosition());
        }
    }

    @Override
    protected void loadFirst() {
        if (hostActivity != null) {
            hostActivity.restoreOrLoad(KEY);
        }
    }

    @Override
    protected void refreshImages() {
        // A refresh is skipped while a photography load is running, so repeated pulls do not stack
        // requests.
        if (hostActivity != null && !hostActivity.isPhotographyLoading()) {
            hostActivity.loadPhotographies(KEY, true, PhotographyLoadMode.REFRESH);
        }
    }

    @Override
    protected void loadMoreImages() {
        // Load-more needs both a further page and an idle host; the footer shows the loading text
        // only when the request actually goes out.
        if (hostActivity != null && hostActivity.photographyHasNext() && !hostActivity.isPhotographyLoading()) {
            footerView.setText(loadingText);
            hostActivity.loadPhotographies(KEY, false, PhotographyLoadMode.MORE);
        }
    }
}
