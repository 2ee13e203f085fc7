package com.drarivo.wallpaper.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DesktopLockerDialogTest {

    @Test
    public void choosingLockOnlyStoresTwoAndClosesShortlyAfter() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setSetPaperDesktopLock(0); // other tests share the store
        DesktopLockerDialog dialog = new DesktopLockerDialog(RuntimeEnvironment.getApplication());
        dialog.show();
        assertTrue(dialog.findViewById(R.id.pulldown_set_paper_together).isSelected());

        dialog.findViewById(R.id.pulldown_set_paper_only_lock).performClick();
        assertEquals(2, AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getSetPaperDesktopLock());
        assertTrue(dialog.findViewById(R.id.pulldown_set_paper_only_lock).isSelected());
        assertFalse(dialog.findViewById(R.id.pulldown_set_paper_together).isSelected());
        assertTrue(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(dialog.isShowing());
    }
}
