/*
 * Checks that swipes do what the screens promise. A leftward fling on the temperature area of
 * CoolingTips moves the saved colour theme from blue to purple. On LockerScreen, a rightward fling
 * finishes the activity, and so does a drag from the left edge, but only if it goes far enough.
 * Each test builds its activity with Robolectric and feeds it a synthetic drag through drag().
 */
package com.miberel.temperature.master.cooler;

import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

    // A finger put down at fromX, moved to toX in `steps` moves of 10 ms each, then lifted
    private static void drag(View view, float fromX, float toX, int steps) {
        // All events share this down time, and each later one comes 10 ms after the one before, so
        // 4 steps span 40 ms.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int i = 1; i <= steps; i++) {
            // Move i sits at fraction i/steps of the way: 250 to 50 in 4 steps gives x = 200, 150,
            // 100, 50.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, 100, 0));
        }
        // The lift comes at the last move's time and position.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * steps, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void leftFlingOnTheTemperatureMovesToTheNextColourTheme() {
        // A discharging battery at 50% with temperature 300, which BatteryManager gives in tenths
        // of a degree Celsius (30.0 °C).
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 300);
        // The automatic theme is turned off and blue is chosen, committed before the activity is
        // built, so the swipe starts from a known theme.
        pref().edit()
                .putBoolean(Utills.autoColorTheme, false).putString("ColorSelection", "blue").commit();
        CoolingTips.swipeColorTag = 1;
        CoolingTips tips = Robolectric.buildActivity(CoolingTips.class).setup().get();

        // A fast, short drag: 200 px leftward in 40 ms.
        drag(tips.findViewById(R.id.tempLay), 250, 50, 4);
        assertEquals("purple", pref().getString("ColorSelection", ""));
    }

    @Test
    public void rightFlingOnTheLockScreenClosesIt() {
        LockerScreen locker = Robolectric.buildActivity(LockerScreen.class).setup().get();
        drag(locker.findViewById(R.id.mainSwipeLay), 100, 300, 4);
        assertTrue(locker.isFinishing());
    }

    @Test
    public void dragFromTheLeftEdgeClosesTheLockScreenOnlyPastTheThreshold() {
        LockerScreen locker = Robolectric.buildActivity(LockerScreen.class).setup().get();
        // Runs pending main-thread work before the layout's width is read.
        idle(100);
        SwipeBackLayout swipeBack = locker.getSwipeBackLayout();
        int width = swipeBack.getWidth();

        // Starting at x = 2 grabs the left edge, and 30 steps over 300 ms keep the drag slow, so
        // only its distance counts; at 30% of the width it must spring back.
        drag(swipeBack, 2, width * 0.3f, 30);
        // A second of main-thread time lets the settle animation end before the checks.
        idle(1000);
        assertFalse(locker.isFinishing());
        assertEquals(0, swipeBack.getChildAt(0).getLeft());

        // At 60% of the width the drag is past the threshold, which therefore lies between 0.3 and
        // 0.6 of the width.
        drag(swipeBack, 2, width * 0.6f, 30);
        idle(1000);
        assertTrue(locker.isFinishing());
    }
}
