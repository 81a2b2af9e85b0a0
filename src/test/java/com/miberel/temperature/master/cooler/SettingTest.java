/*
 * Taps the rows of the Setting screen and checks what each one stores in the shared preferences,
 * shows or starts. The first test seeds the preferences before building the screen, so every
 * toggle starts from a known value. The other tests check the about dialog, the rate, more-apps
 * and feedback intents, and the screens opened by the ignore list, help and smart locker rows.
 */
package com.miberel.temperature.master.cooler;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Builds a new Setting through create, start and resume, so it reads the preferences as they
     * stand.
     */
    private static Setting setting() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }


    @Test
    public void rowsFlipSoundUnitAndColourTheme() {
        pref().edit().putBoolean("soundchk", true).putInt("tempunit", 1).putInt("autoCoolTempVal", 38)
                .putString("ColorSelection", "blue").putBoolean(Utills.autoColorTheme, false).commit();
        Setting setting = setting();

        setting.findViewById(R.id.soundLay).performClick();
        assertFalse(pref().getBoolean("soundchk", true));
        assertFalse(((CheckBox) setting.findViewById(R.id.soundchk)).isChecked());
        setting.findViewById(R.id.soundLay).performClick();
        assertTrue(pref().getBoolean("soundchk", false));

        TextView threshold = (TextView) setting.findViewById(R.id.tempValTxt);
        assertEquals("38°C", threshold.getText().toString());
        // Unit 2 is Fahrenheit: the stored 38 °C shows as 100 °F, since 38 x 9/5 + 32 = 100.4,
        // shown without decimals.
        setting.findViewById(R.id.temUnitlay).performClick();
        assertEquals(2, pref().getInt("tempunit", 0));
        assertEquals("100°F", threshold.getText().toString());
        setting.findViewById(R.id.temUnitlay).performClick();
        assertEquals(1, pref().getInt("tempunit", 0));
        assertEquals("38°C", threshold.getText().toString());

        // Picking purple must move the tick from blue to purple.
        setting.findViewById(R.id.purpleColorLay).performClick();
        assertEquals("purple", pref().getString("ColorSelection", ""));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.purpleTickImg).getVisibility());
        assertNotEquals(View.VISIBLE, setting.findViewById(R.id.blueTickImg).getVisibility());

        // Turning auto colour on disables the manual colour row, and turning it off enables that
        // row again.
        setting.findViewById(R.id.autoColorChangeLay).performClick();
        assertTrue(pref().getBoolean(Utills.autoColorTheme, false));
        assertTrue(((CheckBox) setting.findViewById(R.id.autoColorThemeChk)).isChecked());
        assertFalse(setting.findViewById(R.id.selectColorLay).isEnabled());
        setting.findViewById(R.id.autoColorChangeLay).performClick();
        assertFalse(pref().getBoolean(Utills.autoColorTheme, true));
        assertTrue(setting.findViewById(R.id.selectColorLay).isEnabled());
    }

    @Test
    public void aboutShowsItsDialogAndRateMoreFeedbackSendTheirIntents() {
        Setting setting = setting();
        setting.findViewById(R.id.aboutuslay).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The dialog's own button must close it.
        about.findViewById(R.id.dialogButton).performClick();
        assertFalse(about.isShowing());

        setting.findViewById(R.id.RateUslay).performClick();
        Intent rate = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Both store links point at play.google.com, and the rate link carries this app's package
        // as its id parameter.
        assertEquals("play.google.com", rate.getData().getHost());
        assertEquals("com.miberel.temperature.master.cooler", rate.getData().getQueryParameter("id"));

        setting.findViewById(R.id.moreappsLay).performClick();
        Intent more = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("play.google.com", more.getData().getHost());

        setting.findViewById(R.id.feedbackLay).performClick();
        Intent feedback = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertEquals("message/rfc822", feedback.getType());
        // Feedback sends a message/rfc822 mail to one address and leaves Setting open.
        assertEquals(1, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertFalse(setting.isFinishing());
    }

    @Test
    public void rowsOpenIgnoreListHelpAndSmartLocker() {
        Setting setting = setting();
        setting.findViewById(R.id.IgnorListLayout).performClick();
        started(setting, IgnorList.class);
        // Opening the ignore list finishes Setting, while help passes checkPreviousSate 2.
        assertTrue(setting.isFinishing());

        setting = setting();
        setting.findViewById(R.id.HelpLay).performClick();
        assertEquals(2, started(setting, Help.class).getIntExtra("checkPreviousSate", 0));

        // PreviousScreenChk is static, so it is zeroed first; the smart locker row must set it to
        // 3.
        CoolingTips.PreviousScreenChk = 0;
        setting = setting();
        setting.findViewById(R.id.smartLockerLay).performClick();
        started(setting, LockScreenON.class);
        assertEquals(3, CoolingTips.PreviousScreenChk);
    }
}
