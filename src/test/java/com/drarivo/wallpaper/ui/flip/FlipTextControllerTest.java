/*
 * Tests the controller that flips between two AlphaTextViews in one container. A flip moves from
 * the shown view to the other one, which then carries the new text, in two halves driven by
 * main-looper tasks. The tests step the looper either in 100 ms slices or one task at a time. They
 * check the end state of a plain flip and what setTextAndStop and resetText do when called partway
 * through.
 */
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

    private AlphaTextView front;
    private AlphaTextView back;

    /**
     * Front starts shown and back GONE, so every flip here starts from front. Setting the
     * container as an activity's content attaches the views so they can animate.
     */
    private FlipTextController controller() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        front = new AlphaTextView(activity, null);
        back = new AlphaTextView(activity, null);
        back.setVisibility(View.GONE);
        container.addView(front);
        container.addView(back);
        activity.setContentView(container);
        return new FlipTextController(container, front, back);
    }

    /**
     * Eight steps advance 800 ms of looper time, which the tests treat as enough for both halves
     * to finish.
     */
    private static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aFlipShowsTheNewTextOnTheOtherViewAfterBothHalves() {
        FlipTextController controller = controller();
        // resetText before the flip puts Monday on front. After the flip the views have swapped,
        // so back holds Tuesday at full alpha and front is GONE.
        controller.resetText("Monday");
        controller.flip(false, "Tuesday");
        assertTrue(controller.isFlipping());

        idle(8);
        assertFalse(controller.isFlipping());
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("Tuesday", back.getText().toString());
        assertEquals(1f, back.getAlpha(), 0f);
    }

    /** Runs the given number of the main looper's tasks: a flip's half moves on a frame a task. */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void aTextSetHalfwayThroughAFlipIsTheOneThatStays() {
        FlipTextController controller = controller();
        controller.flip(false, "Tuesday");
        // Five single tasks leave the flip partway through. setTextAndStop then ends it on front,
        // which stays visible with Friday.
        frames(5);
        controller.setTextAndStop("Friday");
        idle(8);
        assertFalse(controller.isFlipping());
        assertEquals("Friday", front.getText().toString());
        assertEquals(View.VISIBLE, front.getVisibility());

        // a reset leaves the flip going, to end on its text
        controller.flip(false, "Saturday");
        // This flip again starts from front, so it ends on back. resetText partway through only
        // changes the text the flip lands on, to Sunday.
        frames(5);
        controller.resetText("Sunday");
        idle(8);
        assertFalse(controller.isFlipping());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("Sunday", back.getText().toString());
    }
}
