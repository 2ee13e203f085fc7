/*
 * Loads the latest-wallpaper feed and passes results to two optional listeners. load shows data at
 * once, from a list restored from saved state or else from the JSON cache, and schedules a server
 * reload 800 ms later when the cached list is missing, empty or its first item was not published
 * today. loadPage sends the request with EveryDayResponseHandler, which calls back into
 * handleResult; refreshes that succeed write the raw JSON back to the cache for the next load.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.ImageListLoader;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.ui.ad.SecondaryGdtAgent;

import java.util.List;

public abstract class EveryDayListActivity extends HotContributeBaseActivity {
    private int position;

    private List<ImageModel> everyDayList;

    /**
     * Built on the first getGridAdProvider call and reused afterwards.
     */
    private SecondaryGdtAgent gridAdProvider;

    EveryDayListener everyDayListener;
    ExtendedEveryDayListener extendedEveryDayListener;

    private boolean loading = false;
    private boolean hasNext = true;

    /**
     * Every-day requests have their own client; a new page cancels the one still running.
     */
    private AsyncHttpClient httpClient;

    public int getEveryDayPosition() {
        return position;
    }

    public boolean isEveryDayLoading() {
        return loading;
    }

    public boolean everyDayHasNext() {
        return hasNext;
    }

    public SecondaryGdtAgent getGridAdProvider() {
        if (gridAdProvider == null) {
            gridAdProvider = new SecondaryGdtAgent(this.getApplicationContext());
        }

        return gridAdProvider;
    }

    /**
     * The cache is written only when refresh is true and content is non-empty; load passes null
     * content, so replayed and cached lists never rewrite it, while the delayed UPDATE_CACHE
     * request does.
     */
    void handleResult(String keyword, boolean refresh, EveryDayLoadType loadType, String content, Object object) {
        if (null != object && object instanceof ImageModelList) {
            ImageModelList list = (ImageModelList) object;
            setEveryDayHasNext(list.isHasNext());
            if(refresh && !TextUtils.isEmpty(content)) {
                JsonCache.getInstance(getApplicationContext()).setJsonStr(content);
            }
            if (this.everyDayListener != null) {
                this.everyDayListener.onLoadSuccess(keyword, refresh, loadType, list);
            }
            if (this.extendedEveryDayListener != null) {
                this.extendedEveryDayListener.onLoadSuccess(keyword, refresh, loadType, list);
            }

        } else {
            if (this.everyDayListener != null) {
                this.everyDayListener.onLoadFailed(keyword);
            }
            if (this.extendedEveryDayListener != null) {
                this.extendedEveryDayListener.onLoadFailed(keyword);
            }
        }
    }

    /**
     * load passes true when parsing cached JSON; the response handler passes false.
     */
    final Object parseImageList(String result, boolean isFailure) {
        return ImageListLoader.parse(getApplicationContext(), result, isFailure);
    }

    private void loadGridAd() {
        getGridAdProvider().loadAd();
    }

    public void setListener(EveryDayListener listener) {
        this.everyDayListener = listener;
    }

    public void setExtendedListener(ExtendedEveryDayListener listener) {
        this.extendedEveryDayListener = listener;
    }


    /**
     * Calling again cancels the request still running on the shared client; lastId is sent with a
     * page size of 30, and the delayed cache reload passes 0.
     */
    public void loadPage(String keyword, boolean refresh, EveryDayLoadType loadType, long lastId) {
        if(httpClient != null) {
            httpClient.cancelAllRequests(true);
        }
        else {
            httpClient = new AsyncHttpClient();
        }

        WallpaperApi.getLatestWallpapers(getApplicationContext(), lastId, 30,
                httpClient, new EveryDayResponseHandler(this, keyword, refresh, loadType));
    }

    /**
     * Always starts the grid ad load first. A restored list is replayed as COMEBACK with no
     * reload; otherwise the cached JSON is parsed, and a result that is not a list reaches
     * handleResult as null and is reported as a failure.
     */
    public void load(String keyword) {
        loadGridAd();
        if (everyDayList != null) {
            ImageModelList list = new ImageModelList();
            list.setList(everyDayList);
            list.setHasNext(true);
            handleResult(keyword, true, EveryDayLoadType.COMEBACK, null, list);
        } else {
            Object o = parseImageList(JsonCache.getInstance(getApplicationContext()).getJsonStr(), true);
            ImageModelList list = null;
            if (o != null && o instanceof ImageModelList) {
                list = (ImageModelList) o;
            }
            handleResult(keyword, true, EveryDayLoadType.INIT, null, list);
            // reload from the server when the cached list is empty or outdated
            if(list==null || list.getList()==null || list.getList().isEmpty()
                    || !DateHelper.isToday(list.getList().get(0).getPubTime())) {
                handler.postDelayed(new EveryDayUpdateCacheRunnable(this, keyword), 800);
            }
        }
    }

    public void setEveryDayLoading(boolean loading) {
        this.loading = loading;
    }

    public void setEveryDayHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                // Position and list are read here and replayed by load.
                position = savedInstanceState.getInt("last_every_day_position");
                everyDayList = (List<ImageModel>) savedInstanceState.getSerializable("last_every_day_list");
            } else {
                position = 0;
                everyDayList = null;
            }
        } catch (Throwable tr) {

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Nothing is saved while the controller has no every-day list.
            if (imageController.getEveryDayList() != null) {
                outState.putInt("last_every_day_position", imageController.getEveryDayCurrItem());
                outState.putSerializable("last_every_day_list", imageController.getEveryDayList());
            }
        } catch (Throwable tr) {

        }

    }
}
