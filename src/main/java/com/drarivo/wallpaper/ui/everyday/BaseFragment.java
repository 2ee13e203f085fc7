package com.drarivo.wallpaper.ui.everyday;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: the arguments are read in onCreate, then initData runs before the content view
 * is created.
 */
public abstract class BaseFragment extends Fragment {

    protected void initData() {
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs on every view creation, not once per fragment, and always before the
        // content view exists.
        initData();
        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * null while the fragment is not attached to an activity.
     */
    public Context getContext() {
        return getActivity();
    }
}
