/*
 * Shows a full-screen lock-screen activity with battery level, battery temperature, RAM use, date,
 * clock and a native ad, and estimates either the time to a full charge or the time left on
 * battery. onCreate applies the theme named by the ColorSelection preference, binds and styles the
 * views, and registers a battery broadcast receiver and a call-state listener, which onDestroy
 * both removes. Each ACTION_BATTERY_CHANGED broadcast redraws level, temperature and the plug
 * icon, then recomputes the time estimate in fields shared between broadcasts. A right swipe or a
 * ringing or answered call finishes the activity, and any popup menu choice turns the locker
 * preference off and stops LockScreenService.
 */
package com.miberel.temperature.master.cooler;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.PopupMenu;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LockerScreen extends SwipeBackActivity {

    /**
     * Minutes part parsed from the discharge estimate; as a field it keeps its value from one
     * battery broadcast to the next.
     */
    private int n;
    /**
     * Minutes left after whole hours are carried out of n in the discharge estimate.
     */
    private int u;
    /**
     * Running discharge estimate in minutes: scaled from the level, then raised or lowered for
     * each enabled setting before being divided by l.
     */
    double bat;
    /**
     * Percentage points still missing to a full battery while charging.
     */
    double timecharg;
    double normal;
    /**
     * Minutes assumed per missing percentage point while charging; set to 1.5 in the receiver.
     */
    double btime;
    /**
     * Divisor of 60 that turns the minute estimate in bat into hours.
     */
    double l;
    private ProgressBar batteryProg;
    private ProgressBar tempProg;
    private ProgressBar cpuProg;
    private TextView CpuPercentTxt;
    private TextView TempPercentTxt;
    private TextView BatteryPercentTxt;
    private TextView BatteryFullTxt;
    private TextView RemainingHours,dateTxt,timeTxt;
    private ImageView chargingStatusImg, arrowAnimImg;

    private TextView RemainingMintues;

    private TextView RemainingHours2;

    private TextView RemainingMintues2;
    /**
     * Available RAM in megabytes, written by available().
     */
    private long availableMegs;
    private float ramUsed;
    private float percentagevalue;
    /**
     * Total RAM in megabytes; only getTotalMemory() sets it, so it must run before the percentage
     * in onCreate divides by it.
     */
    private int total_memory;
    /**
     * Last battery level copied from a broadcast; the receiver reads it as LockerScreen.this.level
     * because it also has a local named level.
     */
    private int level;
    private TextView time;

    private NativeExpressAdView adViewNative;
    private float voltage;
    /**
     * Raw EXTRA_TEMPERATURE value, in tenths of a degree Celsius.
     */
    private int temperature;
    private RelativeLayout settingLay;
    private RelativeLayout swipeLay;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Temperature in whole degrees, the raw value divided by 10 with the remainder dropped.
     */
    private int finalTemp;
    Context context;
    /**
     * Kept as a field so onDestroy can pass the same instance with LISTEN_NONE.
     */
    private StateListener phoneStateListener;
    /**
     * Sets up the window, theme and views, starts the ad load and the arrow animation, registers
     * the receiver and call listener, and fills in date, time and RAM use once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        // Window features must be requested before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The same preference value picks the theme here and the background colours further down;
        // an unknown value falls back to AppTheme and the blue backgrounds.
        String colorForAppThem = pref.getString("ColorSelection", "blue");
        // The theme is set before setContentView so the inflated layout takes its attributes.
        if (!colorForAppThem.equals("") && colorForAppThem != null) {
            if (colorForAppThem.equalsIgnoreCase("purple")) {
                context.setTheme(R.style.AppThemepurple);

            } else if (colorForAppThem.equalsIgnoreCase("blue")) {
                context.setTheme(R.style.AppTheme);
            } else if (colorForAppThem.equalsIgnoreCase("brown")) {
                context.setTheme(R.style.AppThemebrown);

            } else if (colorForAppThem.equalsIgnoreCase("cayn")) {
                context.setTheme(R.style.AppThemecyan);

            } else if (colorForAppThem.equalsIgnoreCase("green")) {
                context.setTheme(R.style.AppThemegreen);
            } else if (colorForAppThem.equalsIgnoreCase("amber")) {
                context.setTheme(R.style.AppThemeAmber);
            } else if (colorForAppThem.equalsIgnoreCase("pink")) {
                context.setTheme(R.style.AppThemePink);

            } else if (colorForAppThem.equalsIgnoreCase("lightgreen")) {
                context.setTheme(R.style.AppThemeLightGreen);

            } else if (colorForAppThem.equalsIgnoreCase("grey")) {
                context.setTheme(R.style.AppThemeGrey);

            } else if(colorForAppThem.equalsIgnoreCase("bluegrey")){
                context.setTheme(R.style.AppThemeBlueGrey);

            }else{
                context.setTheme(R.style.AppTheme);
            }
        }

        setContentView(R.layout.activity_locker_screen);
        // Passes the left edge and this activity to SwipeBackActivity before any child views are
        // looked up.
        setDragEdge(SwipeBackLayout.DragEdge.LEFT,context);
        settingLay = (RelativeLayout) findViewById(R.id.settingLay);
        swipeLay = (RelativeLayout) findViewById(R.id.mainSwipeLay);
        cpuProg = (ProgressBar) findViewById(R.id.progressWheelCpu);
        batteryProg = (ProgressBar) findViewById(R.id.progressWheelBattery);
        tempProg = (ProgressBar) findViewById(R.id.progressWheelTemp);
        CpuPercentTxt = (TextView) findViewById(R.id.cpuPercentageTxt);
        BatteryPercentTxt = (TextView) findViewById(R.id.batteryPercentageTxt);
        TempPercentTxt = (TextView) findViewById(R.id.tempPercentageTxt);
        RemainingHours = (TextView) findViewById(R.id.tvremaininghour);
        RemainingMintues = (TextView) findViewById(R.id.remainMinuts);
        RemainingHours2 = (TextView) findViewById(R.id.remainingHour2);
        RemainingMintues2 = (TextView) findViewById(R.id.remainMinuts2);
        time = (TextView) findViewById(R.id.timeleft);
        BatteryFullTxt = (TextView) findViewById(R.id.mainBatteryFullTxt);
        dateTxt = (TextView)findViewById(R.id.dateTxt);
        timeTxt = (TextView)findViewById(R.id.timeTxt);
        // All text views share the static Roboto Light typeface held by AppAnaylatics.
        CpuPercentTxt.setTypeface(AppAnaylatics.RobotoLight);
        BatteryPercentTxt.setTypeface(AppAnaylatics.RobotoLight);
        TempPercentTxt.setTypeface(AppAnaylatics.RobotoLight);
        RemainingHours.setTypeface(AppAnaylatics.RobotoLight);
        RemainingMintues.setTypeface(AppAnaylatics.RobotoLight);
        RemainingHours2.setTypeface(AppAnaylatics.RobotoLight);
        RemainingMintues2.setTypeface(AppAnaylatics.RobotoLight);
        time.setTypeface(AppAnaylatics.RobotoLight);
        BatteryFullTxt.setTypeface(AppAnaylatics.RobotoLight);
        dateTxt.setTypeface(AppAnaylatics.RobotoLight);
        timeTxt.setTypeface(AppAnaylatics.RobotoLight);
        adViewNative = (NativeExpressAdView) findViewById(R.id.NativeLarge);
        // The listener only makes the ad view visible once an ad has actually loaded.
        adViewNative.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNative.setVisibility(View.VISIBLE);
            }
        });
        adViewNative.loadAd(new AdRequest.Builder().build());
        chargingStatusImg = (ImageView) findViewById(R.id.chargingStatusImg);
        arrowAnimImg = (ImageView) findViewById(R.id.animImg);
        AnimationDrawable anim;
        // The image background must be an AnimationDrawable or this cast throws.
        anim = (AnimationDrawable) arrowAnimImg.getBackground();
        anim.start();
        // Each theme name pairs a ripple drawable for the settings button with a solid colour for
        // the swipe area, and must stay in step with the theme chain above.
        if (!colorForAppThem.equals("") && colorForAppThem != null) {
            if (colorForAppThem.equalsIgnoreCase("purple")) {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_purple);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.purple));

            } else if (colorForAppThem.equalsIgnoreCase("blue")) {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            } else if (colorForAppThem.equalsIgnoreCase("brown")) {

                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_brown);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.brown));
            } else if (colorForAppThem.equalsIgnoreCase("cayn")) {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_cayn);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.cyan));
            } else if (colorForAppThem.equalsIgnoreCase("green")) {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_green);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.green));

            } else if (colorForAppThem.equalsIgnoreCase("amber")) {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_amber);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.amber));

            } else if (colorForAppThem.equalsIgnoreCase("pink")) {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_pink);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.pink));
            } else if (colorForAppThem.equalsIgnoreCase("lightgreen")) {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_lightgreen);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.lightGreen));

            } else if (colorForAppThem.equalsIgnoreCase("grey")) {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_grey);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.grey));
            }else if(colorForAppThem.equalsIgnoreCase("bluegrey")){
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about_bluegrey);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.blueGrey));

            } else {
                settingLay.setBackgroundResource(R.drawable.ripple_effect_about);
                swipeLay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        // Dismissing the lock screen is done only by a right swipe here; it finishes the activity.
        swipeLay.setOnTouchListener(new OnSwipeTouchListner(this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                finish();
            }
        });

        Date date = new Date();
        // The date line is built as full weekday, a comma with no space, the abbreviated month, a
        // space, and a two-digit day.
        String dayOfTheWeek = (String) android.text.format.DateFormat.format("EEEE", date);// Thursday
        String month = (String) android.text.format.DateFormat.format("MMM", date); // Jun
        String day = (String) android.text.format.DateFormat.format("dd", date);
        dateTxt.setText(dayOfTheWeek+","+month+" "+day);
        Calendar.getInstance();
        // The clock text is filled once at creation; nothing in this activity refreshes it later.
        String time = getTime();
        timeTxt.setText(time);
        // Registering for the sticky battery broadcast makes the receiver run right away with the
        // current state, so the battery views fill in without waiting for a change.
        context.registerReceiver(this.batteryInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // getTotalMemory() runs first and sets total_memory used in the next line; e.g. 3000 MB
        // total and 1200 MB available give 1800 MB used and 60%, shown in CpuPercentTxt.
        ramUsed = getTotalMemory() - available();
        percentagevalue = ((ramUsed * 100) / total_memory);
        int valb = Math.round(percentagevalue);
        CpuPercentTxt.setText(valb + "%");
        // The keyguard dialog type plus these flags let the activity show over the lock screen and
        // dismiss the keyguard.
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // The popup is built on every tap, anchored to the settings button.
        settingLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(LockerScreen.this, settingLay);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.menu_main, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Any menu item turns the locker off; the preference is committed
                        // synchronously before the service is stopped.
                        editor.putBoolean("smartLocker",false);
                        editor.commit();
                        stopService(new Intent(LockerScreen.this, LockScreenService.class));
                        return true;
                    }
                });

                popup.show();
            }
        });
        // Listening for call state lets the activity close itself when a call starts.
        phoneStateListener = new StateListener();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Finishes the activity when the phone rings or a call goes off hook; the idle state is
     * ignored.
     */
    class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    finish();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("call Activity off hook");
                    finish();
                    break;
            }
        }
    }

    /**
     * Undoes both registrations from onCreate; the receiver and the listener must be removed here
     * since they hold references to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(batteryInfoReceiver);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Redraws the battery views on each broadcast, then computes either time to full charge or
     * time remaining, depending on the charging status.
     */
    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // e.g. a raw 325 gives finalTemp 32.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            finalTemp = temperature / 10;
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver returns the current sticky battery intent without registering
            // anything; its EXTRA_PLUGGED picks the icon.
            Intent batteryStatus = context.registerReceiver(null, ifilter);

            // Which power source is plugged in?
            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // Plug sources other than USB and AC, and a missing extra (-1), all show the plain
            // battery icon.
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            if (usbCharge) {
                chargingStatusImg.setBackgroundResource(R.drawable.usb);
            } else if (acCharge) {
                chargingStatusImg.setBackgroundResource(R.drawable.current);

            } else {
                chargingStatusImg.setBackgroundResource(R.drawable.battery);
            }

            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // A missing level extra reads as 0, which the discharge tiers treat as 5 or below.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryProg.setProgress(level);
            BatteryPercentTxt.setText(level + "%");
            TempPercentTxt.setText(finalTemp + "C\u00B0");
            LockerScreen.this.level = level;
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            try {
                // A full battery still counts as charging, so it goes down the charging branch and
                // reaches the full message.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;
                if (isCharging) {
                    time.setText(R.string.chargeTime);
                    // Below 100 the charge time is 1.5 minutes per missing point; e.g. level 50
                    // gives 50 * 1.5 = 75 minutes, shown as 1 hour and 15 minutes.
                    if (LockerScreen.this.level <= 99) {

                        btime = 1.5;
                        timecharg = 100 - LockerScreen.this.level;
                        double tremainTime = (timecharg * btime);
                        // Formatting to no decimals rounds half up, so level 99 gives 1.5,
                        // formatted as "2", before parsing back to an int.
                        String remainTime = String.format(Locale.US, "%.0f", tremainTime);
                        int rTime = Integer.parseInt(remainTime);
                        // From 60 minutes up the value is split into hours and minutes; e.g. level
                        // 60 gives exactly 60, so hour 1 with the minute views hidden.
                        if (rTime >= 60) {

                            int hr = rTime / 60;
                            RemainingHours.setText(hr + "");
                            int hir = rTime % 60;
                            if (hir > 0) {
                                RemainingMintues.setText(hir + "");
                                RemainingMintues.setVisibility(View.VISIBLE);
                                RemainingMintues2.setVisibility(View.VISIBLE);

                            } else {
                                RemainingMintues.setVisibility(View.INVISIBLE);
                                RemainingMintues2.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Under an hour only the minute views are shown; e.g. level 80 gives
                            // 20 * 1.5 = 30 minutes.
                            RemainingMintues.setText(remainTime);
                            RemainingMintues.setVisibility(View.VISIBLE);
                            RemainingMintues2.setVisibility(View.VISIBLE);
                            RemainingHours.setVisibility(View.INVISIBLE);
                            RemainingHours2.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        // At level 100 every time view is hidden and only the full message stays.
                        BatteryFullTxt.setVisibility(View.VISIBLE);
                        RemainingHours.setTextColor(getResources().getColor(R.color.white));
                        RemainingHours.setVisibility(View.INVISIBLE);
                        RemainingMintues.setVisibility(View.INVISIBLE);
                        RemainingHours2.setVisibility(View.INVISIBLE);
                        RemainingMintues2.setVisibility(View.INVISIBLE);
                        time.setVisibility(View.INVISIBLE);
                    }
                } else if (!isCharging) {
                    // Not charging: hides the full message and shows the remaining-time label
                    // before estimating.
                    BatteryFullTxt.setVisibility(View.INVISIBLE);
                    time.setVisibility(View.VISIBLE);
                    time.setText(R.string.remaining);
                    // Rough estimate in minutes, adjusted for the enabled radios and settings
                    l = 60.0;
                    // Base tiers by level: above 20 is 14 per point, 16–20 is 6.6, 11–15 is 7,
                    // 6–10 is 3.8, and 5 or below is 3; e.g. level 50 starts at 700.
                    bat = LockerScreen.this.level * 14;
                    if (LockerScreen.this.level <= 15 && LockerScreen.this.level > 10) {
                        bat = LockerScreen.this.level * 7;
                    } else if (LockerScreen.this.level <= 20 && LockerScreen.this.level > 15) {

                        bat = LockerScreen.this.level * 6.6;

                    } else if (LockerScreen.this.level <= 10 && LockerScreen.this.level > 5) {

                        bat = LockerScreen.this.level * 3.8;
                    } else if (LockerScreen.this.level <= 5) {
                        bat = LockerScreen.this.level * 3;
                    }

                    // Automatic brightness raises the estimate by an amount that grows with the
                    // level tier.
                    if (Utills.AutoBrightnessCheck(context) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {

                        if (LockerScreen.this.level <= 10 && LockerScreen.this.level > 5) {

                            bat = bat + 2.5;
                        } else if (LockerScreen.this.level <= 5) {
                            bat = bat + 10;
                        } else if (LockerScreen.this.level <= 20 && LockerScreen.this.level > 10) {
                            bat = bat + 50;
                        } else {
                            bat = bat + 90;
                        }
                    }
                    // A connected Wi-Fi network lowers the estimate, by 50 above level 20.
                    NetworkInfo info = Utills.WifiStatus(context);

                    if (info.isConnected()) {

                        if (LockerScreen.this.level <= 10 && LockerScreen.this.level > 5) {
                            bat = bat - 3.5;
                        } else if (LockerScreen.this.level <= 5) {
                            bat = bat - 0.5;
                        } else if (LockerScreen.this.level <= 20 && LockerScreen.this.level > 10) {
                            bat = bat - 4;
                        } else {
                            bat = bat - 50;
                        }
                    }
                    // With Bluetooth enabled the estimate drops by 30 above level 20, down to 0.5
                    // at level 5 or below.
                    if (Utills.BluetoothStatus() != null && Utills.BluetoothStatus().isEnabled()) {

                        if (LockerScreen.this.level <= 10 && LockerScreen.this.level > 5) {
                            bat = bat - 2.5;
                        } else if (LockerScreen.this.level <= 5) {
                            bat = bat - 0.5;
                        } else if (LockerScreen.this.level <= 20 && LockerScreen.this.level > 10) {
                            bat = bat - 10;
                        } else {
                            bat = bat - 30;
                        }
                    }
                    // An enabled GPS provider gives the largest cut above level 20, 107.
                    LocationManager locationmanager = Utills.GPSStatus(context);
                    if (locationmanager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                        if (LockerScreen.this.level <= 10 && LockerScreen.this.level > 5) {
                            bat = bat - 3.5;
                        } else if (LockerScreen.this.level <= 5) {
                            bat = bat - 0.5;
                        } else if (LockerScreen.this.level <= 20 && LockerScreen.this.level > 10) {
                            bat = bat - 22;
                        } else {
                            bat = bat - 107;
                        }
                    }
                    // Mobile data changes nothing at level 5 or below, because the outer else-if
                    // requires a level above 5.
                    boolean state = Utills.isMobileDataEnable(context);
                    if (state) {
                        if (LockerScreen.this.level <= 10 && LockerScreen.this.level > 5) {
                            bat = bat - 2.5;
                        } else if (LockerScreen.this.level > 5) {
                            if (LockerScreen.this.level <= 20 && LockerScreen.this.level > 10) {
                                bat = bat - 32;
                            } else {

                                bat = bat - 90;
                            }
                        }
                    }
                    // Airplane mode lowers the estimate at low levels but adds 150 above level 20.
                    if (Utills.AirPlaneModeStatus(context)) {

                        if (LockerScreen.this.level <= 10 && LockerScreen.this.level > 5) {
                            bat = bat - 2.5;
                        } else if (LockerScreen.this.level <= 5) {
                            bat = bat - 0.5;
                        } else if (LockerScreen.this.level <= 20 && LockerScreen.this.level > 10) {
                            bat = bat - 4;
                        } else {
                            bat = bat + 150;
                        }
                    }
                    // Only the normal ringer mode reduces the estimate; silent and vibrate leave
                    // it as is.
                    if (Utills.SoundModeStatus(context).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

                        if (LockerScreen.this.level <= 10 && LockerScreen.this.level > 5) {
                            bat = bat - 2.0;
                        } else if (LockerScreen.this.level <= 5) {
                            bat = bat - 0.5;
                        } else if (LockerScreen.this.level <= 20 && LockerScreen.this.level > 10) {
                            bat = bat - 12;
                        } else {
                            bat = bat - 37;
                        }
                    }
                    // Level 20 falls in the 16–20 tier above but is also included here, so it
                    // loses Utills.timedrain and Utills.heavyapp.
                    if (LockerScreen.this.level >= 20) {
                        bat = bat - Utills.timedrain;
                        bat = bat - Utills.heavyapp;

                    }
                    // From 10 to 19 the two Utills counters are each doubled and subtracted
                    // instead.
                    if (LockerScreen.this.level >= 10 && LockerScreen.this.level < 20) {
                        int im = Utills.counter * 2;
                        bat = bat - im;
                        int as = Utills.heavyappcounter * 2;
                        bat = bat - as;

                    }

                    // Minutes to hours; e.g. level 50 with no adjustments gives 700 / 60,
                    // formatted to two decimals as "11.67".
                    double normal = bat / l;

                    String hoursText = String.format(Locale.US, "%.2f", normal);

                    // Index 0 is taken as the hour text and index 1, when present, as the minute
                    // text parsed into n.
                    String hoursParts[] = Utills.size(hoursText);
                    String Hour, Min;
                    Hour = null;
                    Min = null;
                    // With only one part, minutes read "00" while n is not reassigned and keeps
                    // its earlier value.
                    try {
                        if (hoursParts.length > 1) {
                            Hour = hoursParts[0];
                            Min = hoursParts[1];
                            n = Integer.parseInt(Min);
                        } else {
                            Hour = hoursParts[0];
                            Min = "00";

                        }
                    } catch (NumberFormatException n) {
                        n.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Hour is parsed again here outside the inner try, so a non-numeric hour part
                    // throws and ends the estimate at the outer catch.
                    int h = Integer.parseInt(Hour);
                    if (h > 0) {

                        RemainingHours.setVisibility(View.VISIBLE);
                        RemainingHours2.setVisibility(View.VISIBLE);

                    }
                    try {
                        // The two decimals are hundredths of an hour, so values of 60 and up are
                        // carried into hours; e.g. parts "11" and "67" give hour 12 and 7 minutes.
                        if (n >= 60 && (n != 0.0)) {
                            int o;
                            o = n / 60;
                            u = n % 60;
                            h = h + o;
                            RemainingHours.setText(h + "");
                            if (u > 0) {

                                RemainingMintues.setVisibility(View.VISIBLE);
                                RemainingMintues2.setVisibility(View.VISIBLE);
                            }
                            RemainingMintues.setText(u + "");

                        } else {

                            // Below 60 the hour and minute texts are shown as they came from the
                            // split, and the minute views are made visible only for a non-zero n.
                            RemainingHours.setText(Hour + "");
                            if (((n != 0.0))) {
                                RemainingMintues.setVisibility(View.VISIBLE);
                                RemainingMintues2.setVisibility(View.VISIBLE);
                            }
                            RemainingMintues.setText(Min + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Reads the first line of /proc/meminfo, whose second whitespace-separated field is total RAM
     * in kB, and divides by 1024 to get megabytes.
     */
    public long getTotalMemory() {
        String path = "/proc/meminfo";
        long total = -1;
        String[] fields;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(
                    fileReader, 8192);
            // A read failure returns -1 and leaves total_memory at its earlier value.
            fields = br.readLine().split("\\s+");
            for (String num : fields) {
            }
            total_memory = Integer.valueOf(fields[1]).intValue() / 1024;
            br.close();
            total = total_memory;
        } catch (IOException e) {
        }
        return total;
    }

    /**
     * Converts the available memory reported by ActivityManager from bytes to whole megabytes,
     * rounding down, and also stores it in availableMegs.
     */
    public long available() {

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        availableMegs = mi.availMem / 1048576L;
        return availableMegs;

    }
    /**
     * Formats the current time as a 12-hour clock with a two-digit hour and minute and an AM/PM
     * marker.
     */
    private String getTime(){
        String pattern = "hh:mm aaa";
        return (String) android.text.format.DateFormat.format(pattern, Calendar.getInstance().getTime());
    }

}
