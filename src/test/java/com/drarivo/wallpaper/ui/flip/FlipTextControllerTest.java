package com.drarivo.wallpaper.ui.flip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.drarivo.wallpaper.ui.customview.AlphaTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlipTextControllerTest {

    @Test
    public void aFlipShowsTheNewTextOnTheOtherViewAfterBothHalves() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        AlphaTextView front = new AlphaTextView(activity, null);
        AlphaTextView back = new AlphaTextView(activity, null);
        back.setVisibility(View.GONE);
        container.addView(front);
        container.addView(back);
        activity.setContentView(container);

        FlipTextController controller = new FlipTextController(container, front, back);
        controller.resetText("Monday");
        controller.flip(false, "Tuesday");
        assertTrue(controller.isFlipping());

        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(controller.isFlipping());
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("Tuesday", back.getText().toString());
        assertEquals(1f, back.getAlpha(), 0f);
    }
}
