/*
 * Checks that Splash opens SaverMode only after its 4 s delay and then finishes, and that with
 * auto colour on, each launch stores the next colour: starting from index 8, grey, then bluegrey,
 * then blue.
 */
package com.miberel.temperature.master.cooler;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void opensSaverModeAfterFourSecondsAndEachLaunchTakesTheNextAutoColour() {
        SharedPreferences pref = pref();
        pref.edit().putBoolean(Utills.autoColorTheme, true).putInt(Utills.SelectedautoColorTheme, 8).commit();

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("grey", pref.getString("ColorSelection", ""));
        // Nothing may start before idle(4000) lets the delay pass.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(4000);
        started(splash, SaverMode.class);
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(Splash.class).setup();
        assertEquals("bluegrey", pref.getString("ColorSelection", ""));
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals("blue", pref.getString("ColorSelection", ""));
    }
}
