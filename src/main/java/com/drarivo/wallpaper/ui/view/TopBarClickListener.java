package com.drarivo.wallpaper.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.drarivo.wallpaper.ui.adapter.PromoteAppAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zuiapps.suite.utils.clipboard.ClipboardUtils;

import java.util.List;

/**
 * The top bar's promotion button, as the config labelled it: the WeChat account's id is copied
 * (and WeChat opened when installed), a web page opens in the app's web view, or the promoted
 * apps are listed to open or download. A support button only logs (the feedback SDK is not
 * here).
 */
class TopBarClickListener implements View.OnClickListener {
    final GridController grid;

    TopBarClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        Context context = grid.getContext();
        // The WeChat account wins whenever its model says to show it, whatever the promotion type.
        boolean weixin = grid.weixinModel != null && grid.weixinModel.isShow();
        // type is empty when there is neither, and it is also the value logged with the event.
        String type = weixin ? "weixin" : grid.promoteAd == null ? "" : grid.promoteAd.getType();
        MobclickAgent.onEvent(grid.getApplicationContext(), "grid_top_bar_click", type);
        if (weixin) {
            List<String> ids = grid.weixinModel.getWeixinIdLis();
            // Only the first id is copied; with no ids nothing is copied, but WeChat still opens.
            if (ids != null && !ids.isEmpty()) {
                ClipboardUtils.copyText(ids.get(0), context);
                Toaster.showResToast(context, R.string.clip_weixin_succ);
            }
            // No message here when WeChat is missing, unlike the wechat type below.
            if (grid.wxApi.isWXAppInstalled()) {
                grid.wxApi.openWXApp();
            }
        } else if ("webview".equals(type)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // URL and Title are the extras the web view activity is given.
            intent.putExtra("URL", grid.promoteAd.getLinkUrl());
            intent.putExtra("Title", grid.promoteAd.getTitle());
            context.startActivity(intent);
        } else if ("wechat".equals(type)) {
            if (grid.wxApi.isWXAppInstalled()) {
                grid.wxApi.openWXApp();
            } else {
                Toaster.showToast(context, context.getString(R.string.share_app_not_installed,
                        context.getString(R.string.share_wechat)));
            }
        } else if ("zuiapp".equals(type) && grid.promoteApps != null && !grid.promoteApps.isEmpty()) {
            PromoteAppAdapter adapter = new PromoteAppAdapter(context, grid.promoteApps);
            new AlertDialog.Builder(context, R.style.alert_dialog_style)
                    .setTitle(grid.promoteAd.getTitle())
                    .setAdapter(adapter, new PromoteAppDialogListener(context, adapter))
                    .show();
        }
    }
}
