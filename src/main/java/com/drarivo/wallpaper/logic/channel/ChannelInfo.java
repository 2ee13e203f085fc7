/*
 * Returns the distribution channel name by handing the context straight to DeviceUtil.getChannel.
 */
package com.drarivo.wallpaper.logic.channel;

import android.content.Context;

import com.zuiapps.suite.utils.device.DeviceUtil;

public class ChannelInfo {

    public static String getChannel(Context context){
        return DeviceUtil.getChannel(context);
    }

}
