// Stand-in for the image library's ImageLayer (com.brixd.android.image.poster.layer), which no
// registry serves: a bitmap drawn at (x, y); a layer without a bitmap draws nothing.
package com.brixd.android.image.poster.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ImageLayer extends Layer {
	public Bitmap bitmap;

	@Override
	void draw(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, x, y, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		}
	}
}
