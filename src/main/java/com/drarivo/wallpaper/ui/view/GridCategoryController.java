/*
 * Builds and drives a side panel that lists wallpaper categories in two columns and is placed past
 * the left edge of a grid controller. initViews inflates the panel, parks a child view off screen
 * to the right and starts CategoryLoadThread, which shows cached categories and then calls
 * loadData for a network refresh. Tapping a card slides the panel left and the child in through
 * animateCategoryIn, and onHideCategoryViews reverses that. The requesting flag, loading dialog
 * and empty text are shared with the response handler and the retry listener, and subclasses run
 * contribute actions through doContributeEvent.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.loopj.android.http.AsyncHttpClient;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

import java.util.List;

public abstract class GridCategoryController extends BaseGridController {

    /**
     * May be null, so every call site checks it before notifying.
     */
    protected GridCategoryClickListener gridCategoryClickListener;
    protected LoadingDialog loadingDialog;

    /**
     * Shown for both the empty and the error state, which differ only by text;
     * ErrorRetryClickListener reads that text to decide whether to retry.
     */
    protected TextView emptyTextView;

    /**
     * Created without a looper argument, so it posts to the thread that builds the controller;
     * CategoryLoadThread uses it to bring its results back.
     */
    Handler handler = new Handler();

    /**
     * The two category columns, which updateCategoryViews clears and refills on every call with a
     * non-null list.
     */
    private LinearLayout firstColumnBox;
    private LinearLayout secondColumnBox;
    /**
     * Holds both columns and is the part slid sideways when a category opens or closes.
     */
    private ViewGroup rootBox;

    private View categoryView;
    protected GridCategoryChildViewController categoryChildController;

    /**
     * When set, updateCategoryViews reopens this category after redrawing the list.
     */
    protected CategoryModel currentCategory;

    private TextView tipsTextView;

    /**
     * True from a request's onStart until its success or failure, and used to guard the retry tap.
     */
    private boolean requesting = false;

    /**
     * Created on the first loadData call and reused by later calls.
     */
    private AsyncHttpClient httpClient = null;

    public GridCategoryController(Context context, android.support.v4.app.FragmentManager manager, Object... params) {
        super(context, manager, params);
    }

    final void showEmptyView() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(getResources().getString(R.string.grid_empty_data_str));
        }
    }

    final void showErrorView() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(getResources().getString(R.string.grid_error_data_str));
        }
    }

    final void hideEmptyView() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    private void setEmptyClickListener() {
        if (emptyTextView != null) {
            emptyTextView.setOnClickListener(new ErrorRetryClickListener(this));
        }
    }

    /**
     * Fetches the child controller from the inflated layout and hooks it to this controller and to
     * the contribute-list action. It then parks the child one screen width to the right.
     */
    private void initCategoryChildView() {
        categoryChildController = (GridCategoryChildViewController) categoryView.findViewById(R.id.controller_grid_category_child);
        categoryChildController.setGridViewController(this);
        categoryChildController.setOnCategoryImageItemListener(new ContributeListListener(this));
        // Move the child view off screen to the right
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator childAnim = ObjectAnimator.ofFloat(categoryChildController, "translationX", 0, DeviceUtil.getScreenWidth(getContext()));
        animSet.play(childAnim);
        // A 10 ms duration makes the move effectively immediate while still setting translationX,
        // the same property the later slide animations start from.
        animSet.setDuration(10);
        animSet.start();
    }

    /**
     * Subclasses run the contribute flow. The callback is null when coming from the contribute
     * card and is a ContributePhotoCallback when coming from the child list.
     */
    protected abstract void doContributeEvent(ContributeCallback contributeCallback);

    /**
     * These accessors return null until initViews has created the child controller.
     */
    public View getCategoryChildContentView() {
        return categoryChildController != null ? categoryChildController.getContentView() : null;
    }

    public View getCategoryChildContributeView() {
        return categoryChildController != null ? categoryChildController.getContributeView() : null;
    }

    public View getCategoryChildTitleView() {
        return categoryChildController != null ? categoryChildController.getTitleView() : null;
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both side widths start at sideWidth after the base initialization; initViews then zeroes
        // the right one, since isNeedRight returns false.
        leftWidth = rightWidth = sideWidth;
        loadingDialog = new LoadingDialog(activity, R.style.alert_dialog_style2);
    }

    @Override
    protected void initViews() {

        if (!isNeedLeft()) {
            leftWidth = 0;
        }
        if (!isNeedRight()) {
            rightWidth = 0;
        }

        // Inflated without a parent, so its layout params may be null and are built here when
        // missing.
        categoryView = LayoutInflater.from(getContext()).inflate(R.layout.view_controller_grid_category, null);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) categoryView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(leftWidth, FrameLayout.LayoutParams.MATCH_PARENT);

        }
        layoutParams.width = leftWidth;
        // A negative left margin equal to the width puts the panel just past the left edge; a
        // width of 300 px gives a margin of -300.
        layoutParams.leftMargin = -layoutParams.width;
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        addView(categoryView, layoutParams);

        ScrollView scrollView = (ScrollView) categoryView.findViewById(R.id.grid_category_scroll_view);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootBox = (ViewGroup) categoryView.findViewById(R.id.controller_grid_category_root_box);
        firstColumnBox = (LinearLayout) categoryView.findViewById(R.id.controller_grid_category_first_box);
        secondColumnBox = (LinearLayout) categoryView.findViewById(R.id.controller_grid_category_second_box);
        emptyTextView = (TextView) categoryView.findViewById(R.id.grid_controller_category_empty_text);
        tipsTextView = (TextView) categoryView.findViewById(R.id.tips_txt);

        emptyTextView.setVisibility(View.GONE);

        // The retry listener, column boxes and child view are all assigned before the load thread
        // starts, so its posted results find them in place.
        setEmptyClickListener();
        initCategoryChildView();

        new CategoryLoadThread(this).start();

        // Picks a random ad from the cached ad category for the top tip. The tip is hidden when no
        // ad is returned, and it keeps its layout text when the ad has no enter title.
        NewAdModel newAdModel = PromoteDbUtil.getRandomNewAd(getContext(), JsonCache.getInstance(getContext()).getAdCategoryRight());
        if (newAdModel != null) {
            tipsTextView.setVisibility(View.VISIBLE);
            tipsTextView.setOnClickListener(new TipsAdClickListener(this, newAdModel));
            if (!TextUtils.isEmpty(newAdModel.getEnterTitle())) {
                tipsTextView.setText(newAdModel.getEnterTitle());
            }
        } else {
            tipsTextView.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean isNeedLeft() {
        return true;
    }

    @Override
    protected boolean isNeedRight() {
        return false;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Each call cancels any running request on the shared client before issuing a new one.
     * showLoading is passed to the response handler, which uses it to decide whether views change.
     */
    public void loadData(boolean showLoading) {

        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        } else {
            httpClient.cancelAllRequests(true);
        }
        WallpaperApi.getTagHomeList(getContext(), httpClient, new CategoryResponseHandler(this, showLoading));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the loading dialog so it does not stay shown once this view leaves the window.
        hideLoadingDialog();
    }

    /**
     * Reverses animateCategoryIn: it inflates the child if needed and lets it react. It then
     * slides the root back from minus one screen width to 0, and the child from 0 out to one
     * screen width, over 400 ms.
     */
    public void onHideCategoryViews() {
        if (categoryChildController != null && rootBox != null) {
            if (!categoryChildController.isInflate()) {
                categoryChildController.inflate(activity);
            }

            categoryChildController.onHideCategoryViews();
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator rootAnim = ObjectAnimator.ofFloat(rootBox, "translationX", -DeviceUtil.getScreenWidth(getContext()), 0);
            animSet.play(rootAnim);

            ObjectAnimator childAnim = ObjectAnimator.ofFloat(categoryChildController, "translationX", 0, DeviceUtil.getScreenWidth(getContext()));
            animSet.play(childAnim);

            animSet.setDuration(400);
            animSet.setInterpolator(new OvershootInterpolator(0.6f));
            animSet.start();
            animSet.addListener(new HideAnimatorListener(this));
        }
    }

    /**
     * Acts only when the child is inflated and its category list is showing; it then resumes the
     * child's load listening and passes pos to updateCurrItem.
     */
    public void resumeCategoryList(final int pos) {
        if (categoryChildController != null && categoryChildController.isInflate()) {
            if (categoryChildController.isCategoryListShown()) {
                categoryChildController.resumeLoadListening();
                categoryChildController.updateCurrItem(pos);
            }

        }
    }

    public void setOnGridCategoryClickListener(GridCategoryClickListener listener) {
        this.gridCategoryClickListener = listener;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    protected void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Slides the panel out and the child in. On a 1080 px screen, rootBox moves from 0 to -1080
     * while the child moves from 1080 to 0, over 400 ms with an overshoot tension of 0.6. The anim
     * flag is only forwarded to onShowCategoryViews, and the slide runs either way.
     */
    void animateCategoryIn(CategoryModel category, boolean anim) {
        if (categoryChildController != null && rootBox != null) {
            // The child is inflated with the activity on first use.
            if (!categoryChildController.isInflate()) {
                categoryChildController.inflate(activity);
            }

            categoryChildController.onShowCategoryViews(category, anim);
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator rootAnim = ObjectAnimator.ofFloat(rootBox, "translationX", 0, -DeviceUtil.getScreenWidth(getContext()));
            animSet.play(rootAnim);

            ObjectAnimator childAnim = ObjectAnimator.ofFloat(categoryChildController, "translationX", DeviceUtil.getScreenWidth(getContext()), 0);
            animSet.play(childAnim);

            animSet.setDuration(400);
            animSet.setInterpolator(new OvershootInterpolator(0.6f));
            animSet.start();
            animSet.addListener(new ShowAnimatorListener(this));
        }
    }

    /**
     * A null list leaves the existing cards in place; any other list rebuilds both columns from
     * scratch.
     */
    public void updateCategoryViews(List<CategoryModel> categoryList) {
        if (categoryList != null) {
            firstColumnBox.removeAllViews();
            secondColumnBox.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            // The contribute card always goes first in the second column, ahead of any category
            // cards.
            View card = LayoutInflater.from(getContext()).inflate(R.layout.view_controller_grid_category_contribute, null);
            final RelativeLayout contributeBox = (RelativeLayout) card.findViewById(R.id.grid_category_contribute_box);
            TextView contributeText = (TextView) card.findViewById(R.id.grid_category_contribute_text);

            contributeBox.setOnClickListener(new ContributeClickListener(this));

            contributeText.setOnClickListener(new ContributeBoxClickListener(this, contributeBox));

            secondColumnBox.addView(card, params);

            int categorySize = categoryList.size();

            for (int i = 0; i < categorySize; i++) {
                CategoryTouchView categoryCard = new CategoryTouchView("GridCategoryTouchViewCo", getContext(), categoryList.get(i));

                // Each card fills the column width, and its height comes from getImgH.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        categoryCard.getImgH());
                categoryCard.setOnCategoryItemListener(new CategoryItemListener(this));
                // Cards alternate by index, with even indexes in the first column. With five
                // categories, 0, 2 and 4 go left, and 1 and 3 go right under the contribute card,
                // so each column holds three views.
                if (i % 2 == 0) {
                    firstColumnBox.addView(categoryCard, lp);
                } else {
                    secondColumnBox.addView(categoryCard, lp);
                }
            }

            if (currentCategory != null) {//刷新过来的数据

                // Both callbacks fire before the current category is reopened, and this time the
                // anim flag is true.
                if (gridCategoryClickListener != null) {
                    gridCategoryClickListener.onCategoriesLoaded();
                    gridCategoryClickListener.onCategorySelected();
                }
                animateCategoryIn(currentCategory, true);
            }
        }
    }
}
