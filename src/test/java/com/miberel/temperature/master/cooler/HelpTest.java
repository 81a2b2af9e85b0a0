/*
 * Robolectric tests for Help. The screen is built with a checkPreviousSate extra, and the tests
 * check that both the back control and the back key start the screen that value names, then finish
 * Help.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static Help help(int from) {
        // The extra selects the way back: 1 leads to CoolingTips and 2 leads to Setting.
        return Robolectric.buildActivity(Help.class, new Intent(context(), Help.class).putExtra("checkPreviousSate", from))
                .setup().get();
    }

    private static void backControlAndBackKeyReturnTo(int from, Class<? extends Activity> previous) {
        Help help = help(from);
        help.findViewById(R.id.Helpbacklay).performClick();
        started(help, previous);
        assertTrue(help.isFinishing());

        help = help(from);
        // Both the down and the up event are sent, as a real key press would, because Activity
        // handles back on the key's release.
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        started(help, previous);
        assertTrue(help.isFinishing());
    }

    @Test
    public void backReturnsToCoolingTipsWhenOpenedFromTheTips() {
        backControlAndBackKeyReturnTo(1, CoolingTips.class);
    }

    @Test
    public void backReturnsToSettingsWhenOpenedFromSettings() {
        backControlAndBackKeyReturnTo(2, Setting.class);
    }
}
