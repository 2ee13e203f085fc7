/*
 * Shows a toast whose view is inflated from layout_toast, with the message set on its toast_text
 * view. The resource and default-duration overloads all end in showToastWithDuration, which builds
 * a new Toast on each call.
 */
package com.drarivo.wallpaper.logic.share;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brixd.rcjoq.R;
import com.zuiapps.suite.utils.device.RomUtil;

/**
 * 底部 toast 工具。统一显示在屏幕底部、距底 100px 的位置。
 */
public class Toaster {

    /** 短时显示 R.string 文本。 */
    public static void showResToast(Context context, int resId) {
        showToastWithDuration(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /** 显示指定时长的 R.string 文本。duration < 0 时 setDuration(0)。 */
    public static void showResToastWithDuration(Context context, int resId, int duration) {
        showToastWithDuration(context, context.getString(resId), duration);
    }

    /** 短时显示任意文本。 */
    public static void showToast(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /** 显示指定时长的任意文本。duration < 0 时 setDuration(0)。 */
    public static void showToastWithDuration(Context context, String text, int duration) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView tvHint = (TextView) view.findViewById(R.id.toast_text);
        tvHint.setText(text);
        Toast toast = new Toast(context);

        // Both branches anchor the toast to the bottom edge, raised 100 pixels by the y offset.
        if(RomUtil.isCustomRom()) {
            toast.setGravity(Gravity.BOTTOM,0, 100);
        }else{
            toast.setGravity(Gravity.BOTTOM,0, 100);
        }

        // A negative duration falls back to LENGTH_SHORT, and any other value goes to setDuration
        // unchanged.
        if(duration < 0) {
            toast.setDuration(Toast.LENGTH_SHORT);
        }else {
            toast.setDuration(duration);
        }
        // A Toast built with its constructor needs a view before show(), which throws if none has
        // been set.
        toast.setView(view);
        toast.show();
    }
}
