/*
 * Follows one cooling round from CoolingTips through the scan in MainActivity to CoolingActivity,
 * with two faked running apps and a 41.2 °C battery. Unchecking Beta before Cool down must leave
 * Alpha as the killed package, store tempVal 1 and a fresh timeChk, and return to CoolingTips
 * reading "CPU is cool". A second detect straight after must end at AlreadyOptimize.
 */
package com.miberel.temperature.master.cooler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanAndCoolTest {

    @Test
    public void detectScansThenCoolsTheCheckedAppsAndRecordsTheCooling() throws Exception {
        // 412 tenths is 41.2 °C.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 412);
        runningApps("com.example.alpha", "Alpha", "com.example.beta", "Beta");
        CoolingTips tips = Robolectric.buildActivity(CoolingTips.class).setup().get();
        tips.findViewById(R.id.detectBtn).performClick();

        MainActivity scan = next(tips, MainActivity.class);
        finishScan(scan);
        CoolingActivity cooling = next(scan, CoolingActivity.class);
        RecyclerView list = laidOut((RecyclerView) cooling.findViewById(R.id.runningRecycler));
        // Both faked apps must be listed in the order given, and each starts checked.
        assertEquals(2, list.getChildCount());
        assertEquals("Alpha", ((TextView) list.getChildAt(0).findViewById(R.id.textView5)).getText().toString());
        assertEquals("Beta", ((TextView) list.getChildAt(1).findViewById(R.id.textView5)).getText().toString());

        CheckBox beta = (CheckBox) list.getChildAt(1).findViewById(R.id.checkBox);
        assertTrue(beta.isChecked());
        // Once Beta is unchecked, Alpha must be the package whose background processes the shadow
        // ActivityManager last saw killed.
        beta.performClick();
        cooling.findViewById(R.id.coolDownBtn).performClick();

        ActivityManager manager = (ActivityManager) cooling.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.alpha", shadowOf(manager).getBackgroundPackage());
        SharedPreferences pref = pref();
        assertEquals(1, pref.getInt("tempVal", 0));
        // timeChk must be a time stamp from within the last minute.
        assertTrue(System.currentTimeMillis() - pref.getLong("timeChk", 0) < 60000);
        CoolingTips cooled = next(cooling, CoolingTips.class);
        assertEquals("CPU is cool", text(cooled, R.id.cpuhotTxt));

        // Detecting again right after cooling must open AlreadyOptimize once the scan ends,
        // instead of the app list.
        cooled.findViewById(R.id.detectBtn).performClick();
        MainActivity again = next(cooled, MainActivity.class);
        finishScan(again);
        started(again, AlreadyOptimize.class);
    }
}
