package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.drarivo.wallpaper.ui.event.BusProvider;

/**
 * A view that builds itself when made: the constructor's parameters go to onPreInit, then
 * initData, initViews and initWidgetActions run in that order. While attached to a window it
 * hears the event bus.
 */
public abstract class BaseWidgetView extends FrameLayout {

    protected FragmentActivity activity;
    protected FragmentManager fragmentManager;
    protected LayoutInflater layoutInflater;

    public BaseWidgetView(Context context, FragmentManager fragmentManager, Object... params) {
        super(context);
        // activity stays null for any other kind of context.
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        }
        this.fragmentManager = fragmentManager;
        this.layoutInflater = LayoutInflater.from(context);
        // These hooks run inside this constructor, before a subclass's field initializers. A value
        // a hook sets in such a field is overwritten when the subclass constructor continues.
        onPreInit(params);
        initData();
        initViews();
        initWidgetActions();
    }

    protected void onPreInit(Object... params) {
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initWidgetActions();

    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on attach and unregisters on detach, so the view hears the bus only while it
        // is in a window.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getInstance().unregister(this);
    }
}
