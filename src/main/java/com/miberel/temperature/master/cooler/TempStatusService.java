/*
 * Watches battery-change broadcasts and, when auto-detection is enabled in the default shared
 * preferences and the battery temperature rises above the chosen threshold, posts a single
 * notification and then stops itself. onCreate opens the preferences and onStartCommand registers
 * the receiver. Each broadcast reads the threshold, the "time" timestamp and the switches from the
 * preferences, then hands the reading to setTempAndUnit, which converts the unit and calls
 * displayNotificationOne. onDestroy unregisters the receiver, so stopping the service also ends
 * monitoring.
 */
package com.miberel.temperature.master.cooler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

public class TempStatusService extends Service {
    private float temperature;
    private String tempUnit;
    public float tempValue = 0;
    public NotificationManager myNotificationManager;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    private Context context;
    /**
     * A fixed notification id, so each new alert replaces the one already shown instead of
     * stacking.
     */
    private static int notificationIdOne = 1;
    long milisecnd, currentmilisecond, min;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered and the check runs at once.
        context.registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // min is the number of milliseconds since the stored "time" value; with no stored
            // value the default 0 makes min the whole epoch time, so the 15-minute gate passes.
            milisecnd = pref.getLong("time", 0);
            currentmilisecond = System.currentTimeMillis();
            min = currentmilisecond - milisecnd;
            // EXTRA_TEMPERATURE is reported in tenths of a degree Celsius, so 365 becomes 36.5
            // after the division below.
            temperature = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
            try {
                float t = (temperature) / 10.0f;
                float temp = 0.0f;
                int autoCoolTempVal = pref.getInt("autoCoolTempVal", 0);
                // Only 32, 35, 38 and 41 set a threshold; any other stored value leaves temp at
                // 0.0, so any positive reading counts as above it.
                if (autoCoolTempVal == 32)
                    temp = 32.0f;
                else if (autoCoolTempVal == 35)
                    temp = 35.0f;
                else if (autoCoolTempVal == 38)
                    temp = 38.0f;
                else if (autoCoolTempVal == 41)
                    temp = 41.0f;

                boolean shouldNotify = pref.getBoolean("autoDetectChk", false);
                // All three must hold: strictly hotter than the threshold, auto-detect enabled,
                // and more than 900000 ms since "time"; e.g. 36.5 against 35 with the check on and
                // 20 minutes elapsed notifies.
                if (Float.compare(t, temp) > 0 && shouldNotify == true && min > 15 * 60 * 1000) {
                    setTempAndUnit(t, context);
                    // Stops after one alert; onDestroy then unregisters the receiver.
                    TempStatusService.this.stopSelf();
                }
            } catch (Exception e) {
                Log.e("Exception", "GraphActivity batteryInfoReceiver: " + e.getMessage());
            }

        }
    };

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver was never registered, for instance when
            // onStartCommand never ran, so the failure is logged instead of crashing the teardown.
            this.unregisterReceiver(this.batteryInfoReceiver);
        } catch (Exception e) {
            Log.e("onDestroy()", "" + e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * "tempunit" 2 selects Fahrenheit; 1 and every other value, including the default 0, keep
     * Celsius.
     */
    public void setTempAndUnit(float tempT, Context con) {
        int unit = pref.getInt("tempunit", 0);
        if (unit == 1) {
            tempUnit = "°C";
            tempValue = tempT;
        } else if (unit == 2) {
            tempUnit = "°F";
            // For example, 36.5 °C becomes 97.7 °F.
            tempValue = Utills.convertIntoFahrenheit(tempT);
        } else {
            tempUnit = "°C";
            tempValue = tempT;
        }
        displayNotificationOne(con, "" + tempUnit, "" + tempValue);
    }

    /**
     * Builds a legacy Notification with a custom RemoteViews layout holding the temperature and
     * unit texts, with auto-cancel on tap and default vibration.
     */
    public void displayNotificationOne(Context context, String unit, String temp) {
        int icon = R.drawable.appicon;
        CharSequence tickerText = "";
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon, tickerText, when);
        myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_lay);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        remoteView.setTextViewText(R.id.tempText, "" + temp);
        remoteView.setTextViewText(R.id.unitTxt, "" + unit);
        boolean val = pref.getBoolean("soundchk", true);
        AudioManager mManager = Utills.SoundModeStatus(context);
        // The bundled sound plays only when the ringer is in normal mode and "soundchk" (default
        // true) is set; otherwise sound is cleared and only vibration remains.
        if (mManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && val) {
            notification.sound = Uri.parse("android.resource://com.miberel.temperature.master.cooler/raw/notify");
        } else {
            notification.sound = null;
        }
        notification.contentView = remoteView;
        Intent intent = new Intent(context, Splash.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent, so tapping the notification
        // opens Splash.
        PendingIntent penInt = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notification.contentIntent = penInt;
        myNotificationManager.notify(notificationIdOne, notification);
    }
}
