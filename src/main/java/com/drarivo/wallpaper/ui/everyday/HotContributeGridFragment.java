package com.drarivo.wallpaper.ui.everyday;

import android.os.Bundle;

import com.drarivo.wallpaper.ui.activity.HotContributeBaseActivity;
import com.drarivo.wallpaper.ui.activity.HotContributeLoadMode;
import com.drarivo.wallpaper.ui.adapter.HotContributeGridAdapter;

/**
 * The hot-contributions tab of the grid: the users' wallpapers the host activity loads.
 */
public class HotContributeGridFragment extends LoadedGridFragment {

    static final String KEY = "GridHotContributeFragment";

    HotContributeBaseActivity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof HotContributeBaseActivity) {
            hostActivity = (HotContributeBaseActivity) getActivity();
            hostActivity.setObserver(new HotContributeGridObserver(this));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        logTag = toString();
        adapter = new HotContributeGridAdapter(getContext(), imageLoader);
    }

    @Override
    protected void loadFirst() {
        if (hostActivity != null) {
            hostActivity.restoreOrLoad2(KEY);
        }
    }

    @Override
    protected void refreshImages() {
        if (hostActivity != null && !hostActivity.isLoading3()) {
            hostActivity.loadHotContributes(KEY, true, HotContributeLoadMode.REFRESH);
        }
    }

    @Override
    protected void loadMoreImages() {
        if (hostActivity != null && hostActivity.hasNext3() && !hostActivity.isLoading3()) {
            footerView.setText(loadingText);
            hostActivity.loadHotContributes(KEY, false, HotContributeLoadMode.MORE);
        }
    }
}
