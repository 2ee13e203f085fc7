/*
 * Base for native ad sources that keep a list of loaded ads. Subclasses supply the app and
 * position ids. loadAd builds one NativeAD with an AgentAdListener and asks for a count read from
 * stored JSON config. That listener fills items and passes status changes to statusListener.
 * Callers read the list, label each row with getButtonText and pass clicks through clickAd.
 */
package com.drarivo.wallpaper.ui.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wallpaper.app.R;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.drarivo.wallpaper.logic.db.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class NativeAdProvider {
    protected Context context;
    protected NativeAD nativeAd;
    /**
     * Shared with AgentAdListener, which clears and refills it on each non-empty load. getItems
     * hands out this same list, so holders see those changes.
     */
    List<NativeAdItem> items;
    StatusListener statusListener;

    public NativeAdProvider(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        MultiProcessFlag.setMultiProcess(true);
    }

    /**
     * 获取广点通广告的请求次数
     */
    private int getRequestAdCount() {

        // Defaults to 10. A stored {"request_ad_count":3} gives 3, while a blank string, a missing
        // key or JSON that fails to parse keeps 10.
        int requestCount = 10;

        String adInfoStr = AppPreferences.getInstance(context).getWallpaperListGdtJsonString();
        if (!TextUtils.isEmpty(adInfoStr)) {
            try {
                JSONObject config = new JSONObject(adInfoStr);
                requestCount = config.optInt("request_ad_count", requestCount);
            } catch (Throwable e) {
                // malformed config: keep the default count
            }
        }
        return requestCount;
    }

    protected abstract String getAppId();
    protected abstract String getPosId();

    public String getButtonText(NativeADDataRef adRef) {
        String label;
        if(adRef==null){
            label = context.getResources().getString(R.string.GD_TU_more);
        } else {
            if (!adRef.isAPP()) {
                label = context.getResources().getString(R.string.GD_TU_look);
            } else {
                // Same mapping as AdProvider.getButtonText, but for the ad passed in, so each row
                // can show its own label. Null gives the more label.
                switch (adRef.getAPPStatus()) {
                    case 0:
                        label = context.getResources().getString(R.string.GD_TU_download);
                        break;
                    case 1:
                        label = context.getResources().getString(R.string.GD_TU_launch);
                        break;
                    case 2:
                        label = context.getResources().getString(R.string.GD_TU_upgrade);
                        break;
                    case 4:
                        label = String.format(context.getResources().getString(R.string.GD_TU_downloading), adRef.getProgress());
                        break;
                    case 8:
                        label = context.getResources().getString(R.string.GD_TU_install);
                        break;
                    case 16:
                        label = context.getResources().getString(R.string.GD_TU_retry);
                        break;
                    default:
                        label = context.getResources().getString(R.string.GD_TU_look);
                        break;
                }
            }
        }
        return label;
    }

    /**
     * Synchronized so two threads cannot both see nativeAd as null and build two. The count is
     * reread on every call, so a config change applies to the next load.
     */
    public synchronized void loadAd() {
        if (nativeAd==null) {
            nativeAd = new NativeAD(context, getAppId(), getPosId(), new AgentAdListener(this));
        }
        nativeAd.loadAD(getRequestAdCount());
    }

    public void clickAd(View view, NativeADDataRef adRef) {
        if(adRef!=null){
            adRef.onClicked(view);
        }
    }

    public List<NativeAdItem> getItems() {
        return this.items;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
