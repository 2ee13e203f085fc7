/*
 * A share panel for contributed wallpapers with a grid of share targets, a more button, a close
 * button and two toggles that decide whether date and description text go into the share. Views
 * are built in initViews, the adapter and handler in initData, and click handling is wired in
 * initWidgetActions to small listener classes. Those listeners read the panel's package-visible
 * fields and report to the one ShareActionListener. Showing slides previewContent up from its own
 * height to zero, and hiding slides it back down. The anim flag is set when a slide starts and
 * cleared by ShareBoxAnimListener or ShareHideAnimListener when it ends.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpaper.R;
import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.share.ClickThrottle;
import com.drarivo.wallpaper.ui.adapter.ShareAdapter;
import com.drarivo.wallpaper.ui.adapter.ShareScene;

public class ContributeSharePanel extends BaseWidgetView {

    /**
     * The selected state of these two toggles is the share option itself; the listener classes and
     * isWithDate/isWithDesc read it back.
     */
    TextView withDateBtn;
    TextView withDescBtn;
    LinearLayout previewContent;
    RelativeLayout previewBox;

    ShareActionListener listener;
    private ShareAdapter shareAdapter;
    private GridView shareGrid;
    private ImageView moreImg;
    private ImageView closeBtn;
    Handler handler;
    /**
     * First construction argument; when it is null or empty the description toggle is hidden and
     * left unselected.
     */
    private String desc;
    /**
     * True from the start of a show or hide slide until its end listener clears it.
     */
    private boolean anim = false;

    public ContributeSharePanel(Context context, android.support.v4.app.FragmentManager fm, String desc) {
        super(context, fm, desc);
    }

    @Override
    protected void onPreInit(Object... objects) {
        super.onPreInit(objects);
        // objects[0] may be missing or not a String; the exception is swallowed and desc keeps its
        // previous value, null on first use, which hides the description toggle.
        try {
            desc = (String) objects[0];
        } catch (Throwable e) {
        }
    }

    @Override
    protected void initViews() {
        View parent = layoutInflater.inflate(R.layout.view_controller_contribute_share, null);
        this.addView(parent);

        closeBtn = (ImageView) parent.findViewById(R.id.close_btn);
        previewBox = (RelativeLayout) parent.findViewById(R.id.share_preview_box);
        previewContent = (LinearLayout) parent.findViewById(R.id.share_preview_content_box);
        // Content starts fully transparent; prepareShareAnim and showShareViewsByAnim set its
        // alpha before moving it.
        previewContent.setAlpha(0);

        withDateBtn = (TextView) parent.findViewById(R.id.share_with_date_text_btn);
        // Date text is on by default.
        withDateBtn.setSelected(true);

        withDescBtn = (TextView) parent.findViewById(R.id.share_with_desc_text_btn);
        if (!TextUtils.isEmpty(desc)) {
            withDescBtn.setVisibility(View.VISIBLE);
            withDescBtn.setSelected(true);
        } else {
            withDescBtn.setVisibility(View.GONE);
            withDescBtn.setSelected(false);
        }

        moreImg = (ImageView) parent.findViewById(R.id.share_more_img);
        shareGrid = (GridView) parent.findViewById(R.id.share_preview_grid);
        shareGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        shareGrid.setAdapter(shareAdapter);
    }

    @Override
    protected void initData() {
        shareAdapter = new ShareAdapter(getApplicationContext(), ShareScene.CONTRIBUTE);
        handler = new Handler();
    }

    @Override
    protected void initWidgetActions() {
        // Grid target taps reach SharePanelTargetListener through the adapter, while each fixed
        // button gets its own listener class holding this panel.
        shareAdapter.setListener(new SharePanelTargetListener(this));

        previewContent.setOnClickListener(new ShareContentClickListener(this));
        closeBtn.setOnClickListener(new ShareCancelClickListener(this));
        moreImg.setOnClickListener(new ShareOtherClickListener(this));
        withDateBtn.setOnClickListener(new ShareDateClickListener(this));
        withDescBtn.setOnClickListener(new ShareDescClickListener(this));
        previewBox.setOnClickListener(new SharePreviewClickListener(this));

    }

    // Moves the content below its box first; the listener then slides it back in.
    private void prepareShareAnim(final ContributeCallback callback) {
        Logger.debug("initShareViewsByAnim");
        previewContent.setAlpha(0);
        AnimatorSet animatorSet = new AnimatorSet();
        // A 10 ms move from 0 to the content height parks the content just below its resting
        // place, ready for the slide-up.
        animatorSet.play(ObjectAnimator.ofFloat(previewContent, "translationY", 0, previewContent.getHeight()));
        animatorSet.setDuration(10);
        animatorSet.start();
        animatorSet.addListener(new ShareShowAnimListener(this, callback));
    }

    public void setOnShareClickListener(ShareActionListener listener) {
        this.listener = listener;
    }

    public void hideShareViews(boolean recycleBg, ContributeCallback callback) {
        // Repeated fast taps are dropped before anything changes, so onShareStart fires once per
        // accepted hide.
        if (ClickThrottle.isFastClick()) return;
        if (listener != null)
            listener.onShareStart();

        AnimatorSet animatorSet = new AnimatorSet();
        // Slides the content down by its own height over 300 ms; ShareHideAnimListener then hides
        // the box, clears anim and picks the follow-up from the toggle states.
        animatorSet.play(ObjectAnimator.ofFloat(previewContent, "translationY", 0, previewContent.getHeight()));
        animatorSet.setDuration(300);
        setAnim(true);
        animatorSet.addListener(new ShareHideAnimListener(this, callback));
        animatorSet.start();
    }

    public boolean isAnim() {
        return anim;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /**
     * The outer box's visibility, not the sliding content's, decides whether the panel counts as
     * shown.
     */
    public boolean isShareShown() {
        return previewBox.getVisibility() == View.VISIBLE;
    }

    public boolean isWithDate() {
        return withDateBtn.isSelected();
    }

    public boolean isWithDesc() {
        return withDescBtn.isSelected();
    }

    /**
     * before runs at once, before any animation; after runs once the content has slid in.
     */
    public void showShareViews(final ContributeCallback before, final ContributeCallback after) {
        if (before != null)
            before.onAction();

        previewBox.setVisibility(View.VISIBLE);
        setAnim(true);
        if (isShareShown()) {
            prepareShareAnim(after);
        } else {
            showShareViewsByAnim(after);
        }
    }

    public void showShareViewsByAnim(final ContributeCallback callback) {
        Logger.debug("showShareViewsByAnim");
        previewContent.setAlpha(1);
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides from the content height back to 0 over 100 ms; OvershootInterpolator(1) carries
        // it briefly past 0 before it settles.
        animatorSet.play(ObjectAnimator.ofFloat(previewContent, "translationY", previewContent.getHeight(), 0));
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new OvershootInterpolator(1));
        animatorSet.addListener(new ShareBoxAnimListener(this));
        animatorSet.start();
        previewBox.setVisibility(View.VISIBLE);
        // The callback is invoked synchronously once the slide has been started, without waiting
        // for it to end.
        if (callback != null)
            callback.onAction();
    }
}
