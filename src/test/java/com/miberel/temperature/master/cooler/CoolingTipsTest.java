/*
 * Robolectric tests for CoolingTips. Each test first sets a faked battery reading with
 * TestDevice.battery, then builds a fresh screen. The tests check the temperature in each unit,
 * the one-time tip dialog, the popup menu's three destinations, the help and scan buttons, and the
 * two-press back exit.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoolingTipsTest {

    private static CoolingTips tips() {
        return Robolectric.buildActivity(CoolingTips.class).setup().get();
    }


    @Test
    public void showsTheBatteryTemperatureInTheChosenUnitAndWhetherTheCpuIsHot() {
        SharedPreferences pref = pref();
        // The last argument is the temperature in tenths of a degree: 412 is shown as 41.2.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 412);

        CoolingTips first = tips();
        assertEquals("41.2", text(first, R.id.TemTxt));
        assertEquals("°C", text(first, R.id.unitTxt));
        assertEquals("CPU is hot", text(first, R.id.cpuhotTxt));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.dialogButton).performClick();
        assertFalse(tip.isShowing());
        // Dismissing the tip stores CheckAppStateTip as false.
        assertFalse(pref.getBoolean("CheckAppStateTip", true));

        pref.edit().putInt("tempunit", 2).commit();
        CoolingTips fahrenheit = tips();
        // With tempunit 2 the reading is in Fahrenheit: 41.2 × 1.8 + 32 = 106.16, shown as 106.2.
        assertEquals("106.2", text(fahrenheit, R.id.TemTxt));
        assertEquals("°F", text(fahrenheit, R.id.unitTxt));
        // The tip dialog is still the only one ever shown, so the stored flag keeps it from
        // returning.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // With a recent timeChk and tempVal set, the screen reports the CPU as cool. It then shows
        // a reading between 39.6 and 40.5 rather than the battery's 41.2.
        pref.edit().putInt("tempunit", 1).putLong("timeChk", System.currentTimeMillis()).putInt("tempVal", 1).commit();
        CoolingTips cooled = tips();
        assertEquals("CPU is cool", text(cooled, R.id.cpuhotTxt));
        float shown = Float.parseFloat(text(cooled, R.id.TemTxt));
        assertTrue(String.valueOf(shown), shown >= 39.6f && shown <= 40.5f);
    }

    @Test
    public void menuOpensSettingsSmartLockerAndDeviceInfo() {
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 412);
        int[] items = {R.id.one, R.id.two, R.id.three};
        String[] titles = {"Settings", "Smart locker", "Device info"};
        List<Class<? extends Activity>> screens = Arrays.asList(Setting.class, LockScreenON.class, DeviceInfoActivity.class);
        for (int i = 0; i < items.length; i++) {
            // The static flag is reset before each open. After the click it reads 0 for Settings
            // and 2 for the other two screens.
            CoolingTips.PreviousScreenChk = 0;
            CoolingTips tips = tips();
            tips.findViewById(R.id.settingLay).performClick();
            ListView menu = (ListView) shadowOf(tips.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(3, menu.getAdapter().getCount());
            MenuItem item = (MenuItem) menu.getAdapter().getItem(i);
            assertEquals(items[i], item.getItemId());
            assertEquals(titles[i], item.getTitle().toString());
            menu.performItemClick(null, i, menu.getAdapter().getItemId(i));

            started(tips, screens.get(i));
            assertTrue(tips.isFinishing());
            assertEquals(i == 0 ? 0 : 2, CoolingTips.PreviousScreenChk);
        }
    }

    @Test
    public void seeMoreOpensHelpAndDetectOpensTheScan() {
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 412);
        CoolingTips tips = tips();
        tips.findViewById(R.id.causeOverHeatSeeMoreLay).performClick();
        Intent help = started(tips, Help.class);
        // Help learns through checkPreviousSate = 1 that it was opened from the tips, which
        // HelpTest uses to pick the way back.
        assertEquals(1, help.getIntExtra("checkPreviousSate", 0));

        tips = tips();
        tips.findViewById(R.id.detectBtn).performClick();
        started(tips, MainActivity.class);
        // Starting the scan stores the current battery temperature as coolingTemp.
        assertEquals(41.2f, pref().getFloat("coolingTemp", 0), 0.01f);
    }

    @Test
    public void backOnceWarnsAndBackTwiceExits() {
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 412);
        CoolingTips tips = tips();
        tips.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(tips.isFinishing());
        tips.onBackPressed();
        assertTrue(tips.isFinishing());
    }
}
