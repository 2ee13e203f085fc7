/*
 * Drives the wallpaper grid screen: a three-page pager of image grids, a tab strip above it, a
 * top-bar button chosen from cached promo data, and an optional bottom-left ad entry. Setup must
 * run as initData, then initViews, then initWidgetActions, because each reads what the previous
 * one built: the adapter and parsed models, then the views. Showing the grid loads images into one
 * tab's fragment, restores the other tabs' saved scroll positions and selects the tab. Hiding
 * saves those positions and posts a delayed task. Expand and collapse animations move the top bar,
 * pager and grid box together. Package-visible fields are shared with the listener classes in this
 * package, which read and change them.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.share.ClickThrottle;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;
import com.drarivo.wallpaper.logic.model.WallpaperListAdModel;
import com.drarivo.wallpaper.logic.model.XiaoMeiWeiXinModel;
import com.drarivo.wallpaper.ui.adapter.GridPagerAdapter;
import com.drarivo.wallpaper.ui.bus.event.ContributeClickEvent;
import com.drarivo.wallpaper.ui.bus.event.NiceClickEvent;
import com.drarivo.wallpaper.ui.everyday.EverydayGridFragment;
import com.drarivo.wallpaper.ui.everyday.HotContributeGridFragment;
import com.drarivo.wallpaper.ui.everyday.PhotographyGridFragment;
import com.drarivo.wallpaper.ui.widget.GridCategoryViewPager;
import com.drarivo.wallpaper.ui.widget.MyTabWidget;
import com.drarivo.wallpaper.ui.widget.ZMScrollView;

import java.util.List;

public class GridController extends GridCategoryController implements GridViewController {

    protected RelativeLayout gridBox;
    protected RelativeLayout gridTopBarBox;
    protected View categoryView1;
    protected View categoryView2;
    protected View categoryView3;
    protected View categoryView31;
    protected View categoryView4;
    protected View categoryView5;

    protected GridCategoryViewPager contentPager;
    protected GridPagerAdapter pagerAdapter;

    /**
     * Requests that the next select*Tab call also scroll the tab strip; each select call clears it
     * after one smoothScrollTo.
     */
    protected boolean scrollPending = false;
    /**
     * Step for the tab strip's horizontal scroll: photography goes to 0, hot contribute to
     * tabOffset and every-day to tabOffset * 2.
     */
    protected int tabOffset;
    protected MyTabWidget tabWidget;

    protected TextView everyDayText;
    protected TextView hotContributeText;
    protected TextView photographyText;

    protected ImageButton contributeButton;
    protected RelativeLayout deerBox;

    protected IWXAPI wxApi;

    private View everyDayBox;
    private View hotContributeBox;
    private View photographyBox;
    LinearLayout tabInvisibleBox;

    /**
     * Created in initData; onHideGridViewEventsBySelf posts on it, so that method needs initData
     * to have run.
     */
    private Handler hideGridHandler;

    View gridRootBox;
    DisplayMetrics displayMetrics;
    int touchMode = -1;
    /**
     * Size in dip: 105 on tablets and 68 otherwise. getListTo converts it to pixels.
     */
    int listTo;
    float touchDownY = -1.0F;
    /**
     * Scaled system touch slop in pixels, loaded in initData.
     */
    int touchSlop;
    /**
     * The pager rests at y = expandedOffset when expanded and at expandedOffset - collapseDelta
     * when collapsed.
     */
    int expandedOffset;
    int collapseDelta;
    /**
     * The top bar sits at y = -listHeight when collapsed and at 0 when expanded.
     */
    int listHeight;
    boolean dragging;
    boolean animating;
    /**
     * animateIn runs only while this is false and animateOut only while it is true; initData
     * starts it as true.
     */
    boolean expanded;
    private View headerBox;
    View topBarBox;
    private TextView supportButton;
    private TextView addToWxText;
    int initialTab;
    int initialPosition;
    /**
     * -100 means no position has been recorded. Restores happen only for values >= 0, so a tab
     * that was never hidden keeps its own scroll.
     */
    private int everyDayPosition = -100;
    private int hotContributePosition = -100;
    private int photographyPosition = -100;
    /**
     * Grid box translationX while collapsed; it is 0 when expanded.
     */
    int translationOffset;
    WallpaperListAdModel promoteAd;
    List<PromoteAppModel> promoteApps;
    XiaoMeiWeiXinModel weixinModel;
    /**
     * Selected tab label, or null before the first selection. animateTabScaleDuration skips its
     * animation when the previous label is null.
     */
    private TextView currentTabView = null;
    /**
     * While this is false, animateIn and animateOut return without animating.
     */
    boolean animationEnabled = false;

    /**
     * Receives hide, login-needed and ready callbacks. While it is null, those events reach no
     * one.
     */
    private OnHideGridClickListener hideGridListener;

    public GridController(Context context, FragmentManager fragmentManager, int width, CategoryModel currentCategory, int currItem) {
        super(context, fragmentManager, width, currentCategory, currItem);
    }

    @Override
    protected void onPreInit(Object... objects) {
        // Reads tab, category and position from the varargs in that order. A missing or mistyped
        // argument stops the reads there: if objects[1] is not a CategoryModel, initialTab is set
        // but currentCategory and initialPosition keep their old values.
        try {
            initialTab = (Integer) objects[0];
            currentCategory = (CategoryModel) objects[1];
            initialPosition = (Integer) objects[2];
        } catch (Throwable e) {
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Backed by the activity's support fragment manager; initViews and the fragment getters
        // need this adapter.
        pagerAdapter = new GridPagerAdapter(activity.getSupportFragmentManager());

        hideGridHandler = new Handler();
        touchSlop = ViewConfiguration.get(getApplicationContext()).getScaledTouchSlop();
        displayMetrics = getResources().getDisplayMetrics();
        dragging = false;
        animating = false;
        // The screen starts expanded, so the first animation that can run is animateOut.
        expanded = true;

        if (DeviceUtil.isTablet(getApplicationContext())) {
            // For example, 105 dip on a density-2.0 tablet becomes 210 px in getListTo, and 68 dip
            // on a phone becomes 136 px.
            listTo = 105;
        } else {
            listTo = 68;
        }
        
        // The promo comes from cached JSON. promoteApps is filled from its app list through
        // filterInstalledApps only when a promo parsed; otherwise it stays null.
        promoteAd = PromoteParser.parseWallpaperListAd(getApplicationContext(), JsonCache.getInstance(getApplicationContext()).getPromoteListJsonStr());
        if (promoteAd != null) {
            promoteApps = PromoteParser.filterInstalledApps(getApplicationContext(), promoteAd.getPromoteAppList());
        }

        // initViews calls isShow on this parsed model when it chooses the top-bar button.
        weixinModel = PromoteParser.parseXiaoMeiWeiXin(getApplicationContext(), JsonCache.getInstance(getApplicationContext()).getXiaoMeiWxJson());
        // Creates the WeChat API handle for this activity and registers the same app id string
        // with it.
        wxApi = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", false);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }


    @Override
    protected void initViews() {
        super.initViews();
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflates into this controller itself, so findViewById on either this or view finds the
        // same children.
        View view = inflater.inflate(R.layout.view_controller_grid, this);

        ZMScrollView tabScrollView = (ZMScrollView) findViewById(R.id.grid_tab_scroll_view);
        tabScrollView.setScrollable(false);//禁止滑动

        gridRootBox = view.findViewById(R.id.grid_root_box);  //最外部的容器

        headerBox = view.findViewById(R.id.grid_header_box);  //顶部区域

        topBarBox = view.findViewById(R.id.grid_root_header_box); //顶部区域


        /**
         * 顶部功能按钮设置
         */
        supportButton = (TextView) view.findViewById(R.id.grid_support_btn);

        /**
         * 如果本地有则首先显示微信加好友的
         */
        if (weixinModel.isShow()) {
            // When the WeChat model is shown, it overrides any promo type and uses the WeChat icon
            // with its own title.
            supportButton.setVisibility(View.VISIBLE);
            supportButton.setText(weixinModel.getTitle());
            supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_icon_weixin,0,0,0);
        } else {
            // With no promo or an empty type, the button is hidden. The types support, webview,
            // wechat and zuiapp each show the promo title with their own icon; any other type
            // hides the button.
            if (promoteAd == null || TextUtils.isEmpty(promoteAd.getType())) {
                supportButton.setVisibility(GONE);
            } else if (promoteAd.getType().equals("support")) {          // 支持
                supportButton.setVisibility(View.VISIBLE);
                supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feedback,0,0,0);
                supportButton.setText(promoteAd.getTitle());
            } else if (promoteAd.getType().equals("webview")) {  //福利
                supportButton.setVisibility(View.VISIBLE);
                supportButton.setText(promoteAd.getTitle());
                supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_icon_welfare,0,0,0);
            } else if (promoteAd.getType().equals("wechat")) { //微信
                supportButton.setVisibility(View.VISIBLE);
                supportButton.setText(promoteAd.getTitle());
                supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_icon_weixin,0,0,0);
            } else if (promoteAd.getType().equals("zuiapp")) {  //应用
                supportButton.setVisibility(View.VISIBLE);
                supportButton.setText(promoteAd.getTitle());
                supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_icon_zui,0,0,0);
            } else {
                supportButton.setVisibility(GONE);
            }
        }



        /**
         * 投稿功能设置
         */

        contributeButton = (ImageButton) view.findViewById(R.id.grid_contribute_btn);

        // 广告
        deerBox = (RelativeLayout) view.findViewById(R.id.grid_youwu_btn);
        addToWxText = (TextView) view.findViewById(R.id.days_add_to_wx_tv);

        if (deerBox != null) {
            // The online switch gates the ad entry. When it is off or unreadable, the entry stays
            // hidden even if an ad is cached.
            boolean switchEnabled = getSwitchSettings();
            if (switchEnabled) {
                deerBox.setVisibility(View.VISIBLE);
                // Starts 100 dip below its laid-out place, for example 300 px at density 3.
                deerBox.setTranslationY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics));
                JsonCache jCache = JsonCache.getInstance(getContext());
                // Picks one random ad from the cached bottom-left ad list; a null result hides the
                // entry.
                final NewAdModel model = PromoteDbUtil.getRandomNewAd(getContext(), jCache.getAdWallpaperListBottomLeft());

                if (model != null) {
                    // When the ad has no entry title, the label keeps its layout text.
                    if(!TextUtils.isEmpty(model.getEnterTitle())) {
                        addToWxText.setText(model.getEnterTitle());
                    }
                    deerBox.setVisibility(View.VISIBLE);
                    deerBox.setOnClickListener(new BottomAdClickListener(this, model));
                } else {
                    deerBox.setVisibility(View.GONE);
                }
            } else {
                deerBox.setVisibility(View.GONE);
            }
        }
        tabInvisibleBox = (LinearLayout) view.findViewById(R.id.grid_tab_invisible_box);
        /**
         * TABBOX区域
         */
        everyDayBox = view.findViewById(R.id.grid_every_day_box);
        hotContributeBox = view.findViewById(R.id.grid_hot_contribute_box);
        photographyBox = view.findViewById(R.id.grid_photography_box);

        gridBox = (RelativeLayout) view.findViewById(R.id.grid_box);
        gridTopBarBox = (RelativeLayout) view.findViewById(R.id.grid_top_bar_box);
        everyDayText = (TextView) view.findViewById(R.id.grid_every_day_text);
        hotContributeText = (TextView) view.findViewById(R.id.grid_hot_contribute_text);
        photographyText = (TextView) view.findViewById(R.id.grid_photo_graphy_text);
        tabWidget = (MyTabWidget) view.findViewById(R.id.grid_horizontal_scroll_view);
        categoryView1 = view.findViewById(R.id.grid_category_view1);
        categoryView2 = view.findViewById(R.id.grid_category_view2);
        categoryView3 = view.findViewById(R.id.grid_category_view3);
        categoryView31 = view.findViewById(R.id.grid_category_view31);
        categoryView4 = view.findViewById(R.id.grid_category_view4);
        categoryView5 = view.findViewById(R.id.grid_category_view5);

        contentPager = (GridCategoryViewPager) view.findViewById(R.id.grid_view_pager);

        // Queues ViewPagerPostTask to run later on the UI thread, after this setup has returned.
        contentPager.post(new ViewPagerPostTask(this));

        headerBox.setFocusable(true);
        headerBox.setFocusableInTouchMode(true);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setGridViewController(this);
        contentPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // There are three pages, so a limit of 3 keeps each created page's fragment alive while
        // another page shows. This lets restorePosition reach off-screen tabs.
        contentPager.setOffscreenPageLimit(3);
        pagerAdapter.refresh();
    }

    @Override
    protected void initWidgetActions() {

        // Each listener holds this controller and works through its package-visible fields. Every
        // view used here must already be set by initViews.
        supportButton.setOnClickListener(new TopBarClickListener(this));
        gridBox.setOnClickListener(new BoxClickListener(this));
        // These layout listeners run after layout passes, once the sizes of the tab box and top
        // bar are known.
        tabInvisibleBox.getViewTreeObserver().addOnGlobalLayoutListener(new TabBoxLayoutListener(this));
        contributeButton.setOnClickListener(new GridContributeClickListener(this));
        gridTopBarBox.getViewTreeObserver().addOnGlobalLayoutListener(new TopBarLayoutListener(this));
        everyDayText.setOnClickListener(new EveryDayTextClickListener(this));
        everyDayBox.setOnClickListener(new EveryDayBoxClickListener(this));
        hotContributeText.setOnClickListener(new HotContributeTabClickListener(this));
        hotContributeBox.setOnClickListener(new HotContributeBoxClickListener(this));
        photographyText.setOnClickListener(new PhotographyTabClickListener(this));
        photographyBox.setOnClickListener(new PhotographyBoxClickListener(this));
        contentPager.setOnPageChangeListener(new PageChangeListener(this));

    }

    /**
     * =========================全区域方法调用==========================
     */
    public void getLastExitPosition() {
        //把前面的grid位置记录下，退出的时候再把原界面的位置滚动
        EverydayGridFragment fragment = getEveryDayFragment();
        // A fragment that has not been created leaves its saved value unchanged, initially -100.
        if (fragment != null) {
            everyDayPosition = fragment.getLastPosition();
        }
        HotContributeGridFragment hot = getHotContributeFragment();
        if (hot != null) {
            hotContributePosition = hot.getLastPosition();
        }
        PhotographyGridFragment photography = getPhotographyFragment();
        if (photography != null) {
            photographyPosition = photography.getLastPosition();
        }
    }

    public void onShowGridViewEventsBySelf(int tab, List<ImageModel> imageModels, int position) {

        // Resets the 0.1 alpha dimming that resetView applies before switching tabs.
        pagerAdapter.setShown(true);

        tabWidget.setAlpha(1f);
        everyDayText.setAlpha(1f);
        hotContributeText.setAlpha(1f);
        photographyText.setAlpha(1f);

        // For tabs 0–2, the chosen tab's fragment gets the images at the given position, the other
        // two restore their saved positions, and scrollPending makes the select call scroll the
        // tab strip. For example, tab 1 scrolls the strip to tabOffset; 10 is passed both as
        // smoothScrollTo's y and as the scale duration in ms.
        if (tab == 0) {
            EverydayGridFragment everyDay = getEveryDayFragment();
            if (everyDay != null) {
                everyDay.setImages(imageModels, position);
            }

            HotContributeGridFragment hotContribute = getHotContributeFragment();
            if (hotContribute != null && hotContributePosition >= 0) {
                hotContribute.restorePosition(hotContributePosition);
            }

            PhotographyGridFragment photography = getPhotographyFragment();
            if (photography != null && photographyPosition >= 0) {
                photography.restorePosition(photographyPosition);
            }

            scrollPending = true;
            selectEveryDayTab(10, 10);
            currentTabView = everyDayText;
            everyDayText.setSelected(true);
            hotContributeText.setSelected(false);
            photographyText.setSelected(false);
            // Shrinks the two unselected labels to 0.85 scale.
            animateTabScale(hotContributeText, photographyText);
        } else if (tab == 1) {
            HotContributeGridFragment hotContribute = getHotContributeFragment();
            if (hotContribute != null) {
                hotContribute.setImages(imageModels, position);
            }

            EverydayGridFragment everyDay = getEveryDayFragment();
            if (everyDay != null && everyDayPosition >= 0) {
                everyDay.restorePosition(everyDayPosition);
            }

            PhotographyGridFragment photography = getPhotographyFragment();
            if (photography != null && photographyPosition >= 0) {
                photography.restorePosition(photographyPosition);
            }

            scrollPending = true;
            selectHotContributeTab(10, 10);

            currentTabView = hotContributeText;
            everyDayText.setSelected(false);
            hotContributeText.setSelected(true);
            photographyText.setSelected(false);
            animateTabScale(everyDayText, photographyText);
        } else if (tab == 2) {
            PhotographyGridFragment photography = getPhotographyFragment();
            if (photography != null) {
                photography.setImages(imageModels, position);
            }

            HotContributeGridFragment hotContribute = getHotContributeFragment();
            if (hotContribute != null && hotContributePosition >= 0) {
                hotContribute.restorePosition(hotContributePosition);
            }

            EverydayGridFragment everyDay = getEveryDayFragment();
            if (everyDay != null && everyDayPosition >= 0) {
                everyDay.restorePosition(everyDayPosition);
            }

            scrollPending = true;
            selectPhotographyTab(10, 10);

            currentTabView = photographyText;
            everyDayText.setSelected(false);
            hotContributeText.setSelected(false);
            photographyText.setSelected(true);
            animateTabScale(everyDayText, hotContributeText);

        } else if (tab == 3) {
            // Tab 3 acts only when the category child controller is inflated and its list is
            // showing. The image list is not used in that case.
            if (categoryChildController != null && categoryChildController.isInflate() && categoryChildController.isCategoryListShown()) {
                categoryChildController.resumeLoadListening();
                categoryChildController.updateCurrItem(position);
            }
        }
        /**
         * 每次打开添加scrollListener到fragment中
         */
        pagerAdapter.addScrollListener(scrollListener);

        /**
         * 每次打开添加touchListener到fragment中
         */
        pagerAdapter.addTouchListener(touchListener);

    }

    public void resetView(int tab) {

        // Acts only when the requested tab is not already current. performClick runs that label's
        // click listener; for tabs 1 and 2, that switches the pager page or scrolls the grid to
        // the top. The labels stay dimmed until onShowGridViewEventsBySelf restores alpha 1.
        if (tab == 0 && currentTabView != everyDayText) {
            tabWidget.setAlpha(0.1f);
            everyDayText.setAlpha(0.1f);
            hotContributeText.setAlpha(0.1f);
            photographyText.setAlpha(0.1f);

            everyDayText.performClick();
            currentTabView = everyDayText;
            everyDayText.setSelected(true);
            hotContributeText.setSelected(false);
            photographyText.setSelected(false);

            animateTabScale(hotContributeText, photographyText);
        } else if (tab == 1 && currentTabView != hotContributeText) {
            tabWidget.setAlpha(0.1f);
            everyDayText.setAlpha(0.1f);
            hotContributeText.setAlpha(0.1f);
            photographyText.setAlpha(0.1f);

            hotContributeText.performClick();
            currentTabView = hotContributeText;
            everyDayText.setSelected(false);
            hotContributeText.setSelected(true);
            photographyText.setSelected(false);

            animateTabScale(everyDayText, photographyText);

        } else if (tab == 2 && currentTabView != photographyText) {
            tabWidget.setAlpha(0.1f);
            everyDayText.setAlpha(0.1f);
            hotContributeText.setAlpha(0.1f);
            photographyText.setAlpha(0.1f);

            photographyText.performClick();
            currentTabView = photographyText;
            everyDayText.setSelected(false);
            hotContributeText.setSelected(false);
            photographyText.setSelected(true);
            animateTabScale(everyDayText, hotContributeText);
        }
    }

    /**
     * =================事件==================
     */
    @Subscribe
    public void onContributeClickEvent(ContributeClickEvent event) {
        // Wraps this controller in a ContributeClickEventHandler and passes it through the same
        // throttled, login-checked path as doContributeEvent.
        doContributeEvent(new ContributeClickEventHandler(this));
    }

    @Subscribe
    public void onNiceClickEvent(NiceClickEvent event) {

        // Whether the share auth is valid decides between the login-needed and ready callbacks;
        // with no listener, neither is called.
        UserSession session = UserSession.getInstance(getApplicationContext());

        if (!session.isShareAuthValid()) {
            if (hideGridListener != null) {
                hideGridListener.onNiceNeedLogin(event);
            }
        } else {
            if (hideGridListener != null) {
                hideGridListener.onNiceReady(event);
            }
        }
    }

    /**
     * ============动画=============
     */
    final void animateIn(long startDelay) {
        // Expands the layout: the top bar goes from y = -listHeight to 0, the pager from
        // expandedOffset - collapseDelta to expandedOffset, and the grid box from translationX
        // translationOffset to 0. With listHeight 200, expandedOffset 300 and collapseDelta 100,
        // the pager moves from 200 to 300.
        if (expanded || !animationEnabled) {
            return;
        } else {

            animateLayout(-listHeight, 0, expandedOffset - collapseDelta, expandedOffset, 0.9f, 1.f, translationOffset, 0, startDelay, true);
            return;
        }
    }

    final void animateOut(long startDelay) {
        if (!expanded || !animationEnabled) {
            return;
        } else {
            // Reverses animateIn: the top bar slides to -listHeight, the pager rises by
            // collapseDelta and the grid box shifts to translationOffset.
            animateLayout(0, -listHeight, expandedOffset, expandedOffset - collapseDelta, 1.0f, 0.9f, 0, translationOffset, startDelay,
                    false);
            return;
        }

    }

    private void animateLayout(float topBoxYFrom, float topBoxYTo, float contentPagerYFrom, float contentPagerYTo, float scaleFrom, float scaleTo,
                               float gridXFrom, float gridXTo,
                               long startDelay, boolean toExpanded) {

        // The top bar and pager animate their absolute y, while the grid box animates
        // translationX. All three run 300 ms with deceleration.
        ObjectAnimator offsetAnim = ObjectAnimator.ofFloat(topBarBox, "y", topBoxYFrom, topBoxYTo);
        ObjectAnimator pagerAnim = ObjectAnimator.ofFloat(contentPager, "y", contentPagerYFrom, contentPagerYTo);
        ObjectAnimator gridBoxAnim = ObjectAnimator.ofFloat(gridBox, "translationX", gridXFrom, gridXTo);

        offsetAnim.setDuration(300L);
        pagerAnim.setDuration(300L);
        gridBoxAnim.setDuration(300L);

        offsetAnim.setInterpolator(new DecelerateInterpolator());
        pagerAnim.setInterpolator(new DecelerateInterpolator());
        gridBoxAnim.setInterpolator(new DecelerateInterpolator());

        offsetAnim.setStartDelay(startDelay);
        pagerAnim.setStartDelay(startDelay);
        gridBoxAnim.setStartDelay(startDelay);

        // Only the top-bar animator carries the listener; all three share duration and delay, so
        // they end together and toExpanded tells it which state was reached.
        offsetAnim.addListener(new ExpandAnimationListener(this, toExpanded));
        offsetAnim.start();
        pagerAnim.start();
        gridBoxAnim.start();
    }


    /**
     * =============切换TAB=============
     */

    /**
     * 切换到每日一美
     */
    final void selectEveryDayTab(int scrollY, int duration) {
        // Every-day sits at tabOffset * 2 on the strip. scrollPending is consumed here, so one
        // request causes at most one strip scroll.
        if (scrollPending) {
            scrollPending = false;
            tabWidget.smoothScrollTo(tabOffset * 2, scrollY);
        }

        everyDayText.setSelected(true);
        hotContributeText.setSelected(false);
        photographyText.setSelected(false);

        // Must run before currentTabView is reassigned, because it shrinks the previously selected
        // label.
        animateTabScaleDuration(currentTabView, everyDayText, duration);

        currentTabView = everyDayText;
    }

    /**
     * 切换到精彩投稿
     */
    final void selectHotContributeTab(int scrollY, int duration) {
        if (scrollPending) {
            scrollPending = false;
            // Hot contribute sits at tabOffset on the strip.
            tabWidget.smoothScrollTo(tabOffset, scrollY);
        }

        everyDayText.setSelected(false);
        hotContributeText.setSelected(true);
        photographyText.setSelected(false);

        animateTabScaleDuration(currentTabView, hotContributeText, duration);
        currentTabView = hotContributeText;
    }

    final void selectPhotographyTab(int scrollY, int duration) {
        if (scrollPending) {
            scrollPending = false;
            // Photography sits at the strip's start, x = 0.
            tabWidget.smoothScrollTo(0, scrollY);
        }

        everyDayText.setSelected(false);
        hotContributeText.setSelected(false);
        photographyText.setSelected(true);

        animateTabScaleDuration(currentTabView, photographyText, duration);
        currentTabView = photographyText;
    }

    private void animateTabScale(final TextView firstTab, final TextView secondTab) {
        // Snaps both labels from 1 to 0.85 scale in 5 ms. It does nothing if either label is null.
        if (firstTab != null && secondTab != null) {
            AnimatorSet scaleAnim = new AnimatorSet();

            Animator firstScaleX = ObjectAnimator.ofFloat(firstTab, "ScaleX", 1.f, 0.85f);
            Animator firstScaleY = ObjectAnimator.ofFloat(firstTab, "ScaleY", 1.f, 0.85f);
            Animator secondScaleX = ObjectAnimator.ofFloat(secondTab, "ScaleX", 1.f, 0.85f);
            Animator secondScaleY = ObjectAnimator.ofFloat(secondTab, "ScaleY", 1.f, 0.85f);

            scaleAnim.playTogether(firstScaleX, firstScaleY, secondScaleX, secondScaleY);
            scaleAnim.setDuration(5);
            scaleAnim.start();
            scaleAnim.addListener(new TabScaleEndListener(this));
        }
    }

    private void animateTabScaleDuration(final TextView previousTab, final TextView selectedTab, int duration) {
        // Shrinks the previous label from 1 to 0.85 and grows the selected one from 0.85 to 1,
        // both over duration ms.
        if (previousTab != null && selectedTab != null) {
            AnimatorSet scaleAnim = new AnimatorSet();

            Animator previousScaleX = ObjectAnimator.ofFloat(previousTab, "ScaleX", 1f, 0.85f);
            Animator previousScaleY = ObjectAnimator.ofFloat(previousTab, "ScaleY", 1f, 0.85f);
            Animator selectedScaleX = ObjectAnimator.ofFloat(selectedTab, "ScaleX", 0.85f, 1f);
            Animator selectedScaleY = ObjectAnimator.ofFloat(selectedTab, "ScaleY", 0.85f, 1f);

            scaleAnim.playTogether(previousScaleX, previousScaleY, selectedScaleX, selectedScaleY);
            scaleAnim.setDuration(duration);
            scaleAnim.start();
            scaleAnim.addListener(new TabSwitchScaleListener(this));
        }
    }

    /**
     * ===========Gette r方法===============
     */
    public ViewGroup getContentBox() {
        return contentPager;
    }

    public View getContributeBox() {
        return contributeButton;
    }

    public int getCurrItem() {
        // Returns 0 when the pager has not been created yet.
        return contentPager == null ? 0 : contentPager.getCurrentItem();
    }

    public View getDeerBox() {
        return deerBox;
    }

    public EverydayGridFragment getEveryDayFragment() {
        // Returns null while the adapter is unset; the same holds for the other two fragment
        // getters.
        return pagerAdapter == null ? null : pagerAdapter.everyDayFragment();
    }

    public HotContributeGridFragment getHotContributeFragment() {
        return pagerAdapter == null ? null : pagerAdapter.hotContributeFragment();
    }

    public float getListTo() {
        // Converts listTo from dip to pixels with the screen density, for example 68 dip at
        // density 3.0 gives 204 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, listTo, displayMetrics);
    }

    public PhotographyGridFragment getPhotographyFragment() {
        return pagerAdapter == null ? null : pagerAdapter.photographyFragment();
    }

    public View getTopBarBox() {
        return this.topBarBox;
    }

    /**
     * 读取友盟在线参数开关
     */
    private boolean getSwitchSettings() {
        // A missing parameter, one that throws, or any value other than "true" (in any letter
        // case) yields false, because Boolean.parseBoolean returns false for null and other text.
        boolean enabled = false;
        try {
            enabled = Boolean.parseBoolean(
                    MobclickAgent.getConfigParams(getApplicationContext(), "WallpaperThirdSwitch"));
        } catch (Throwable e) {
        }

        return enabled;
    }

    @Override
    protected void doContributeEvent(ContributeCallback callback) {
        // Proceeds only when isFastClick returns false, i.e. the inverted result of the 500 ms
        // throttle gates the contribute flow.
        if (!ClickThrottle.isFastClick(500)) {
            // A valid share auth leads to onContributeReady; otherwise the listener gets
            // onContributeNeedLogin.
            UserSession session = UserSession.getInstance(getApplicationContext());
            if (!session.isShareAuthValid()) {
                if (hideGridListener != null) {
                    hideGridListener.onContributeNeedLogin(callback);
                }
            } else {
                if (hideGridListener != null) {
                    hideGridListener.onContributeReady(callback);
                }
            }
        }
    }

    public void onHideGridViewEventsBySelf(int currTab, boolean shouldRefreshOtherTab,
                                           int toPos, boolean switchCategory) {

        // Saves all three fragments' scroll positions first, so the next show can restore them.
        getLastExitPosition();

        // Tabs 1 and 2 notify the listener only when their fragment exists. Tabs 0 and 3 need only
        // a listener, and any other tab value notifies no one.
        if (currTab == 0) {
            if (hideGridListener != null) {
                hideGridListener.onHideGrid(currTab, shouldRefreshOtherTab, toPos, switchCategory);
            }
        } else if (currTab == 1) {
            if (hideGridListener != null && getHotContributeFragment() != null) {
                hideGridListener.onHideGrid(currTab, shouldRefreshOtherTab, toPos, switchCategory);
            }
        } else if (currTab == 2) {
            if (hideGridListener != null && getPhotographyFragment() != null) {
                hideGridListener.onHideGrid(currTab, shouldRefreshOtherTab, toPos, switchCategory);
            }
        } else if (currTab == 3) {
            if (hideGridListener != null) {
                hideGridListener.onHideGrid(currTab, shouldRefreshOtherTab, toPos, switchCategory);
            }
        }

        // The 800 ms delayed task is posted on every call, even when no listener was notified.
        hideGridHandler.postDelayed(new HideGridDelayedTask(this), 800L);
    }

    /**
     * 为grid的几个可点击区域设置滚动监听
     */
    AbsListView.OnScrollListener scrollListener = new GridScrollListener(this);

    /**
     * 为grid区域设置touch监听
     */

    View.OnTouchListener touchListener = new GridTouchListener(this);

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnHideGridClickListener(OnHideGridClickListener listener) {
        this.hideGridListener = listener;
    }

}
