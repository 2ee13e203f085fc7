/*
 * Builds a dialog that shows one native ad picked at random from the provider's loaded items, and
 * a touch outside it does not cancel it. It fills the cover, icon, title, description and button
 * text from that ad. It then reports exposure on the container view and logs a show event. Last,
 * it wires the download button to a listener that sends clicks back to the provider.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.rcjoq.R;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.ui.ad.NativeAdProvider;

import java.util.Random;

public class GdtAdDialog extends Dialog {

    public GdtAdDialog(Context context, final NativeAdProvider adProvider) {
        super(context, R.style.alert_dialog_style);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.daily_gdt_item);
        ImageLoader imageLoader=ImageLoader.getInstance();

        Random random=new Random();

        // Any one of the loaded ads; the caller opens the dialog only when there is one.
        int index=random.nextInt(adProvider.getItems().size());

        // Each dialog draws a fresh index, so repeated openings can show different ads; an empty
        // list makes nextInt throw.
        final NativeADDataRef ad = adProvider.getItems().get(index).getAdRef();

        //初始化广点通控件
        ImageView imgCover=(ImageView)findViewById(R.id.img_cover);
        ImageView imgIcon=(ImageView)findViewById(R.id.img_icon);
        TextView txtTitle=(TextView)findViewById(R.id.txt_title);
        TextView txtDetail=(TextView)findViewById(R.id.txt_detail);
        TextView btnDownload=(TextView)findViewById(R.id.btn_download);
        View viewContainer=findViewById(R.id.view_container);
        findViewById(R.id.downloading_txt_box).setVisibility(View.VISIBLE);

        //赋值
        imageLoader.displayImage(ad.getImgUrl(), imgCover);
        imageLoader.displayImage(ad.getIconUrl(), imgIcon);
        txtTitle.setText(ad.getTitle());
        txtDetail.setText(ad.getDesc());
        btnDownload.setText(adProvider.getButtonText(ad));

        // 第一步：曝光上报
        ad.onExposured(viewContainer);
        // Exposure is reported before the click listener is attached, so it comes before any click
        // on this dialog.
        MobclickAgent.onEvent(context, "show_download_wallpaper_gdt_ad");

        btnDownload.setOnClickListener(new GdtDownloadClickListener(this,context,adProvider,ad));


    }


}
