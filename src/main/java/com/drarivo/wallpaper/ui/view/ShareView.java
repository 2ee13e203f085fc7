package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.BaseSharePreviewActivity;

/**
 * The share panel over the wallpaper: share targets, the date and description options, download
 * and close.
 */
public class ShareView extends FrameLayout {

    ShareViewCallback listener;
    final View panel;
    final TextView withDateBtn;
    final TextView withDescBtn;

    public ShareView(Context context, BaseSharePreviewActivity activity) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_share, this, true);
        panel = findViewById(R.id.share_panel_box);
        withDateBtn = (TextView) findViewById(R.id.share_date_btn);
        withDescBtn = (TextView) findViewById(R.id.share_desc_btn);
        ShareViewClickListener clickListener = new ShareViewClickListener(this);
        // All buttons share one listener, which tells them apart by id.
        int[] ids = {R.id.share_wechat_btn, R.id.share_moments_btn, R.id.share_weibo_btn, R.id.share_qzone_btn,
                R.id.share_other_btn, R.id.share_locker_btn, R.id.share_date_btn, R.id.share_desc_btn, R.id.share_download_btn,
                R.id.share_close_btn};
        for (int id : ids) {
            findViewById(id).setOnClickListener(clickListener);
        }
        // Hidden until showShareViews.
        setVisibility(View.GONE);
    }

    public void setOnShareClickListener(ShareViewCallback listener) {
        this.listener = listener;
    }

    /**
     * Opens the panel for the wallpaper; the date option exists for every-day wallpapers and the
     * description option when there is a description, each selected as the stored choice says; the
     * wallpaper shows the texts that choice keeps.
     */
    public void showShareViews(ContributeCallback before, ImageModel model, int imageType, ContributeCallback after) {
        // before runs ahead of any change to the panel.
        if (before != null) {
            before.onAction();
        }
        withDateBtn.setVisibility(imageType == ImagePagerController.TYPE_EVERY_DAY ? View.VISIBLE : View.GONE);
        // The stored choice is applied even to a hidden option; isChosen ignores hidden ones.
        withDateBtn.setSelected(AppPreferences.getInstance(getContext()).isShareOrDownloadPicWithDate());
        // A null or empty description hides the description option.
        withDescBtn.setVisibility(TextUtils.isEmpty(model.getDesc()) ? View.GONE : View.VISIBLE);
        withDescBtn.setSelected(AppPreferences.getInstance(getContext()).isShareOrDownloadPicWithDesc());
        setVisibility(View.VISIBLE);
        // The wallpaper shows the chosen texts: both, date only, description only, or none through
        // onDateDescToggle(false).
        if (listener != null) {
            boolean date = isChosen(withDateBtn);
            boolean desc = isChosen(withDescBtn);
            if (date && desc) {
                listener.onShowDateWithDesc();
            } else if (date) {
                listener.onShowOnlyDate();
            } else if (desc) {
                listener.onShowOnlyDesc();
            } else {
                listener.onDateDescToggle(false);
            }
            // The share request comes after the texts are set, and only with a listener.
            listener.onShareRequest();
        }
        // after runs even when there is no listener.
        if (after != null) {
            after.onAction();
        }
    }

    /**
     * Closes the panel, dropping the picture composed for it; back to the single wallpaper, its
     * date and description are shown again.
     */
    public void hideShareViews(boolean toSingle, ContributeCallback callback) {
        setVisibility(View.GONE);
        if (listener != null) {
            // The composed picture is dropped on every close; onShareToSingle is called only when
            // toSingle is true.
            listener.onClearCache();
        }
        if (toSingle && listener != null) {
            listener.onShareToSingle();
        }
        if (callback != null) {
            callback.onAction();
        }
    }

    public boolean isShareShown() {
        return getVisibility() == View.VISIBLE;
    }

    /** A text option counts when it is offered and selected. */
    private static boolean isChosen(View option) {
        // For example, a stored date choice does not count on a wallpaper that is not every-day,
        // since its option is hidden.
        return option.getVisibility() == View.VISIBLE && option.isSelected();
    }

    /**
     * Keeps the texts the shared or saved picture carries, drops the picture composed with the
     * former ones and tells the listener.
     */
    void onTextOptionChanged() {
        boolean date = isChosen(withDateBtn);
        boolean desc = isChosen(withDescBtn);
        AppPreferences.getInstance(getContext()).setShareOrDownloadPicWithDate(date);
        AppPreferences.getInstance(getContext()).setShareOrDownloadPicWithDesc(desc);
        // The text flag is true when either text is chosen.
        AppPreferences.getInstance(getContext()).setShareOrDownloadPicWithTxt(date || desc);
        // No null check here; the click listener calls this only when a listener is set.
        listener.onClearCache();
        // Both on or both off go to onDateDescToggle with date saying which; one alone goes to its
        // own toggle.
        if (date && desc || !date && !desc) {
            listener.onDateDescToggle(date);
        } else if (date) {
            listener.onOnlyDateToggle(true);
        } else {
            listener.onOnlyDescToggle(true);
        }
    }
}
