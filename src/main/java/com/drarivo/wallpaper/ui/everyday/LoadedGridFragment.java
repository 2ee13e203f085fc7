package com.drarivo.wallpaper.ui.everyday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.wallpaper.app.R;

/**
 * A grid tab whose list the host activity loads page by page: pull to reload, the footer or the
 * end of the list for the next page. The first load starts once the list exists.
 */
public abstract class LoadedGridFragment extends BaseGridFragment {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_tab_fragment_for_everyday, container, false);
        refreshView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = refreshView.getRefreshableView();
        listView.addFooterView(footerView);
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);
        listView.setAdapter(animAdapter);
        return view;
    }

    @Override
    protected void bindListeners() {
        setupListeners();
        footerView.setOnClickListener(new GridListMoreListener(this));
        refreshView.setOnRefreshListener(new GridListRefreshListener(this));
        refreshView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true,
                new GridListScrollListener(this)));
        loadFirst();
    }

    /**
     * Shows the kept or cached list and starts the first load.
     */
    protected abstract void loadFirst();
}
