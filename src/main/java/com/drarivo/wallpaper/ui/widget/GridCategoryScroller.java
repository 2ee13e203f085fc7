/*
 * A Scroller that runs every scroll for one fixed duration, 1000 ms by default or whatever
 * setDuration last set.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class GridCategoryScroller extends Scroller {
	final GridCategoryViewPager pager;
	private int	duration	= 1000;

	public GridCategoryScroller(GridCategoryViewPager pager, Context context, Interpolator interpolator) {
		super(context, interpolator);
		this.pager	= pager;
	}

	/**
	 * Applies only to scrolls started after this call.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Ignores the duration argument, so both startScroll forms use the same fixed value.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
