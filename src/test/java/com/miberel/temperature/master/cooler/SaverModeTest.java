/*
 * Checks the SaverMode screen under Robolectric: the battery header with its remaining or charging
 * time, the five quick toggles with and without the write-settings permission, the two saver
 * profiles, the battery receiver's registration over the lifecycle, and the gift and next buttons.
 * Each test first fakes device state through Robolectric shadows and Settings.System, then builds
 * a fresh activity with saver() so that its creation reads that state, and drives it by clicks or
 * by battery() readings from TestDevice. The helpers at the end set groups of radios, read icons
 * by the drawable resource they were created from, and count receiver registrations.
 */
package com.miberel.temperature.master.cooler;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaverModeTest {

    private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;

    @Before
    public void device() {
        shadowOf(context()).grantPermissions(Manifest.permission.CAMERA);
        // These Utills fields are static and outlive a single activity, so each test zeroes them
        // before building its screens.
        Utills.timedrain = 0;
        Utills.heavyapp = 0;
        Utills.counter = 0;
        Utills.heavyappcounter = 0;
    }

    @Test
    public void showsTheBatteryAndTheRemainingOrChargingTime() {
        radios(false);
        wifiConnected(true);
        audio().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        SaverMode saver = saver();

        // The screen that is already built picks up each battery() call, so one activity is
        // checked at 35 % discharging, then at 60 % and 61 % on AC.
        battery(35, DISCHARGING, 0, 300);
        assertEquals("Battery 35%", text(saver, R.id.batteryLifeTxt));
        assertEquals(R.drawable.battery2, shadowOf(saver.findViewById(R.id.batteryInner).getBackground()).getCreatedFromResId());
        assertEquals("Remaining time", text(saver, R.id.timeleft));
        assertEquals("7:12", shown(saver));

        battery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, 300);
        assertEquals("Battery 60%", text(saver, R.id.batteryLifeTxt));
        assertEquals(R.drawable.battery3, shadowOf(saver.findViewById(R.id.batteryInner).getBackground()).getCreatedFromResId());
        assertEquals("Charging time", text(saver, R.id.timeleft));
        // At 60 % on AC, only the hour field is shown; at 61 % the minutes field appears and reads
        // 59.
        assertEquals("1", text(saver, R.id.tvremaininghour));
        assertFalse(saver.findViewById(R.id.remainMinuts).isShown());

        battery(61, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, 300);
        assertEquals("59", text(saver, R.id.remainMinuts));
        assertTrue(saver.findViewById(R.id.remainMinuts).isShown());
    }

    @Test
    public void theBatteryReceiverIsRegisteredOnlyWhileTheScreenIsResumed() {
        ActivityController<SaverMode> controller = Robolectric.buildActivity(SaverMode.class).setup();
        // Two pause and resume cycles must leave exactly one registration; a resume that
        // registered again without its pause unregistering would make the count 2.
        controller.pause().resume().pause().resume();
        assertEquals(1, registered(controller.get().batteryInfoReceiver));
        // After stop and destroy, no registration of the receiver may remain.
        controller.pause().stop().destroy();
        assertEquals(0, registered(controller.get().batteryInfoReceiver));
    }

    @Test
    public void withWriteSettingsEachTapChangesItsSettingAndIcon() {
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // With write access granted and all five controls in their starting state, each single tap
        // below moves every control one step.
        controlsState();
        SaverMode saver = saver();
        assertEquals(R.drawable.wifi_off, icon(saver, R.id.wifiImg));
        assertEquals(R.drawable.bluetooth_off, icon(saver, R.id.bluetoothImg));
        assertEquals(R.drawable.bright_auto, icon(saver, R.id.brightnessImg));
        assertEquals(R.drawable.timeout_10m, icon(saver, R.id.timeOutImg));
        assertEquals(R.drawable.sound_on, icon(saver, R.id.soundImg));

        saver.findViewById(R.id.WifiLay).performClick();
        saver.findViewById(R.id.bluetoothLay).performClick();
        saver.findViewById(R.id.brightnessLay).performClick();
        saver.findViewById(R.id.timeOutLay).performClick();
        saver.findViewById(R.id.soundLay).performClick();

        assertTrue(wifi().isWifiEnabled());
        assertEquals(R.drawable.wifi_on, icon(saver, R.id.wifiImg));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(R.drawable.bluetooth_on, icon(saver, R.id.bluetoothImg));
        // One tap takes brightness from auto to manual at 35 with the low icon, and the time-out
        // from 600000 ms (10 min) to 10000 ms (10 s).
        assertEquals(0, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(35, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(R.drawable.bright_low, icon(saver, R.id.brightnessImg));
        assertEquals(10000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(R.drawable.timeout_10s, icon(saver, R.id.timeOutImg));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
        assertEquals(R.drawable.vibration, icon(saver, R.id.soundImg));
    }

    @Test
    public void withoutWriteSettingsEachTapAsksForThePermission() {
        // MODE_ERRORED makes Settings.System.canWrite false, so each tap must ask for the
        // permission instead of changing anything.
        writeSettings(AppOpsManager.MODE_ERRORED);
        controlsState();
        SaverMode saver = saver();

        for (int control : new int[]{R.id.WifiLay, R.id.bluetoothLay, R.id.brightnessLay, R.id.timeOutLay, R.id.soundLay}) {
            saver.findViewById(control).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof AlertDialog);
            assertTrue(dialog.isShowing());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            assertFalse(dialog.isShowing());
            // After the positive button, the screen must have started ACTION_MANAGE_WRITE_SETTINGS
            // with this package's package: URI, and the loop checks this for all five controls in
            // turn.
            Intent request = shadowOf(saver).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
            assertEquals("package:" + saver.getPackageName(), request.getDataString());
        }

        // With the permission refused, every setting keeps its controlsState value.
        assertFalse(wifi().isWifiEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(1, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(600000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
    }

    @Test
    public void powerSaverAndMaxPowerSaverAreStoredAndSaveBattery() {
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Manual brightness at 200 and Bluetooth on give the profiles something visible to change.
        Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SaverMode saver = saver();

        // Power saver stores RadioChk 1, turns Bluetooth off and switches brightness back to auto.
        saver.findViewById(R.id.PowerRadioBtn).performClick();
        assertEquals(1, pref().getInt("RadioChk", 0));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(1, system(Settings.System.SCREEN_BRIGHTNESS_MODE));

        // Bluetooth and master sync are switched back on so that Max power saver is seen turning
        // both off; it stores 2, unchecks the Power saver button and sets manual brightness 20.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ContentResolver.setMasterSyncAutomatically(true);
        saver.findViewById(R.id.MaxPowerRadioBtn).performClick();
        assertEquals(2, pref().getInt("RadioChk", 0));
        assertFalse(((RadioButton) saver.findViewById(R.id.PowerRadioBtn)).isChecked());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertEquals(0, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(20, system(Settings.System.SCREEN_BRIGHTNESS));

        // A newly built screen reads RadioChk 2 back and checks Max power saver.
        assertTrue(((RadioButton) saver().findViewById(R.id.MaxPowerRadioBtn)).isChecked());
    }

    @Test
    public void giftOpensTheGamesAndNextOpensCoolingTips() {
        SaverMode saver = saver();
        saver.findViewById(R.id.giftLay).performClick();
        next(saver, GiftActivity.class);

        // The next button is checked after idle(1000); tapping it must open CoolingTips and finish
        // SaverMode.
        idle(1000);
        assertTrue(saver.findViewById(R.id.nextBtn).isShown());
        saver.findViewById(R.id.nextBtn).performClick();
        started(saver, CoolingTips.class);
        assertTrue(saver.isFinishing());
    }

    // The estimate: minutes of use = level x (3 up to 5 %, 3.8 up to 10 %, 7 up to 15 %, 6.6 up to 20 %, 14 above),
    // shown as the hours with two decimals, the decimals as minutes (60 and more carried into an hour)
    @Test
    public void remainingTimeByLevelWithEveryRadioOff() {
        radios(false);
        SaverMode saver = saver();
        // Worked through: 5 % x 3 = 15 min = 0.25 h, shown 0:25; 10 % x 3.8 = 38 min = 0.63 h,
        // whose 63 carries to 1:3; 21 % x 14 = 294 min = 4.90 h, whose 90 carries to 5:30.
        assertEquals("0:25", estimate(saver, 5));
        assertEquals("1:3", estimate(saver, 10));
        assertEquals("2:15", estimate(saver, 15));
        assertEquals("2:20", estimate(saver, 20));
        assertEquals("5:30", estimate(saver, 21));
    }

    // Each radio on adds or takes minutes by level band: up to 5 % +7.5 in all, up to 10 % -14, up to 20 % -34, above -74
    @Test
    public void remainingTimeByLevelWithEveryRadioOn() {
        radios(true);
        SaverMode saver = saver();
        // With all on: 5 % gives 15 + 7.5 = 22.5 min = 0.375 h, shown 0:38; 20 % gives 132 - 34 =
        // 98 min = 1.63 h, carried to 2:3; 21 % gives 294 - 74 = 220 min = 3.67 h, carried to 4:7.
        assertEquals("0:38", estimate(saver, 5));
        assertEquals("0:40", estimate(saver, 10));
        assertEquals("2:3", estimate(saver, 20));
        assertEquals("4:7", estimate(saver, 21));
    }

    /**
     * Sends a discharging reading at the given level, with a fixed 30.0 °C temperature, to the
     * screen already built, and returns what it then shows.
     */
    private static String estimate(SaverMode saver, int level) {
        battery(level, DISCHARGING, 0, 300);
        return shown(saver);
    }

    private static String shown(SaverMode saver) {
        // Joins the hour and minute fields as h:m; the minutes have no leading zero, so one hour
        // and three minutes reads 1:3.
        return text(saver, R.id.tvremaininghour) + ":" + text(saver, R.id.remainMinuts);
    }

    // Auto brightness, Wi-Fi connected, Bluetooth, GPS, mobile data, airplane mode and ringer all on, or all off
    private static void radios(boolean on) {
        Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, on ? 1 : 0);
        wifiConnected(on);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Registers this manager for the default data subscription, so a per-subscription lookup
        // returns the same shadow and sees the data state set on the next line.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        shadowOf(telephony).setDataEnabled(on);
        Settings.System.putInt(resolver(), Settings.System.AIRPLANE_MODE_ON, on ? 1 : 0);
        audio().setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
    }

    private static void wifiConnected(boolean connected) {
        // Installs a Wi-Fi NetworkInfo whose detailed and plain states are both CONNECTED or both
        // DISCONNECTED, marked available, for code that asks ConnectivityManager about TYPE_WIFI.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                        connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true,
                        connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    // Wi-Fi off, Bluetooth off, auto brightness, 10 min time-out, ringer normal
    private static void controlsState() {
        wifi().setWifiEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        Settings.System.putInt(resolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        audio().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    }

    // Settings.System.canWrite asks AppOpsManager for OP_WRITE_SETTINGS
    private static void writeSettings(int mode) {
        shadowOf((AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context().getPackageName(), mode);
    }

    /**
     * Counts by identity how many registrations the application holds for this receiver, so a
     * double registration shows as 2 instead of being hidden.
     */
    private static int registered(BroadcastReceiver receiver) {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(context()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver) {
                count++;
            }
        }
        return count;
    }

    private static SaverMode saver() {
        return Robolectric.buildActivity(SaverMode.class).setup().get();
    }


    /**
     * Returns the resource id that the ImageView's drawable was created from, so tests can compare
     * it with R.drawable values.
     */
    private static int icon(SaverMode saver, int id) {
        return shadowOf(((ImageView) saver.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int system(String name) {
        // Returns -1 for an unset key, so a missing setting cannot pass as 0 or 1.
        return Settings.System.getInt(resolver(), name, -1);
    }

    private static ContentResolver resolver() {
        return context().getContentResolver();
    }

    private static WifiManager wifi() {
        return (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
    }

    private static AudioManager audio() {
        return (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
    }
}
