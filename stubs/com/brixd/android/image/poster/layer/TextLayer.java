// Stand-in for the image library's TextLayer (com.brixd.android.image.poster.layer), which no
// registry serves: text in a colour, size and typeface, with an optional shadow, laid out within
// the layer's width (wrapping) and height, aligned by alignment.
package com.brixd.android.image.poster.layer;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextLayer extends Layer {
	public CharSequence text = "";
	public int color;
	public float textSize;
	public Typeface typeface;
	/** Height of the text itself, without the layer's padding. */
	public int contentHeight;
	public int paddingLeft;
	public int paddingTop;
	public int shadowColor;
	public float shadowDx;
	public float shadowDy;
	public float shadowRadius;
	public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

	TextPaint paint() {
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
		if (shadowRadius > 0) {
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		}
		return paint;
	}

	@Override
	void draw(Canvas canvas) {
		TextPaint paint = paint();
		int textWidth = width > 0 ? Math.max(1, width - paddingLeft)
				: (int) Math.ceil(paint.measureText(text, 0, text.length()));
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, textWidth))
				.setAlignment(alignment).build();
		canvas.save();
		canvas.translate(x + paddingLeft, y + paddingTop);
		if (height > 0) {
			canvas.clipRect(0, 0, textWidth, Math.max(0, height - paddingTop));
		}
		layout.draw(canvas);
		canvas.restore();
	}
}
