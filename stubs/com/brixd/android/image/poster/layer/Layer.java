// Stand-in for the image library's Layer (com.brixd.android.image.poster.layer), which no registry
// serves: something drawn onto a poster at (x, y) within width x height (0: no bound).
package com.brixd.android.image.poster.layer;

import android.graphics.Canvas;

public abstract class Layer {
	public float x;
	public float y;
	public int width;
	public int height;

	abstract void draw(Canvas canvas);
}
