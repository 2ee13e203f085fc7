package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.api.ConfigApi;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.bus.event.NiceClickEvent;
import com.drarivo.wallpaper.ui.event.model.CategoryData;
import com.drarivo.wallpaper.ui.event.model.FadeOutEvent;
import com.drarivo.wallpaper.ui.event.model.ImageSetChangedEvent;
import com.drarivo.wallpaper.ui.event.model.ItemClickEvent;
import com.drarivo.wallpaper.ui.event.model.NiceSuccessEvent;
import com.drarivo.wallpaper.ui.view.GridController;
import com.drarivo.wallpaper.ui.view.GridManager;
import com.drarivo.wallpaper.ui.view.ImagePagerController;
import com.drarivo.wallpaper.ui.widget.HelpDialog;
import com.drarivo.wallpaper.ui.widget.HelpDialogCallback;

import com.loopj.android.http.AsyncHttpClient;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * The main screen: the every-day wallpapers in a full-screen pager with their date and
 * description, and the preview, share and login overlays above them.
 */
public class WallpaperActivity extends BackKeyHandlingActivity implements GridHostActivity {

    /**
     * The every-day list's key; loads run under it, and the listener gets it back as the tag.
     */
    static final String EVERY_DAY_KEY = "WallpaperActivity";

    /**
     * One listener at a time; a new one replaces the old, and with none the load calls are
     * dropped.
     */
    private ImageLoadListener imageLoadListener;

    GridController gridController;

    /** The grid row whose like was tapped last, waiting for the login check and the server. */
    private ItemClickEvent gridNice;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_wallpaper);
        contentContainer = (ViewGroup) findViewById(R.id.content_container);
        shareContainer = (ViewGroup) findViewById(R.id.share_container);
        previewContainer = (ViewGroup) findViewById(R.id.preview_container);
        drawer = (SlidingDrawer) findViewById(R.id.drawer);
        overlayView = findViewById(R.id.overlay_view);
        mainControls = findViewById(R.id.main_controls);
        exitContainer = (ViewGroup) findViewById(R.id.exit_container);
        imageController = new ImagePagerController(this, getSupportFragmentManager());
        ((ViewGroup) findViewById(R.id.pager_container)).addView(imageController);
        infoLayout = findViewById(R.id.info_layout);
        gridController = new GridController(this, getSupportFragmentManager(), getGridPagerItem(),
                getLastCategoryModel(), getPosition());
        gridController.setOnHideGridClickListener(new GridHideListener(this));
        // Kept hidden until showGrid.
        gridController.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.grid_container)).addView(gridController);
        gridManager = new GridManager(gridController);
        // Called last, once every field above is assigned.
        super.initViews();
    }

    @Override
    protected void initData() {
        // The pager listener and load-more callback are set before the first load below.
        setListener(new EveryDayPagerListener(this));
        imageController.setLoadMoreCallback(new EveryDayMoreCallback(this));
        // One object does both jobs: it marks the button on a like and refreshes it on every page
        // change.
        NiceButtonUpdater niceButton = new NiceButtonUpdater((TextView) findViewById(R.id.nice_btn), imageController);
        niceViewUpdater = niceButton;
        imageController.setPageCallback(niceButton);
        loadExitAd();
        ConfigApi.fetchGlobalConfig(this, new AsyncHttpClient(), new GlobalConfigHandler(this));
        // Logs from earlier runs are sent once each time this screen starts.
        LogUploadHandler.uploadSavedLogs(this);
        load(EVERY_DAY_KEY);
        // the help shows on a first start (and after an upgrade from before 20006) until a tap closes it
        final AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.checkAndUpgradeVersion();
        if (!preferences.isShownDirection1()) {
            HelpDialog help = new HelpDialog(this);
            help.setCallback(new HelpDialogCallback() {
                @Override
                public void onClosed() {
                    // Only closing sets the flag; leaving without closing shows the help again
                    // next start.
                    preferences.setShownDirection1(true);
                }
            });
            help.show();
        }
    }

    @Override
    protected void initListeners() {
        MainButtonListener buttonListener = new MainButtonListener(this);
        findViewById(R.id.preview_btn).setOnClickListener(buttonListener);
        findViewById(R.id.share_btn).setOnClickListener(buttonListener);
        findViewById(R.id.nice_btn).setOnClickListener(buttonListener);
        findViewById(R.id.desc_edit_btn).setOnClickListener(buttonListener);
        findViewById(R.id.grid_btn).setOnClickListener(buttonListener);
        findViewById(R.id.about_btn).setOnClickListener(buttonListener);
        drawer.setOnDrawerOpenListener(buttonListener);
        drawer.setOnDrawerCloseListener(buttonListener);
        CompoundButton daily = (CompoundButton) findViewById(R.id.daily_change_switch);
        // Set before the listener, so restoring the saved state does not reschedule or cancel the
        // alarm.
        daily.setChecked(AppPreferences.getInstance(this).isEveryDayUpdate());
        daily.setOnCheckedChangeListener(buttonListener);
        CompoundButton wifi = (CompoundButton) findViewById(R.id.wifi_only_switch);
        // Same order as the daily switch, so the saved value is not written back.
        wifi.setChecked(AppPreferences.getInstance(this).isEveryDayOnlyWifi());
        wifi.setOnCheckedChangeListener(buttonListener);
    }

    /**
     * Asks for the page after the last every-day wallpaper held, unless one is loading or none is
     * left.
     */
    void loadNextPage() {
        List<ImageModel> list = imageController.getEveryDayList();
        // Nothing is held yet, no page is left, or one is already loading.
        if (list == null || list.isEmpty() || !everyDayHasNext() || isEveryDayLoading()) {
            return;
        }
        // The last wallpaper's publish time is the cursor, so the next page starts after it.
        loadPage(EVERY_DAY_KEY, false, EveryDayLoadType.MORE,
                DateHelper.toTimestamp(list.get(list.size() - 1).getPubTime()));
    }

    /**
     * Every every-day page reaches the pager: a further page is added, a restored list returns to
     * its saved position, any other list replaces the shown one.
     */
    void onEveryDayLoaded(EveryDayLoadType loadType, List<ImageModel> images) {
        // A failed parse leaves the pager as it was.
        if (images == null) {
            return;
        }
        if (loadType == EveryDayLoadType.MORE) {
            imageController.appendImages(ImagePagerController.TYPE_EVERY_DAY, images);
        } else if (loadType == EveryDayLoadType.COMEBACK) {
            imageController.setImages(ImagePagerController.TYPE_EVERY_DAY, images, getEveryDayPosition());
        } else {
            // Keeps the current index, so a refresh does not move the pager.
            imageController.setImages(ImagePagerController.TYPE_EVERY_DAY, images,
                    imageController.getPager().getCurrentItem());
        }
    }

    void onImagesLoadStart(String key) {
        if (imageLoadListener != null) {
            imageLoadListener.onLoadStart(key);
        }
    }

    void onImagesLoaded(String key, boolean refresh, EveryDayLoadType loadType,
                        ImageModelList list) {
        if (imageLoadListener != null) {
            // Both enums must have the same constant names, or valueOf throws.
            imageLoadListener.onLoadFinished(key, refresh, LoadType.valueOf(loadType.name()), list);
        }
    }

    void onImagesLoadFailed(String key) {
        if (imageLoadListener != null) {
            imageLoadListener.onLoadFailed(key);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no bus event reaches an activity being destroyed.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * A tapped grid item leaves the grid for that wallpaper in the pager.
     */
    @Subscribe
    public void onFadeOut(FadeOutEvent event) {
        gridController.onHideGridViewEventsBySelf(event.getSourceType(), false, event.getPosition(), false);
    }

    /**
     * A like tapped on a grid row goes through the grid's login check as a NiceClickEvent (a
     * NiceSuccessEvent is an ItemClickEvent too, and is no tap).
     */
    @Subscribe
    public void onGridNiceClick(ItemClickEvent event) {
        if (!(event instanceof NiceSuccessEvent)) {
            // Only the last tap is kept; a second one before the answer replaces it.
            gridNice = event;
            BusProvider.getInstance().post(new NiceClickEvent(event.getModel()));
        }
    }

    /**
     * The grid row's like, past the login: said to be done already, or sent to the server.
     */
    void niceGridItem() {
        ItemClickEvent event = gridNice;
        // the client the like threads send with (the every-day lists keep one of their own)
        BaseSharePreviewActivity sender = this;
        if (sender.httpClient == null) {
            sender.httpClient = new AsyncHttpClient();
        }
        new CategoryNiceCheckThread(this, event.getModel().getId(), new CategoryData(event.getPosition(),
                event.getForegroundView(), event.getModel(), event.getPosition(), 0, null, event.getSourceType())).start();
    }

    /**
     * A like being sent: the grid row that asked for it counts it.
     */
    @Subscribe
    public void onImageSetChanged(ImageSetChangedEvent event) {
        ItemClickEvent item = gridNice;
        // Compared by reference, so only the same model object counts, not an equal one.
        if (item != null && item.getModel() == event.getImage()) {
            BusProvider.getInstance().post(new NiceSuccessEvent(item.getSourceType(), item.getModel(), item.getContainer(),
                    item.getTitleView(), item.getIconView(), item.getForegroundView(), item.getPosition()));
        }
    }

    /**
     * Shows the images of the grid's tab in the pager at the tapped one and hides the grid; the
     * date and description box, left gone by a login over the grid, shows again.
     */
    void showInPager(int imageType, List<ImageModel> images, int position) {
        // A null list or negative position leaves the pager as it is, but the grid still hides.
        if (images != null && position >= 0) {
            imageController.setImages(imageType, images, position);
        }
        hideGrid();
    }

    /**
     * Brings the grid back over the pager, at the tab of the images the pager shows and at the
     * wallpaper shown.
     */
    void showGrid() {
        int type = imageController.getCurrImageType();
        int position = imageController.getPager().getCurrentItem();
        // The grid tab index follows the pager's image type; any other type opens tab 0 with the
        // every-day list.
        if (type == ImagePagerController.TYPE_HOT_CONTRIBUTE) {
            gridController.onShowGridViewEventsBySelf(1, imageController.getHotContributeList(), position);
        } else if (type == ImagePagerController.TYPE_PHOTOGRAPHY) {
            gridController.onShowGridViewEventsBySelf(2, imageController.getPhotographyList(), position);
        } else if (type == ImagePagerController.TYPE_CATEGORY) {
            gridController.onShowGridViewEventsBySelf(3, imageController.getCategoryList(), position);
        } else {
            gridController.onShowGridViewEventsBySelf(0, imageController.getEveryDayList(), position);
        }
        // Shown only after the tab and position are set.
        gridController.setVisibility(View.VISIBLE);
    }

    void showPreview() {
        showPreviewViews();
    }

    void showShare() {
        showShareViews();
    }

    @Override
    public void setImageLoadListener(ImageLoadListener listener) {
        this.imageLoadListener = listener;
    }

    @Override
    public void attachFragment(String tag) {
        load(tag);
    }

    @Override
    public void loadImages(String tag, boolean refresh, LoadType loadType, long timestamp) {
        // The reverse mapping; the names must match here too, or valueOf throws.
        loadPage(tag, refresh, EveryDayLoadType.valueOf(loadType.name()), timestamp);
    }
}
