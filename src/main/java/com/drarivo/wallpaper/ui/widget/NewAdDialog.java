/*
 * Builds an ad dialog from an ad model, showing its title, detail and cover image. A WeChat-type
 * ad also gets an avatar and an open-WeChat button label; any other type gets a download-app
 * label. A non-empty button title from the model replaces that default label. The constructor also
 * creates and registers a WeChat API handle, kept in a protected field. The confirm button gets a
 * listener that runs the ad click action and dismisses the dialog.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.rcjoq.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivo.wallpaper.logic.model.NewAdModel;

public class NewAdDialog extends Dialog {

    protected IWXAPI wxApi;

    private ImageLoader imageLoader;
    private String logTag = "CommonAdDialog";

    public NewAdDialog(final Context context, final NewAdModel data) {
        super(context, R.style.alert_dialog_style);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Replaces the default tag, so each instance logs under its own toString value.
        this.logTag = this.toString();

        try {
            this.imageLoader = ImageLoader.getInstance();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        View view = LayoutInflater.from(context).inflate(
                R.layout.common_wx_ad_dialog, null);
        setContentView(view);

        ImageView IV_cover = (ImageView) view.findViewById(R.id.cover_img);
        ImageView IV_avatar = (ImageView) view.findViewById(R.id.avatar_img);

        TextView TV_title = (TextView) view.findViewById(R.id.title_txt);
        TextView TV_desc = (TextView) view.findViewById(R.id.desc_txt);
        TextView TV_confirm = (TextView) view.findViewById(R.id.confirm_btn);

        TV_title.setText(data.getTitle());
        TV_desc.setText(data.getDetail());

        // Hidden by default; only a WeChat-type ad with a non-empty icon URL makes it visible.
        IV_avatar.setVisibility(View.GONE);
        if(data.getAdType()== NewAdModel.AdType.wechat) {
            if(!TextUtils.isEmpty(data.getIconUrl())) {
                IV_avatar.setVisibility(View.VISIBLE);
                imageLoader.displayImage(data.getIconUrl(), IV_avatar);
            }
            TV_confirm.setText(R.string.open_weixin);
        }else{
            TV_confirm.setText(getContext().getString(R.string.download_app));
        }

        // Example: a download-type ad with a button title shows that title instead of the download
        // label.
        if(!TextUtils.isEmpty(data.getButtonTitle())) {
            TV_confirm.setText(data.getButtonTitle());
        }

        // The cover image loads only when the loader was obtained.
        if(imageLoader!=null) {
            imageLoader.displayImage(data.getCoverUrl(), IV_cover);

            if(!TextUtils.isEmpty(data.getIconUrl()) && data.getAdType()== NewAdModel.AdType.wechat) {
                IV_avatar.setVisibility(View.VISIBLE);
                imageLoader.displayImage(data.getIconUrl(), IV_avatar);
            }
        }

        TV_confirm.setOnClickListener(new AdConfirmClickListener(this, data));
    }

}
