package com.drarivo.wallpaper.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zuiapps.suite.utils.device.DeviceUtil;

/**
 * A widget view with side panels: each side that the subclass needs is one screen wide, placed
 * just off the left edge, and slides in as the whole view scrolls by its width. A drag to the
 * left over the open side slides it out again.
 */
public abstract class BaseGridController extends BaseWidgetView {

    protected int sideWidth;
    protected int leftWidth;
    protected int rightWidth;

    private float sideDownX;

    public BaseGridController(Context context, FragmentManager fragmentManager, Object... params) {
        super(context, fragmentManager, params);
    }

    @Override
    protected void initData() {
        // One screen width in pixels, read while the constructor runs.
        sideWidth = DeviceUtil.getScreenWidth(getContext());
    }

    protected abstract boolean isNeedLeft();

    protected abstract boolean isNeedRight();

    public boolean isLeftShown() {
        // The left side sits off the left edge, so a negative scroll means it is at least partly
        // shown.
        return getScrollX() < 0;
    }

    public void showLeft() {
        if (leftWidth > 0 && !isLeftShown()) {
            // Does nothing while leftWidth is 0 or the side is already out. The slide takes 300 ms
            // to reach -leftWidth.
            ObjectAnimator.ofInt(this, "scrollX", getScrollX(), -leftWidth).setDuration(300).start();
        }
    }

    public void hideLeft() {
        if (isLeftShown()) {
            ObjectAnimator.ofInt(this, "scrollX", getScrollX(), 0).setDuration(300).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isLeftShown()) {
            // Drags are only watched while the left side is shown.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sideDownX = event.getX();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE
                    && sideDownX - event.getX() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                hideLeft();
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
