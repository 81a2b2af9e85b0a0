/*
 * Robolectric tests for LockerScreen. They fake battery, memory and call state, then check the
 * battery and temperature readings, the RAM percentage, the date and time, the charger picture,
 * the remaining charge time, the menu that turns the smart locker off, and closing on an incoming
 * call.
 */
package com.miberel.temperature.master.cooler;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockerScreenTest {

    @Test
    public void showsBatteryTemperatureRamDateAndTimeAndTheUsbPicture() {
        // Charging over USB at 50 % with 412 tenths of a degree, which is shown as "41C°".
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 412);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 64 MiB is reported as free. The test checks only that the RAM figure is a percentage
        // from 1 to 100.
        memory.availMem = 64L * 1024 * 1024;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The date and time are taken before and after the screen is built, so a minute or day
        // that turns over in between still matches one of them.
        Date before = new Date();
        LockerScreen screen = Robolectric.buildActivity(LockerScreen.class).setup().get();
        Date after = new Date();
        idle(0);

        assertEquals("50%", text(screen, R.id.batteryPercentageTxt));
        assertEquals(50, ((ProgressBar) screen.findViewById(R.id.progressWheelBattery)).getProgress());
        assertEquals("41C\u00B0", text(screen, R.id.tempPercentageTxt));
        String ram = text(screen, R.id.cpuPercentageTxt);
        assertTrue(ram, ram.matches("\\d+%"));
        int percent = Integer.parseInt(ram.substring(0, ram.length() - 1));
        assertTrue(ram, percent > 0 && percent <= 100);
        assertTrue(Arrays.asList(date(before), date(after)).contains(text(screen, R.id.dateTxt)));
        assertTrue(Arrays.asList(time(before), time(after)).contains(text(screen, R.id.timeTxt)));
        assertEquals(R.drawable.usb, shadowOf(screen.findViewById(R.id.chargingStatusImg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theChargingTimeShowsItsMinutesAgainAfterAWholeHour() {
        // At 60 % on AC the remaining time is exactly 1 hour, and the minutes view is hidden.
        battery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, 300);
        LockerScreen screen = Robolectric.buildActivity(LockerScreen.class).setup().get();
        idle(0);
        assertEquals("1", text(screen, R.id.tvremaininghour));
        assertFalse(screen.findViewById(R.id.remainMinuts).isShown());

        // The open screen takes the new reading without being rebuilt. At 61 % the time is 59
        // minutes, and the minutes view shows again.
        battery(61, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, 300);
        assertEquals("59", text(screen, R.id.remainMinuts));
        assertTrue(screen.findViewById(R.id.remainMinuts).isShown());
    }

    @Test
    public void theMenuTurnsTheSmartLockerOff() {
        Application app = context();
        // The locker is turned on first, so the menu's first entry offers turning it off.
        pref().edit().putBoolean("smartLocker", true).commit();
        LockerScreen screen = Robolectric.buildActivity(LockerScreen.class).setup().get();
        screen.findViewById(R.id.settingLay).performClick();
        idle(0);

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no menu", popup);
        ListView menu = (ListView) popup.getContentView();
        assertEquals(app.getString(R.string.smart_locker_off), menu.getAdapter().getItem(0).toString());
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);

        // Choosing the entry stores smartLocker as false and stops LockScreenService.
        assertFalse(pref().getBoolean("smartLocker", true));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aRingingCallClosesIt() {
        LockerScreen screen = Robolectric.buildActivity(LockerScreen.class).setup().get();
        assertFalse(screen.isFinishing());
        TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call alone is enough to finish the screen.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertTrue(screen.isFinishing());
    }


    /**
     * The same date and time patterns are expected on screen, for example "Monday,Jan 05" and
     * "09:30 AM".
     */
    private static String date(Date date) {
        return DateFormat.format("EEEE,MMM dd", date).toString();
    }

    private static String time(Date date) {
        return DateFormat.format("hh:mm aaa", date).toString();
    }
}
