/*
 * A tile for one category that builds its own content: a background color and a centered text
 * view, filling the card, with the category's name. The card is its own click listener and
 * forwards each tap, with its category, to the listener set through setOnCategoryItemListener;
 * until one is set, taps do nothing.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.CategoryModel;

/**
 * A category card of the categories panel: the category's name on its tile; a tap opens the
 * category.
 */
public class CategoryTouchView extends FrameLayout implements View.OnClickListener {

    private final CategoryModel category;
    private CategoryItemClickListener listener;

    public CategoryTouchView(String tag, Context context, CategoryModel category) {
        super(context);
        this.category = category;
        setTag(tag);
        setBackgroundResource(R.color.grid_category_card_bg);
        TextView nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setText(category.getCategoryName());
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    public int getImgH() {
        // Converts 120 dp to pixels with the display density; on a screen with density 2.0 this
        // gives 240.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
    }

    public void setOnCategoryItemListener(CategoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCategoryClicked(category);
        }
    }
}
