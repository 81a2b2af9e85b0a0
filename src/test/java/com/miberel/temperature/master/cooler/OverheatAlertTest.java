/*
 * Drives the overheat alert end to end under Robolectric. Picking 38°C in Setting's threshold
 * dialog must store the threshold and schedule a repeating 15-minute RTC alarm whose broadcast
 * reaches NotificationReceiver, which starts TempStatusService. That service must post
 * notification 1 with the battery temperature when it is above the threshold, and choosing None
 * afterwards must cancel it. The second test checks that the service posts nothing for a reading
 * below the threshold.
 */
package com.miberel.temperature.master.cooler;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverheatAlertTest {


    /**
     * Reads posted notifications through Robolectric's shadow of the NotificationManager, so
     * getNotification(1) returns what the app posted under id 1, or null once it is cancelled.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Robolectric records a started service instead of running it, so the test creates the service
     * from the captured intent and delivers one start command (flags 0, start id 1) itself, then
     * calls idle(0) before any check.
     */
    private static void runService(Intent start) {
        Robolectric.buildService(TempStatusService.class, start).create().startCommand(0, 1);
        idle(0);
    }

    @Test
    public void thresholdSetsTheAlarmWhoseServicePostsTheOverheatNotificationAndNoneClearsIt() throws Exception {
        // Unit 1 is Celsius, as the "38°C" texts below show; SettingTest shows that unit 2 gives
        // °F.
        pref().edit().putInt("tempunit", 1).commit();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.autoDetectLay).performClick();
        Dialog thresholds = ShadowDialog.getLatestDialog();
        assertTrue(thresholds.isShowing());
        assertEquals("38°C", ((TextView) thresholds.findViewById(R.id.textView26)).getText().toString());
        // Taken before the tap so the alarm's trigger time can be checked against now plus 15
        // minutes, with a one-minute margin.
        long now = System.currentTimeMillis();
        thresholds.findViewById(R.id.temp38CLay).performClick();

        assertFalse(thresholds.isShowing());
        assertEquals(38, pref().getInt("autoCoolTempVal", 0));
        assertTrue(pref().getBoolean("autoDetectChk", false));
        assertEquals("38°C", text(setting, R.id.tempValTxt));
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(15 * 60 * 1000L, alarm.getIntervalMs());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 15 * 60 * 1000L) < 60 * 1000L);
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());

        // Sending the alarm's PendingIntent delivers its broadcast to NotificationReceiver; the
        // service that the receiver starts is only recorded, hence runService below.
        alarm.operation.send();
        idle(0);
        Intent start = shadowOf(setting.getApplication()).getNextStartedService();
        assertNotNull("the alarm started no service", start);
        assertEquals(TempStatusService.class.getName(), start.getComponent().getClassName());

        // The temperature 410 is in tenths of a degree, as Android's battery broadcast gives it,
        // so the notification reads 41.0 °C, above the 38 threshold.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 410);
        runService(start);
        Notification notification = notifications().getNotification(1);
        assertNotNull("no overheat notification", notification);
        View shown = notification.contentView.apply(context(), null);
        assertEquals("41.0", ((TextView) shown.findViewById(R.id.tempText)).getText().toString());
        assertEquals("°C", ((TextView) shown.findViewById(R.id.unitTxt)).getText().toString());

        setting.findViewById(R.id.autoDetectLay).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) again.findViewById(R.id.radio38C)).isChecked());
        again.findViewById(R.id.tempNonCLay).performClick();
        assertFalse(pref().getBoolean("autoDetectChk", true));
        // None stores 1 rather than 0 as the threshold value, and turning the alert off must also
        // cancel notification 1.
        assertEquals(1, pref().getInt("autoCoolTempVal", 0));
        assertEquals("None", text(setting, R.id.tempValTxt));
        assertNull(notifications().getNotification(1));
    }

    @Test
    public void noNotificationBelowTheThreshold() {
        pref().edit().putInt("autoCoolTempVal", 38).putBoolean("autoDetectChk", true).commit();
        // 360 tenths is 36.0 °C, below the stored 38, so the service must post nothing.
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 360);
        runService(new Intent(context(), TempStatusService.class));
        assertEquals(0, notifications().size());
    }
}
