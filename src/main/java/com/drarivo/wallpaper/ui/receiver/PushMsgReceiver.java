/*
 * Logs push SDK callbacks. For command results it picks a localized string from the command name
 * and result code. Success messages are filled with the first command argument, plus the second
 * for accept-time, and failure messages are filled with the SDK's reason. Unknown commands log
 * only the reason. Received messages are logged at error level, first the content and then the
 * whole message.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.activeandroid.util.Log;
import com.brixd.rcjoq.R;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class PushMsgReceiver extends PushMessageReceiver {
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage cmd) {
        Log.v("onCommandResult", "onCommandResult is called. " + cmd.toString());

        String command = cmd.getCommand();
        List<String> args = cmd.getCommandArguments();

        // A null list or too few entries leaves these arguments null, and only the success
        // messages use them.
        String cmdArg1 = null;
        if (args != null && args.size() > 0) {
            cmdArg1 = args.get(0);
        }

        String cmdArg2 = null;
        if (args != null && args.size() > 1) {
            cmdArg2 = args.get(1);
        }

        String log;
        // Register and alias commands are matched against literal strings, while the topic
        // commands use the SDK constants.
        if ("register".equals(command)) {
            if (cmd.getResultCode() == ErrorCode.SUCCESS) {
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (cmd.getResultCode() == ErrorCode.SUCCESS) {
                log = context.getString(R.string.set_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.set_alias_fail, cmd.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (cmd.getResultCode() == ErrorCode.SUCCESS) {
                log = context.getString(R.string.unset_alias_success, cmdArg1);
            } else {
                log = context.getString(R.string.unset_alias_fail, cmd.getReason());
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            if (cmd.getResultCode() == ErrorCode.SUCCESS) {
                log = context.getString(R.string.subscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, cmd.getReason());
            }
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
            if (cmd.getResultCode() == ErrorCode.SUCCESS) {
                log = context.getString(R.string.unsubscribe_topic_success, cmdArg1);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, cmd.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (cmd.getResultCode() == ErrorCode.SUCCESS) {
                // accept-time is the only command whose message uses two arguments.
                log = context.getString(R.string.set_accept_time_success, cmdArg1, cmdArg2);
            } else {
                log = context.getString(R.string.set_accept_time_fail, cmd.getReason());
            }
        } else {
            // Any other command, including a null name, ends up here.
            log = cmd.getReason();
        }
        Log.v(log);
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        Log.e(miPushMessage.getContent());
        Log.e(miPushMessage.toString());
    }
}
