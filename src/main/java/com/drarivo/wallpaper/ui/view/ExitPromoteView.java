/*
 * An exit confirmation overlay that can also advertise one app: either a promotion read from the
 * local database or a native ad from an AdProvider. loadPromote reads those sources once. show
 * inflates the alert on first use, adds it to the container and fades it in, sliding the promotion
 * box up only when there is something to advertise. hide plays the reverse animation with
 * ExitHideAnimatorListener attached. onPromoteClick tries the installed app markets in the order
 * of the cached market list, then a web link, then a confirm dialog for direct download.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpaper.R;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.zuiapps.sdk.analytics.PromoteTracker;
import com.zuiapps.sdk.analytics.model.PromoteClickType;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.zuiapps.suite.utils.intent.IntentUtils;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.AppMarketModel;
import com.drarivo.wallpaper.logic.model.PromoteModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.share.TextFormatter;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.drarivo.wallpaper.ui.ad.AdProvider;
import com.drarivo.wallpaper.ui.view.base.BaseExitView;

import java.util.HashMap;
import java.util.List;

public class ExitPromoteView extends BaseExitView {

    private static final String TAG = ExitPromoteView.class.getSimpleName();

    protected ImageView promoteImg;
    protected TextView cancelBtn;
    protected TextView sureBtn;
    protected RelativeLayout promoteBox;

    LinearLayout promoteCoverBox;
    private RelativeLayout promoteTextBox;
    private RelativeLayout gdtBox;

    private TextView promoteAppName;
    private TextView promoteAppDesc;
    private ImageView gdtImgCover;
    private ImageView gdtImgIcon;
    private TextView gdtTitle;
    private TextView gdtBrief;
    TextView gdtDownloadBtn;

    /**
     * Database promotion. With a cover URL it takes precedence over gdtAd; without one, gdtAd wins
     * over a text-only promotion (see refreshPromoteViews).
     */
    PromoteModel promote;
    private NativeADDataRef gdtAd;
    /**
     * Market apps parsed from cached JSON and tried in list order by onPromoteClick; may be null.
     */
    private List<AppMarketModel> apps;
    /**
     * Root of the inflated alert; it is null until the first show, and isShown treats it as shown
     * while it has a parent.
     */
    View alertView;

    private AnimatorSet animSet;
    private ImageLoader imageLoader;

    private Activity activity;
    AdProvider adProvider;
    /**
     * Sent as the promotePosition attribute in the click tracking calls of onPromoteClick and
     * PromoteDownloadClickListener.
     */
    String promotePosition = TAG;
    ExitCallback exitCallback;

    public ExitPromoteView(ViewGroup parent, Context context) {
        super(parent, context);
    }

    private void showPromoteWarn(PromoteModel promoteModel) {
        // Confirm dialog naming the promotion; the positive button leads to
        // PromoteDownloadClickListener for a direct download, and the negative button to
        // DialogCancelListener. It is built on the Activity from setActivity rather than on
        // getContext().
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.alert_dialog_style).setTitle(getContext().getString(R.string.warn_title))
                .setMessage(TextFormatter.format(getContext().getString(R.string.promote_warn_str), promoteModel.getTitle()))
                .setNegativeButton(R.string.cancel_str, new DialogCancelListener(this))
                .setPositiveButton(R.string.ok_str, new PromoteDownloadClickListener(this, promoteModel))
                .create();
        dialog.show();
    }

    private boolean hasPromote() {
        // True when either source produced something; loadPromote uses it to skip reloading.
        return promote != null || gdtAd != null;
    }

    private void animateIn() {
        // Cancels a fade still running from an earlier show or hide, so two sets never drive alpha
        // and translation at once.
        if (animSet != null) {
            animSet.cancel();
        }

        animSet = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(alertView, "alpha", 0.1f, 1f);
        alphaAnim.setDuration(300);
        animSet.play(alphaAnim);

        if (hasPromote()) {
            // Slides the box up from its own height to 0; both animations last 300 ms and play
            // together because neither is chained to the other.
            ObjectAnimator promoteAnim = ObjectAnimator.ofFloat(promoteBox, "translationY", promoteBox.getHeight(), 0);
            promoteAnim.setInterpolator(new OvershootInterpolator(0.8f));
            promoteAnim.setDuration(300);
            animSet.play(promoteAnim);
            promoteBox.setVisibility(View.VISIBLE);
        } else {
            // With nothing to advertise, the box leaves the layout and only the fade runs.
            promoteBox.setVisibility(View.GONE);
        }
        animSet.start();
    }

    private void ensureViewCreated() {
        // alertView doubles as the created flag, so markets, views and listeners are set up once;
        // initListeners must follow initAlertViews because it uses the views found there.
        if (alertView == null) {
            loadAppMarkets();
            initAlertViews();
            initListeners();
        }
    }

    private void initAlertViews() {
        alertView = View.inflate(getContext(), R.layout.view_controller_exit_alert, null);
        cancelBtn = (TextView) alertView.findViewById(R.id.exit_wallpaper_cancel_btn);
        sureBtn = (TextView) alertView.findViewById(R.id.exit_wallpaper_sure_btn);
        promoteBox = (RelativeLayout) alertView.findViewById(R.id.exit_wallpaper_promote_box);

        promoteCoverBox = (LinearLayout) alertView.findViewById(R.id.exit_wallpaper_promote_box1);
        promoteTextBox = (RelativeLayout) alertView.findViewById(R.id.exit_wallpaper_promote_box2);
        gdtBox = (RelativeLayout) alertView.findViewById(R.id.exit_wallpaper_promote_gdt);
        // All three promotion variants start hidden; refreshPromoteViews reveals at most one of
        // them through its if/else chain.
        promoteCoverBox.setVisibility(View.GONE);
        promoteTextBox.setVisibility(View.GONE);
        gdtBox.setVisibility(View.GONE);

        promoteAppName = (TextView) alertView.findViewById(R.id.exit_wallpaper_promote_app_name);
        promoteAppDesc = (TextView) alertView.findViewById(R.id.exit_wallpaper_promote_app_desc);
        promoteImg = (ImageView) alertView.findViewById(R.id.exit_wallpaper_promote_img);

        gdtImgCover = (ImageView) alertView.findViewById(R.id.gdt_img_cover);
        gdtImgIcon = (ImageView) alertView.findViewById(R.id.gdt_img_icon);
        gdtTitle = (TextView) alertView.findViewById(R.id.gdt_txt_title);
        gdtBrief = (TextView) alertView.findViewById(R.id.gdt_txt_brief);
        gdtDownloadBtn = (TextView) alertView.findViewById(R.id.gdt_btn_download);

        // Views are filled only here, at creation, from whatever promote and gdtAd hold at that
        // moment.
        refreshPromoteViews();
    }

    private ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        return imageLoader;
    }

    private void refreshPromoteViews() {
        // Priority is a promotion with a cover URL, then the native ad, then a text-only
        // promotion. The cover box stays INVISIBLE, keeping its space, until
        // PromoteImageLoadListener receives the bitmap.
        if (promote != null && !TextUtils.isEmpty(promote.getCoverUrl())) {
            promoteCoverBox.setVisibility(View.INVISIBLE);
            getImageLoader().loadImage(promote.getCoverUrl(), new PromoteImageLoadListener(this));
        } else if (gdtAd != null) {
            gdtBox.setVisibility(View.VISIBLE);
            getImageLoader().displayImage(gdtAd.getImgUrl(), gdtImgCover);
            getImageLoader().displayImage(gdtAd.getIconUrl(), gdtImgIcon);
            gdtTitle.setText(gdtAd.getTitle());
            gdtBrief.setText(gdtAd.getDesc());
            // adProvider is set here, since loadPromote assigns gdtAd only from it.
            gdtDownloadBtn.setText(adProvider.getButtonText());
            // Reports the ad as exposed, with gdtBox as the view on screen.
            gdtAd.onExposured(gdtBox);
        } else if (promote != null) {
            promoteTextBox.setVisibility(View.VISIBLE);
            promoteAppName.setText(promote.getTitle());
            promoteAppDesc.setText(promote.getDesc());
        }
    }

    private void initListeners() {
        sureBtn.setOnClickListener(new ExitSureClickListener(this));
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        alertView.setOnClickListener(new OutsideClickListener(this));
        promoteBox.setOnClickListener(new PromoteBoxClickListener(this));
        alertView.findViewById(R.id.exit_wallpaper_btn_box).setOnClickListener(new ButtonBoxClickListener(this));
        promoteBox.setOnClickListener(new PromoteBoxAltClickListener(this));
        gdtDownloadBtn.setOnClickListener(new GdtDownloadClickListener(this));
    }

    // Opens the promoted app in the first installed market that can handle it,
    // otherwise falls back to a link or a direct-download prompt.
    final void onPromoteClick() {
        if (promote == null) return;
        if (promote.getPackageName().equals("com.brixd.niceapp"))
            MobclickAgent.onEvent(getContext(), "attempt_to_install_niceapp");

        // getDownloadPriority picks the route: appstore_download, link_open, or anything else
        // including null, which goes straight to the confirm dialog.
        if (promote.getDownloadPriority() != null &&
                promote.getDownloadPriority().equals("appstore_download")) {

            if (apps != null) {
                int n = apps.size();
                for (int i = 0; i < n; i++) {
                    try {
                        if (PackageInfoUtils.isPackageInstalled(getContext(), apps.get(i).getPackageName())) {
                            Intent marketIntent = new Intent("android.intent.action.VIEW");
                            marketIntent.setData(Uri.parse("market://details?id=" + promote.getPackageName()));
                            marketIntent.setPackage(apps.get(i).getPackageName());
                            if (IntentUtils.isIntentAvailable(getContext(), marketIntent)) {
                                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(marketIntent);
                                String eventLabel = promote.getTitle() + "_" + apps.get(i).getVerboseName();
                                MobclickAgent.onEvent(getContext(), "exit_app_promote_click", eventLabel);

                                HashMap<String, String> attrs = new HashMap<String, String>();
                                attrs.put("app_id", "" + promote.getAppId());
                                attrs.put("store_name", apps.get(i).getName());
                                attrs.put("promotePosition", promotePosition);
                                PromoteTracker.trackClick(getContext(), "" + promote.getPrmoteId(), PromoteClickType.appstore, attrs);
                                return;
                            }
                        }
                    } catch(Throwable e) {}
                }
            }

            // Reached when apps is null or empty, or when no market took the intent.
            showPromoteWarn(promote);

        } else if (promote.getDownloadPriority() != null && promote.getDownloadPriority().equals("link_open")) {
            // The label is the title, an underscore and the exit_app_link_open string.
            String eventLabel = promote.getTitle() + "_" + getContext().getString(R.string.exit_app_link_open);
            MobclickAgent.onEvent(getContext(), "exit_app_promote_click", eventLabel);

            HashMap<String, String> attrs = new HashMap<String, String>();
            attrs.put("promotePosition", promotePosition);
            PromoteTracker.trackClick(getContext(), "" + promote.getPrmoteId(), PromoteClickType.webview, attrs);

            // Opens the promotion's link URL and title in WebViewActivity; FLAG_ACTIVITY_NEW_TASK
            // lets startActivity work from a context that is not an Activity.
            Intent webViewIntent = new Intent(getContext(), WebViewActivity.class);
            webViewIntent.putExtra("URL", promote.getLinkUrl());
            webViewIntent.putExtra("Title", promote.getTitle());
            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(webViewIntent);
        } else {
            showPromoteWarn(promote);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdProvider(AdProvider adProvider) {
        // Registers ExitAdRefreshListener so the download button label follows the provider; the
        // argument must be non-null.
        this.adProvider = adProvider;
        this.adProvider.setCallback(new ExitAdRefreshListener(this));
    }

    public void setExitCallback(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    public boolean loadPromote() {
        // Once something is loaded it is kept, so later calls return true without querying again,
        // even if the database has changed.
        if (hasPromote())
            return true;

        promote = PromoteDbUtil.getPromote(getContext());
        if (adProvider != null) {
            // Without a provider gdtAd stays null, and only the database promotion counts.
            gdtAd = adProvider.getAdRef();
        }

        return hasPromote();
    }

    public void show() {
        ensureViewCreated();
        // A second show only runs ensureViewCreated; the view is added, animated and announced
        // only when it is detached.
        if (!isShown()) {
            getContainer().addView(alertView, getViewLayoutParams());
            animateIn();
            if (showListener != null) {
                showListener.onShow(alertView);
            }
        }
    }

    protected void loadAppMarkets() {
        String jsonStr = JsonCache.getInstance(getContext()).getAppMarketJsonStr();
        apps = PromoteParser.parseAppMarkets(jsonStr);
    }


    public void hide() {
        // There is nothing to hide before the first show or while the view is detached.
        if (alertView == null || !isShown()) return;

        if (animSet != null) {
            animSet.cancel();
        }

        animSet = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(alertView, "alpha", 1f, 0f);
        alphaAnim.setDuration(300);
        animSet.play(alphaAnim);

        // The promotion box slides down only if animateIn made it visible.
        if (promoteBox.getVisibility() == View.VISIBLE) {
            ObjectAnimator promoteAnim = ObjectAnimator.ofFloat(promoteBox, "translationY", 0, promoteBox.getHeight());
            promoteAnim.setDuration(300);
            animSet.play(promoteAnim);
        }
        // The end of the fade is handled by ExitHideAnimatorListener.
        animSet.addListener(new ExitHideAnimatorListener(this));
        animSet.start();
    }

    public boolean isShown() {
        // This reads alertView's parent, so it stays true while the hide fade runs, because hide
        // itself does not detach the view.
        return alertView != null && alertView.getParent() != null;
    }
}
