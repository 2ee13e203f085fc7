package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.activeandroid.util.Log;
import com.brixd.rcjoq.R;

import java.util.List;

public class PushMsgReceiver extends com.xiaomi.mipush.sdk.k {
    @Override
    public void a(Context context, com.xiaomi.mipush.sdk.g cmd) {
        Log.v("onCommandResult", "onCommandResult is called. " + cmd.toString());

        String command = cmd.b();
        List<String> args = cmd.c();

        String cmdArg1 = null;
        if (args != null && args.size() > 0) {
            cmdArg1 = args.get(0);
        }

        String cmdArg2 = null;
        if (args != null && args.size() > 1) {
            cmdArg2 = args.get(1);
        }

        String log;
        if ("register".equals(command)) {
            if (cmd.e() == com.xiaomi.mipush.sdk.b.a) {
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (cmd.e() == com.xiaomi.mipush.sdk.b.a) {
                log = context.getString(R.string.set_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.set_alias_fail, cmd.d());
            }
        } else if ("unset-alias".equals(command)) {
            if (cmd.e() == com.xiaomi.mipush.sdk.b.a) {
                log = context.getString(R.string.unset_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.unset_alias_fail, cmd.d());
            }
        } else if (com.xiaomi.mipush.sdk.e.a.equals(command)) {
            if (cmd.e() == com.xiaomi.mipush.sdk.b.a) {
                log = context.getString(R.string.subscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, cmd.d());
            }
        } else if (com.xiaomi.mipush.sdk.e.b.equals(command)) {
            if (cmd.e() == com.xiaomi.mipush.sdk.b.a) {
                log = context.getString(R.string.unsubscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, cmd.d());
            }
        } else if ("accept-time".equals(command)) {
            if (cmd.e() == com.xiaomi.mipush.sdk.b.a) {
                log = context.getString(R.string.set_accept_time_success, cmdArg1, cmdArg2);
            } else {
                log = context.getString(R.string.set_accept_time_fail, cmd.d());
            }
        } else {
            log = cmd.d();
        }
        Log.v(log);
    }

    @Override
    public void a(Context context, com.xiaomi.mipush.sdk.h miPushMessage) {
        Log.e(miPushMessage.c());
        Log.e(miPushMessage.toString());
    }
}
