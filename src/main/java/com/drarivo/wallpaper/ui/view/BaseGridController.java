package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.zuiapps.suite.utils.device.DeviceUtil;

/**
 * A widget view with side panels: each side that the subclass needs is one screen wide.
 */
public abstract class BaseGridController extends BaseWidgetView {

    protected int sideWidth;
    protected int leftWidth;
    protected int rightWidth;

    public BaseGridController(Context context, FragmentManager fragmentManager, Object... params) {
        super(context, fragmentManager, params);
    }

    @Override
    protected void initData() {
        sideWidth = DeviceUtil.getScreenWidth(getContext());
    }

    protected abstract boolean isNeedLeft();

    protected abstract boolean isNeedRight();
}
