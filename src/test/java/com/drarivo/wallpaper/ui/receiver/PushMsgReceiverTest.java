/*
 * Drives PushMsgReceiver in two ways and checks the readable line each way leaves as the newest
 * log entry. The first test calls its command and message callbacks directly. The second
 * broadcasts the push action to the app's own package, so the receiver declared in the manifest
 * runs. Every assertion reads lastLog, so it sees only what the call just before it wrote.
 */
package com.drarivo.wallpaper.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMsgReceiverTest {

    /**
     * Takes the last entry logged under the "ActiveAndroid" tag. If nothing was logged under that
     * tag, get(-1) throws instead of returning null.
     */
    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ActiveAndroid");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void commandResultsAndMessagesAreLoggedInWords() {
        PushMsgReceiver receiver = new PushMsgReceiver();
        // A zero result code with two time arguments is written as an accept window, running from
        // the first time to the second.
        receiver.onCommandResult(RuntimeEnvironment.getApplication(), new MiPushCommandMessage("accept-time", Arrays.asList("08:00", "22:00"), null, 0));
        assertEquals("Push accepted from 08:00 to 22:00", lastLog());
        // A nonzero code with a reason gives a failure line that names the command in words and
        // ends with the reason.
        receiver.onCommandResult(RuntimeEnvironment.getApplication(), new MiPushCommandMessage("set-alias", Arrays.asList("me"), "timeout", 70000003));
        assertEquals("Setting the alias failed: timeout", lastLog());
        receiver.onReceiveMessage(RuntimeEnvironment.getApplication(), new MiPushMessage("hello"));
        assertEquals("content=hello", lastLog());
    }

    @Test
    public void aDeliveredPushReachesTheManifestReceiver() {
        // setPackage limits the broadcast to this app, so only its own manifest receiver gets the
        // content extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("content", "new wallpapers"));
        // Robolectric queues broadcast delivery on the main looper. Without idling it, lastLog
        // would still return the earlier entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("content=new wallpapers", lastLog());
        // A command extra with a nonzero long result_code is logged as a failed registration.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("command", "register")
                .putExtra("result_code", 70000001L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Push registration failed", lastLog());
    }
}
