/*
 * A Scroller that makes every scroll last one fixed duration, 1000 ms unless setDuration changes
 * it, whatever length the caller asks for.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 充满全屏的ViewPager滑动速度调节器
 */
public class FillSpeedScroller extends Scroller{
    final FillSpeedViewPager pager;
	private int duration = 1000;

    public FillSpeedScroller(FillSpeedViewPager pager,Context context, Interpolator interpolator) {
		super(context, interpolator);
        this.pager = pager;
	}


    public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The requested duration is dropped: a 250 ms request still runs for this.duration, 1000
		// ms by default.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
