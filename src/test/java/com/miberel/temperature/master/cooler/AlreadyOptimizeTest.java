/*
 * Robolectric tests for the AlreadyOptimize screen. Each test builds the activity and advances the
 * clock with idle until its animation has revealed the controls. The tests then check which screen
 * each control opens, that each control finishes the activity, and that leaving stops the
 * scheduled shake of the saver icon.
 */
package com.miberel.temperature.master.cooler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlreadyOptimizeTest {

    @Test
    public void doneOpensTipsTheSaverIconOpensTheSaverAndExitCloses() {
        AlreadyOptimize done = optimized();
        done.findViewById(R.id.doneBtn).performClick();
        started(done, CoolingTips.class);
        assertTrue(done.isFinishing());

        AlreadyOptimize saver = optimized();
        saver.findViewById(R.id.saverImgOpt).performClick();
        started(saver, SaverMode.class);
        assertTrue(saver.isFinishing());

        AlreadyOptimize exit = optimized();
        exit.findViewById(R.id.exitBtn).performClick();
        assertTrue(exit.isFinishing());
        // Exit finishes the screen without starting any other activity.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void leavingStopsTheSaverIconShaking() {
        ActivityController<AlreadyOptimize> controller = Robolectric.buildActivity(AlreadyOptimize.class).setup();
        AlreadyOptimize screen = controller.get();
        // After 6.4 s the shake runnable must already be queued on the screen's handler. Otherwise
        // the later check that it is gone would prove nothing.
        idle(6400);
        assertTrue(screen.handler.hasCallbacks(screen.shakeRunnable));
        screen.findViewById(R.id.exitBtn).performClick();
        controller.pause().stop().destroy();
        // The clock runs on well past one more shake period after destroy, so a shake that
        // re-posted itself would show up here.
        idle(5000);
        assertFalse(screen.handler.hasCallbacks(screen.shakeRunnable));
    }

    // The screen once its animation has revealed the buttons and the saver icon
    private static AlreadyOptimize optimized() {
        AlreadyOptimize screen = Robolectric.buildActivity(AlreadyOptimize.class).setup().get();
        // 5.3 s is long enough for all three controls to be showing.
        idle(5300);
        assertTrue(screen.findViewById(R.id.doneBtn).isShown());
        assertTrue(screen.findViewById(R.id.exitBtn).isShown());
        assertTrue(screen.findViewById(R.id.saverImgOpt).isShown());
        return screen;
    }
}
