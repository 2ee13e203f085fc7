/*
 * Shows a message as a toast built from a custom layout. Every showToast overload ends in the
 * String-and-duration form. That form inflates the view, sets the text, picks a bottom offset from
 * hasSmartBar and shows the toast.
 */
package com.drarivo.sdk.download.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brixd.rcjoq.R;

import java.lang.reflect.Method;
import java.util.Locale;

public class ToastUtil
{

    public static boolean hasSmartBar()
    {
        try
        {
            // 魅族设备通过反射调用Build.hasSmartBar()
            if (!isMeizu())
            {
                return false;
            }

            // hasSmartBar is not part of the standard Build API, so it is looked up by reflection.
            // If the lookup or call fails, the catch block answers from the device name instead.
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        }
        catch (Exception e)
        {
            // 反射失败则按机型判断
            return !Build.DEVICE.equals("mx") && !Build.DEVICE.equals("m9");
        }
    }
    
    public static boolean isMeizu() {
        String brand = android.os.Build.BRAND;
        if (brand != null && brand.toLowerCase(Locale.ENGLISH).indexOf("meizu") > -1) {
            return true;
        } else {
            return false;
        }
    }
    
    
    /**
     * 显示toast
     * @param context   上下文
     * @param msg       显示的信息
     */
    public static void showToast(Context context, int msg) {
    	showToast(context, context.getString(msg), Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast
     * @param context  上下文
     * @param msg      显示的信息
     * @param duration 显示的时长
     */
    public static void showToast(Context context, int msg, int duration) {
    	showToast(context, context.getString(msg), duration);
        
    }
    
    /**
     * 显示toast
     * @param context   上下文
     * @param msg       显示的信息
     */
    public static void showToast(Context context, String msg) {
    	showToast(context, msg, Toast.LENGTH_SHORT);
    }
    
    /**
     * 显示toast
     * @param context  上下文
     * @param msg      显示的信息
     * @param duration 显示的时长
     */
    public static void showToast(Context context, String msg, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.drarivo_sdk_download_layout_toast, null);
        TextView text = (TextView) toastView.findViewById(R.id.toast_text);
        text.setText(msg);

        Toast toast = new Toast(context);
        // A device with the bar gets a y offset of 200 from the bottom edge, and others get 100.
        if (hasSmartBar()) {
            toast.setGravity(Gravity.BOTTOM, 0, 200);
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, 100);
        }

        // A negative duration falls back to Toast.LENGTH_SHORT. Any other value, including one
        // that is neither LENGTH_SHORT nor LENGTH_LONG, goes straight to setDuration.
        if (duration < 0) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(duration);
        }
        toast.setView(toastView);
        toast.show();
    }

}
