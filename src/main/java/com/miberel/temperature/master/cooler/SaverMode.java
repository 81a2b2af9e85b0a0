/*
 * Runs a power-saver screen: it applies the saved colour theme, shows battery level and an
 * estimated charge or run time, and lets the user cycle Wi-Fi, Bluetooth, brightness, screen
 * time-out and ringer mode from tappable tiles. Each tile's current state lives in an int code
 * field (wi, blu, brig, tim, sond). onResume reads those codes back from the device, and the tile
 * handlers advance them one step per tap. A battery receiver is registered in onResume and
 * unregistered in onPause, and redraws the level image and time estimate on every broadcast. Two
 * radio buttons apply preset profiles and persist the choice under "RadioChk". Both the next
 * button and back lead to CoolingTips.
 */
package com.miberel.temperature.master.cooler;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Locale;

/**
 * Implements View.OnClickListener so that the six tile layouts share one onClick, which dispatches
 * on the clicked view's id.
 */
public class SaverMode extends Activity implements View.OnClickListener {

    private RelativeLayout PowerSaverMainLay,headerLay,wifiLay,blueToothLay,brightnessLay,timeOutLay,soundLay,giftLay;
    private ImageView rotationImg,wifiImg,blueImg,brightnessImg,timeImg,rippleImg,batteryInnerImg,soundImg;
    /**
     * Each number view is paired with a "2" view; the code shows and hides the two of a pair
     * together.
     */
    private TextView RemainingHours,RemainingMintues,RemainingMintues2,RemainingHours2,time,BatteryFullTxt,batteryLifeTxt;
    private RadioButton powerSaverRadio,MaxpowerSaverRadio;
    private Button nextBtn;
    private AdView adview;
    /**
     * Set to this at the start of onCreate, before any other member reads it. The receiver's
     * onReceive has its own context parameter, which hides this field inside it.
     */
    public Context context;
    private NativeExpressAdView adViewNative,adViewNativeMedium;
    /**
     * Both pref and editor are created in LayForAppThemeOnCreate. They must exist before the radio
     * listeners run, because those write through editor.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private BluetoothAdapter bluetoothStatus;

    /**
     * Filled in by batteryInfoReceiver on each battery broadcast.
     */
    private int temperature,finalTemp,level;
    private String technology;
    private float voltage;
    /**
     * Scratch values for the estimates in batteryInfoReceiver: bat in minutes, l the minutes per
     * hour (60), normal the hours, btime and timecharg the charge-time inputs.
     */
    double l,btime,bat,normal,timecharg;

        /**
         * Tile state codes. wi: 0 connected, 1 not. blu: 0 on, 1 off. brig: 10 auto, 20 low, 30
         * medium, 90 full. sond: 0 vibrate, 1 silent, 2 normal. tim: 2..8 are 10 s, 15 s, 30 s, 1,
         * 2, 3, 5 min, and 1 is 10 min. tim stays 0 until onResume matches a known time-out.
         */
        public int rotat = 0,tim,sond,brig,wi,blu;
        /**
         * Created during field initialisation, so it posts to the thread that builds the activity,
         * which is the main thread; the delayed pulse animation uses it.
         */
        Handler handler = new Handler();
    /**
     * Current screen time-out in whole seconds, derived in onResume.
     */
    private int timeStatus;
    /**
     * The same code is passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before LayForAppThemeOnCreate, because that method reads preferences and calls
        // setTheme through context.
        context = this;

        LayForAppThemeOnCreate();
    }

        /**
         * Does all of the screen's one-time setup in this order: theme, layout, view lookups,
         * typefaces, animations, tile listeners, saved radio state, permission prompt, bar
         * colours, ads, next button, radio listeners. setTheme has to come before setContentView,
         * so reordering the first steps changes how the layout is styled.
         */
        public void LayForAppThemeOnCreate() {

            // The colour choice is read from the default shared preferences under
            // "ColorSelection"; if the key is absent, "blue" is used.
            pref = PreferenceManager.getDefaultSharedPreferences(context);
            editor = pref.edit();
            String colorForAppThem = pref.getString("ColorSelection","blue");

            // A stored empty string skips every setTheme call, so the activity keeps the theme it
            // was declared with.
            if (!colorForAppThem.equals("") && colorForAppThem!=null) {

                if (colorForAppThem.equalsIgnoreCase("purple")) {
                    context.setTheme(R.style.AppThemepurple);
                } else if (colorForAppThem.equalsIgnoreCase("blue")) {
                    context.setTheme(R.style.AppTheme);
                } else if (colorForAppThem.equalsIgnoreCase("brown")) {
                    context.setTheme(R.style.AppThemebrown);
                } else if (colorForAppThem.equalsIgnoreCase("cayn")) {
                    // The value compared here is spelled "cayn". The colour branch further down
                    // uses the same spelling, so the two chains must change together.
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
                } else if (colorForAppThem.equalsIgnoreCase("bluegrey")) {
                    context.setTheme(R.style.AppThemeBlueGrey);
                } else {
                    context.setTheme(R.style.AppTheme);
                }

            }
            // Inflated only after setTheme, so the chosen theme's attributes apply to these views.
            setContentView(R.layout.activity_saver_mode2);

        powerSaverRadio = (RadioButton)findViewById(R.id.PowerRadioBtn);
        MaxpowerSaverRadio = (RadioButton)findViewById(R.id.MaxPowerRadioBtn);

        rotationImg = (ImageView)findViewById(R.id.saverModeImg);
        PowerSaverMainLay = (RelativeLayout)findViewById(R.id.saverModeMainLay);
        headerLay = (RelativeLayout)findViewById(R.id.headerLaySaver);

        nextBtn = (Button)findViewById(R.id.nextBtn);

        wifiImg = (ImageView)findViewById(R.id.wifiImg);
        blueImg = (ImageView)findViewById(R.id.bluetoothImg);
        brightnessImg = (ImageView)findViewById(R.id.brightnessImg);
        timeImg = (ImageView)findViewById(R.id.timeOutImg);
        soundImg = (ImageView)findViewById(R.id.soundImg);
        batteryInnerImg = (ImageView)findViewById(R.id.batteryInner);
        RemainingHours = (TextView)findViewById(R.id.tvremaininghour);
        RemainingMintues = (TextView)findViewById(R.id.remainMinuts);
        RemainingHours2 = (TextView)findViewById(R.id.remainingHour2);
        RemainingMintues2 = (TextView)findViewById(R.id.remainMinuts2);
        time = (TextView)findViewById(R.id.timeleft);
        BatteryFullTxt = (TextView)findViewById(R.id.mainBatteryFullTxt);
        batteryLifeTxt = (TextView)findViewById(R.id.batteryLifeTxt);

        wifiLay = (RelativeLayout)findViewById(R.id.WifiLay);
        blueToothLay = (RelativeLayout)findViewById(R.id.bluetoothLay);
        brightnessLay = (RelativeLayout)findViewById(R.id.brightnessLay);
        timeOutLay = (RelativeLayout)findViewById(R.id.timeOutLay);
        soundLay = (RelativeLayout)findViewById(R.id.soundLay);
        giftLay = (RelativeLayout)findViewById(R.id.giftLay);
        // Every label uses the static RobotoLight typeface held on AppAnaylatics, so that value
        // has to be set before this activity starts.
        powerSaverRadio.setTypeface(AppAnaylatics.RobotoLight);
        MaxpowerSaverRadio.setTypeface(AppAnaylatics.RobotoLight);
        nextBtn.setTypeface(AppAnaylatics.RobotoLight);
        RemainingHours.setTypeface(AppAnaylatics.RobotoLight);
        RemainingMintues.setTypeface(AppAnaylatics.RobotoLight);
        RemainingHours2.setTypeface(AppAnaylatics.RobotoLight);
        RemainingMintues2.setTypeface(AppAnaylatics.RobotoLight);
        time.setTypeface(AppAnaylatics.RobotoLight);
        BatteryFullTxt.setTypeface(AppAnaylatics.RobotoLight);
        batteryLifeTxt.setTypeface(AppAnaylatics.RobotoLight);
        rippleImg = (ImageView)findViewById(R.id.rippleImg);
        // After 200 ms, the ripple image is made visible and the pulse animation starts on it in
        // the same step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation pulse = AnimationUtils.loadAnimation(SaverMode.this, R.anim.pulse);
                rippleImg.startAnimation(pulse);
                rippleImg.setVisibility(View.VISIBLE);
            }
        },200);



        // The five setting tiles and the gift tile all route to this activity's onClick.
        wifiLay.setOnClickListener(this);
        blueToothLay.setOnClickListener(this);
        brightnessLay.setOnClickListener(this);
        timeOutLay.setOnClickListener(this);
        soundLay.setOnClickListener(this);
        giftLay.setOnClickListener(this);


//        set radio button check value
        int valForRadio = pref.getInt("RadioChk", 0);
        // "RadioChk" holds 1 for the power-saver profile, 2 for the maximum profile, and 0 for
        // none. The radio listeners are attached only further down, so restoring the check mark
        // here does not apply the profile again.
        if (valForRadio == 1) {
            powerSaverRadio.setChecked(true);
        } else if (valForRadio == 2) {
            MaxpowerSaverRadio.setChecked(true);
        }

            // On API 23 and above this may show a rationale dialog or request runtime permissions;
            // below that it does nothing.
            checkPermission();


            // The same preference is read a second time to pick the background and system-bar
            // colours. Each name pairs a main colour with a darker one for the bars, and this list
            // must be kept in step with the theme chain above.
            String CheckColorFirst = pref.getString("ColorSelection","blue");

            if (CheckColorFirst.equalsIgnoreCase("blue")) {
                colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
            } else if (CheckColorFirst.equalsIgnoreCase("purple")) {
                colorSelection(getResources().getColor(R.color.purple), getResources().getColor(R.color.darkpurple));
            } else if (CheckColorFirst.equalsIgnoreCase("green")) {
                colorSelection(getResources().getColor(R.color.green), getResources().getColor(R.color.darkgreen));
            } else if (CheckColorFirst.equalsIgnoreCase("brown")) {
                colorSelection(context.getResources().getColor(R.color.brown), context.getResources().getColor(R.color.darkbrown));
            } else if (CheckColorFirst.equalsIgnoreCase("cayn")) {
                colorSelection(context.getResources().getColor(R.color.cyan), context.getResources().getColor(R.color.darksyan));
            } else if (CheckColorFirst.equalsIgnoreCase("amber")) {
                colorSelection(getResources().getColor(R.color.amber), getResources().getColor(R.color.darkAmber));
            } else if (CheckColorFirst.equalsIgnoreCase("pink")) {
                colorSelection(getResources().getColor(R.color.pink), getResources().getColor(R.color.darkPink));
            } else if (CheckColorFirst.equalsIgnoreCase("lightgreen")) {
                colorSelection(getResources().getColor(R.color.lightGreen), getResources().getColor(R.color.darkLightGrren));
            } else if (CheckColorFirst.equalsIgnoreCase("grey")) {
                colorSelection(context.getResources().getColor(R.color.grey), context.getResources().getColor(R.color.darkGrey));
            } else if (CheckColorFirst.equalsIgnoreCase("bluegrey")) {
                colorSelection(context.getResources().getColor(R.color.blueGrey), context.getResources().getColor(R.color.darkBlueGrey));
            } else {
                // Unknown names get the default primary pair, matching the theme fallback.
                colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
            }



    //*****************************Ads********************************************************//
    try {

        // Each ad view is made visible only from onAdLoaded, so a view that never receives an ad
        // keeps its layout visibility. The surrounding catch blocks let a missing view or a load
        // failure pass without stopping the rest of the setup below.
        adViewNative = (NativeExpressAdView) findViewById(R.id.NativeLarge);

        adViewNative.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNative.setVisibility(View.VISIBLE);
            }
        });
        AdRequest request0 = new AdRequest.Builder().build();
        adViewNative.loadAd(request0);
        // ********************Xml Ids******************************************//
        adview = (AdView) findViewById(R.id.Ads);

        // ***********************************Ads Code***********************************//
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        AdRequest request = new AdRequest.Builder().build();
        adview.loadAd(request);

        adViewNativeMedium = (NativeExpressAdView) findViewById(R.id.NativeMedium);

        adViewNativeMedium.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNativeMedium.setVisibility(View.VISIBLE);
            }
        });
        AdRequest request1 = new AdRequest.Builder().build();
        adViewNativeMedium.loadAd(request1);


    } catch (NullPointerException e) {
        e.printStackTrace();
    } catch (RuntimeException e) {
        e.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }

        // The next button appears 1000 ms after creation with a bottom-to-top animation, using a
        // new Handler made on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation bottomToTopSlowAnim = AnimationUtils.loadAnimation(context,R.anim.bottomtopslow);
                nextBtn.setAnimation(bottomToTopSlowAnim);
                nextBtn.setVisibility(View.VISIBLE);

            }
        }, 1000);


        // Opens CoolingTips with a left-push transition and finishes this screen, so back from
        // CoolingTips does not return here.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent coolingTipsIntent = new Intent(context,CoolingTips.class);
                startActivity(coolingTipsIntent);
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                finish();
            }
        });


        // Applies the power-saver profile. It unchecks the other button so only one profile shows
        // as checked, persists 1 synchronously with commit, sets automatic brightness when
        // allowed, and turns Bluetooth off.
        powerSaverRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // Only the check event acts. The uncheck fired when the other button takes over is
                // ignored.
                if(isChecked){
                    try {
                        MaxpowerSaverRadio.setChecked(false);
                        editor.putInt("RadioChk", 1);
                        editor.commit();

                        // From API 23, changing system settings needs the user-granted
                        // write-settings permission. Without it the system screen for granting it
                        // opens and brightness stays as it was. Nothing reapplies brightness on
                        // return, since the button is already checked and will not fire again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (Settings.System.canWrite(getApplicationContext())) {

                                Utills.setAutoBrightness(context);

                            } else {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        } else {

                            Utills.setAutoBrightness(context);

                        }

                       // Runs whether or not the brightness step was allowed.
                       Utills.bluetoothOff();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Applies the maximum profile. It unchecks the other button, persists 2, turns Bluetooth
        // off, passes false to syncOnOff, and fixes the brightness low.
        MaxpowerSaverRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    try {
                        powerSaverRadio.setChecked(false);

                        editor.putInt("RadioChk", 2);
                        editor.commit();

                        Utills.bluetoothOff();
                        Utills.syncOnOff(false);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (Settings.System.canWrite(getApplicationContext())) {

                                // ManualBrightnessCheck is called only when the mode reads
                                // automatic, and always before brightness1 writes its value.
                                int chbri = Utills.AutoBrightnessCheck(context);
                                if(chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                                {
                                    Utills.ManualBrightnessCheck(context);
                                }
                                // The value 20 is below the threshold of 35 that onResume uses, so
                                // on the next resume the brightness tile shows the low icon with
                                // brig 20.
                                Utills.brightness1(20,0.10f,context);

                            } else {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        } else {
                            int chbri = Utills.AutoBrightnessCheck(context);
                            if(chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                            {
                                Utills.ManualBrightnessCheck(context);
                            }
                            Utills.brightness1(20,0.10f,context);
                        }


                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        }

    /**
     * Paints the main and header layouts with color. On Lollipop and above it also colours the
     * status and navigation bars with the second value; setStatusBarColor only takes effect when
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Older versions keep their default bar colours.
     */
    public void colorSelection(int color ,int transculantColor){
        PowerSaverMainLay.setBackgroundColor(color);
        headerLay.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(transculantColor);
            window.setNavigationBarColor(transculantColor);
        }

    }

        /**
         * The default back handling finishes this activity; CoolingTips is then started with the
         * same transition the next button uses.
         */
        @Override
        public void onBackPressed() {
        super.onBackPressed();
        Intent coolingTipsIntent = new Intent(context,CoolingTips.class);
        startActivity(coolingTipsIntent);
        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        finish();
    }

    /**
     * Registers the battery receiver, then re-reads every tile state from the device. Changes made
     * elsewhere while this screen was paused are therefore picked up before the user taps a tile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering, without waiting for a change.
        context.registerReceiver(this.batteryInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // The Wi-Fi state is judged by connection, not by whether the radio is on. Wi-Fi that is
        // enabled but not connected reads as wi 1 and shows the off icon.
        NetworkInfo wifistatus = Utills.WifiStatus(context);

        if (wifistatus.isConnected()) {

            wi = 0;
            wifiImg.setImageResource(R.drawable.wifi_on);

        } else {

            wifiImg.setImageResource(R.drawable.wifi_off);
            wi = 1;
        }

        bluetoothStatus = Utills.BluetoothStatus();

        // A null adapter only produces a toast; blu keeps whatever value it had before.
        if (bluetoothStatus == null)
        {
            Toast.makeText(context, "Bluetooth is not exist", Toast.LENGTH_LONG).show(); // Device does not support Bluetooth


        } else if (!bluetoothStatus.isEnabled()) {

            blu = 1;
            blueImg.setImageResource(R.drawable.bluetooth_off);

        } else {

            blu = 0;
            blueImg.setImageResource(R.drawable.bluetooth_on);

        }

        // Automatic mode maps to brig 10. In manual mode the level is banded: up to 35 is low
        // (20), 36 to 133 is medium (30), above 133 is full (90). For example, a reading of 100
        // gives medium.
        int autostatus = Utills.AutoBrightnessCheck(context);
        if(autostatus == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        {
            brightnessImg.setImageResource(R.drawable.bright_auto);
            brig = 10;
        }
        else
        {
            int brightstatus = Utills.brightneStatus(context);
            if(brightstatus<=35) {

                brightnessImg.setImageResource(R.drawable.bright_low);
                brig = 20;
            }
            else if(brightstatus>35 && brightstatus<=133) {
                brightnessImg.setImageResource(R.drawable.bright_medium);
                brig = 30;
            }
            else if(brightstatus>133)
            {
                brightnessImg.setImageResource(R.drawable.bright_full);
                brig = 90;
            }
        }

        int timeoutvalue = Utills.timeOutvalue(context);
        // Integer division to seconds, for example 15000 ms becomes 15.
        timeStatus = timeoutvalue / 1000;

        // Below a minute, only 10, 15 and 30 s are recognised. Any other value leaves the icon and
        // tim unchanged.
        if (timeStatus < 60 )
        {

            if(timeStatus == 10) {

                timeImg.setImageResource(R.drawable.timeout_10s);
                tim = 2;

            }
            else if(timeStatus == 15) {

                timeImg.setImageResource(R.drawable.timeout_15s);
                tim = 3;

            }

            else if(timeStatus == 30) {

                timeImg.setImageResource(R.drawable.timeout_30s);
                tim = 4;

            }

        }

        else if(timeStatus >= 60)
        {

            // Whole minutes by integer division, so 90 s counts as 1 minute and shows the 1 min
            // icon. Only 1, 2, 3, 5 and 10 minutes are recognised; 30 minutes, for example, leaves
            // tim as it was.
            int Timeval1 = timeStatus / 60;

            if(Timeval1 == 1) {

                timeImg.setImageResource(R.drawable.timeout_1m);
                tim = 5;
            }

            else if(Timeval1 == 2) {

                timeImg.setImageResource(R.drawable.timeout_2m);
                tim = 6;
            }

            else if(Timeval1 == 3) {

                timeImg.setImageResource(R.drawable.timeout_3m);
                tim = 7;
            }

            else if(Timeval1 == 5) {

                timeImg.setImageResource(R.drawable.timeout_5m);
                tim = 8;
            }

            else if(Timeval1 == 10) {

                timeImg.setImageResource(R.drawable.timeout_10m);
                // Ten minutes is the last step, so it is coded 1, and the next tap in TimeOutSet
                // wraps to 10 s.
                tim = 1;
            }

        }

        // Silent maps to 1 and normal to 2. Any other ringer mode, which is vibrate, maps to 0.
        AudioManager mManager = Utills.SoundModeStatus(context);
        if(mManager.getRingerMode()==AudioManager.RINGER_MODE_SILENT) {
            soundImg.setImageResource(R.drawable.sound_off);
            sond = 1;
        }
        else if(mManager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL) {
            soundImg.setImageResource(R.drawable.sound_on);
            sond = 2;
        }
        else {
            soundImg.setImageResource(R.drawable.vibration);
            sond = 0;
        }

    }

    /**
     * Pairs with the registration in onResume, so the receiver runs only while this screen is in
     * the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        context.unregisterReceiver(this.batteryInfoReceiver);
    }

    /**
     * On API 23 and above, each of the five setting tiles acts only if write-settings permission
     * is held; otherwise dialogPermissionFun explains and offers the settings screen. Below API 23
     * they act at once. The gift tile does not finish this activity, so back from it returns here.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.WifiLay:
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (Settings.System.canWrite(context))
                    {
                        WifiSet();
                    }
                    else
                    {

                        dialogPermissionFun();

                    }
                }
                else
                {
                    WifiSet();
                }
                break;

            case R.id.bluetoothLay: // ----------------------------------------
                // Bluetoooth  ----------------------------------------
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (Settings.System.canWrite(context))
                    {
                        bluetoothSet();
                    }
                    else
                    {

                        dialogPermissionFun();

                    }
                }
                else
                {
                    bluetoothSet();
                }
                break;

            case R.id.brightnessLay: // ----------------------------------------
                // BRIGHTNESS  -----------------------------------------------
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (Settings.System.canWrite(context))
                    {
                        BrightnessSet();
                    }
                    else
                    {

                        dialogPermissionFun();

                    }
                }
                else
                {
                    BrightnessSet();
                }
                break;

            case R.id.timeOutLay: // ----------------------------------------
                // TIME OUT -----------------------------------------------

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (Settings.System.canWrite(context))
                    {
                        TimeOutSet();
                    }
                    else
                    {

                        dialogPermissionFun();

                    }
                }
                else
                {
                    TimeOutSet();
                }
                break;

            case R.id.soundLay: // ----------------------------------------
                // SOUND  ----------------------------------------

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (Settings.System.canWrite(context))
                    {
                        SoundSet();
                    }
                    else
                    {

                        dialogPermissionFun();

                    }
                }
                else
                {
                    SoundSet();
                }
                break;

            // The only tile with no permission check.
            case R.id.giftLay:
                Intent giftIntent = new Intent(context,GiftActivity.class);
                startActivity(giftIntent);
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;

        }
    }

    /**
     * The OK button opens the system write-settings screen for this package; Cancel only closes
     * the dialog. The tile that was tapped is not retried, so the user taps it again after
     * granting.
     */
    public void dialogPermissionFun() {

        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.CustomDialog))
                .setTitle(getString(R.string.settingPermission))
                .setMessage(getString(R.string.settingPermissionTxt))
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {



            }
        }).show();


    }

    /**
     * Cycles auto (10) to low to medium to full (90) and back to auto, writing each step to the
     * device. Each manual step first switches away from automatic mode when it is on. Since
     * onResume always sets brig to one of the four codes, one of these branches always runs.
     */
    public void BrightnessSet() {
        if (brig == 10) {
            int chbri = Utills.AutoBrightnessCheck(context);
            if(chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            {
                Utills.ManualBrightnessCheck(context);
            }
            // The values 35 and 133 are the upper bounds of the low and medium bands in onResume,
            // so the next resume shows the same icon the tap just set.
            Utills.brightness1(35, 0.15f, context);
            brightnessImg.setImageResource(R.drawable.bright_low);
            brig = 20;
        }
        else if (brig == 20) {
            int chbri = Utills.AutoBrightnessCheck(context);
            if(chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            {
                Utills.ManualBrightnessCheck(context);
            }
            Utills.brightness1(133,0.65f,context);
            brightnessImg.setImageResource(R.drawable.bright_medium);
            brig = 30;
        }

        else if (brig == 30) {
            int chbri = Utills.AutoBrightnessCheck(context);
            if(chbri == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            {
                Utills.ManualBrightnessCheck(context);
            }
            Utills.brightness1(255, 0.99f, context);
            brightnessImg.setImageResource(R.drawable.bright_full);
            brig = 90;
        }
        else if (brig == 90) {
            // This step returns to automatic mode, and onResume reads automatic mode back as brig
            // 10.
            Utills.setAutoBrightness(context);
            brightnessImg.setImageResource(R.drawable.bright_auto);
            brig = 10;
        }

    }

    /**
     * Cycles 10 s, 15 s, 30 s, 1, 2, 3, 5, 10 min and back to 10 s, writing the value in
     * milliseconds. Each branch moves tim to the code of the step it has just set.
     */
    public void TimeOutSet() {
        // tim 0: a time-out that is not one of the steps; the cycle starts again at 10 s
        if(tim==1 || tim==0) {
            timeImg.setImageResource(R.drawable.timeout_10s);
            // 10000 ms is 10 s; the later steps follow the same rule, for example 120000 is 2
            // minutes.
            Utills.timeOut(10000,context);
            tim = 2;
        }
        else if(tim==2) {
            timeImg.setImageResource(R.drawable.timeout_15s);
            Utills.timeOut(15000, context);
            tim = 3;
        }

        else if(tim==3) {
            timeImg.setImageResource(R.drawable.timeout_30s);
            Utills.timeOut(30000, context);
            tim = 4;
        }

        else if(tim==4) {
            timeImg.setImageResource(R.drawable.timeout_1m);
            Utills.timeOut(60000, context);
            tim = 5;
        }

        else if(tim==5) {
            timeImg.setImageResource(R.drawable.timeout_2m);
            Utills.timeOut(120000, context);
            tim = 6;
        }

        else if(tim==6) {
            timeImg.setImageResource(R.drawable.timeout_3m);
            Utills.timeOut(180000, context);
            tim = 7;
        }

        else if(tim==7) {
            timeImg.setImageResource(R.drawable.timeout_5m);
            Utills.timeOut(300000, context);
            tim = 8;
        }

        else if(tim==8) {
            timeImg.setImageResource(R.drawable.timeout_10m);
            Utills.timeOut(600000, context);
            tim = 1;
        }

    }

    /**
     * Cycles vibrate (0) to silent (1) to normal (2) and back to vibrate.
     */
    public void SoundSet() {

        // The final else catches 2 and any other value, so the cycle always continues.
        if(sond==0) {
            Utills.silent(context);
            soundImg.setImageResource(R.drawable.sound_off);
            sond = 1;
        }
        else if(sond==1)
        {
            Utills.normal(context);
            soundImg.setImageResource(R.drawable.sound_on);
            sond = 2;

        }
        else
        {
            Utills.soundvibrate(context);
            soundImg.setImageResource(R.drawable.vibration);
            sond = 0;
        }

    }

    /**
     * A blu of 0 means Bluetooth is on, so a tap turns it off, and the reverse. The icon and code
     * are updated right away, without reading back the adapter's state.
     */
    public void bluetoothSet() {

        if (blu==0) {
            blueImg.setImageResource(R.drawable.bluetooth_off);
            Utills.bluetoothOff();
            blu = 1;
        } else {
            blueImg.setImageResource(R.drawable.bluetooth_on);
            Utills.bluetoothOn();
            blu = 0;
        }

    }

    /**
     * A wi of 0 means connected, so the call passes false to turn Wi-Fi off; otherwise it passes
     * true. The icon and code flip right away.
     */
    public void WifiSet() {

        if (wi==0) {

            wifiImg.setImageResource(R.drawable.wifi_off);
            Utills.wifiOn(context,false);
            wi = 1;

        } else {
            wifiImg.setImageResource(R.drawable.wifi_on);
            Utills.wifiOn(context,true);
            wi = 0;

        }

    }


    /**
     * Registered without a handler, so onReceive runs on the main thread and can update the views
     * directly. It writes shared state into the activity's fields.
     */
    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver()
    {

        // Kept across broadcasts: minutes part of the last estimate and its remainder.
        private int n;
        private int u;

        @Override
        public void onReceive(Context context, Intent intent) {

            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 325 gives finalTemp 32.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            finalTemp = temperature/10;
            technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // The level is used directly as a percentage; EXTRA_SCALE is not read.
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            batteryLifeTxt.setText(getString(R.string.batteryLife)+" "+level+"%");

            // Image bands: 0 to 20 is battery1, 21 to 50 battery2, 51 to 80 battery3, and 81 and
            // up battery4.
            if(level <21)
            {
                batteryInnerImg.setBackgroundResource(R.drawable.battery1);
            }
            else if(level > 20 && level < 51)
            {
                batteryInnerImg.setBackgroundResource(R.drawable.battery2);
            }
            else if(level > 50 && level< 81)
            {
                batteryInnerImg.setBackgroundResource(R.drawable.battery3);
            }
            else
            {
                batteryInnerImg.setBackgroundResource(R.drawable.battery4);
            }


            // The catch around the block below means any failure during the estimate only leaves
            // the views as they were.
            boolean bCharging = false;

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

            try {
                // A battery reported as full is handled on the charging path too.
                bCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                if(bCharging)
                {
                    time.setText(R.string.chargeTime);
                    // The estimate allows 1.5 minutes per missing percent. For example, level 60
                    // gives 40 × 1.5 = 60, shown as 1 hour with the minute views hidden. Level 99
                    // gives 1.5, which "%.0f" rounds to "2" minutes.
                    if(level <=99)
                    {
                        btime = 1.5;
                        timecharg = (100 - level);

                        double remainTime = timecharg * btime;
                        String min = String.format(Locale.US, "%.0f", remainTime);


                        int min1 = Integer.parseInt(min);
                        // An hour or more splits into hours and a remainder; the minute views are
                        // shown only when the remainder is non-zero.
                        if(min1>=60){
                            int Hour =min1/60;
                            RemainingHours.setText("" + Hour);
                            int mini = min1%60;
                            if(mini>0) {
                                RemainingMintues.setText("" + mini);
                                RemainingMintues.setVisibility(View.VISIBLE);
                                RemainingMintues2.setVisibility(View.VISIBLE);
                            }
                            else {
                                RemainingMintues.setVisibility(View.INVISIBLE);
                                RemainingMintues2.setVisibility(View.INVISIBLE);
                            }
                        }
                        else
                        {
                            RemainingMintues.setText(min);
                            RemainingMintues.setVisibility(View.VISIBLE);
                            RemainingMintues2.setVisibility(View.VISIBLE);
                            RemainingHours.setVisibility(View.INVISIBLE);
                            RemainingHours2.setVisibility(View.INVISIBLE);
                        }

                    }
                    else  {

                        // At level 100 while charging, the full-battery text replaces every
                        // counter and the label.
                        BatteryFullTxt.setVisibility(View.VISIBLE);
                        RemainingHours.setTextColor(getResources().getColor(R.color.white));
                        RemainingHours.setVisibility(View.INVISIBLE);
                        RemainingMintues.setVisibility(View.INVISIBLE);
                        RemainingHours2.setVisibility(View.INVISIBLE);
                        RemainingMintues2.setVisibility(View.INVISIBLE);
                        time.setVisibility(View.INVISIBLE);
                    }

                }
                // The discharge path estimates minutes of use, bat, from the level and the active
                // features, then converts that to hours by dividing by l (60).
                if(!bCharging)
                {
                    BatteryFullTxt.setVisibility(View.INVISIBLE);
                    time.setVisibility(View.VISIBLE);
                    time.setText(R.string.remaining);
                    l=60;
                    // Estimated minutes of use, adjusted below for the active features.
                    bat = level*14;

                    // Minutes per percent by band: above 20 is 14, 16 to 20 is 6.6, 11 to 15 is 7,
                    // 6 to 10 is 3.8, and 5 or below is 3. For example, level 50 gives 700 minutes
                    // before adjustments.
                    if(level<=15 && level >10)
                    {
                        bat = level*7;

                    }
                    else if(level<=20 && level >15) {
                        bat = level * 6.6;
                    }
                    else if(level<=10 && level >5) {
                        bat = level * 3.8;
                    }
                    else if(level<=5) {
                        bat = level * 3;
                    }

                    // Automatic brightness adds minutes, by band. Every block below uses the same
                    // bands to add or subtract a fixed amount for one feature.
                    if (Utills.AutoBrightnessCheck(context) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                    {
                        if(level<=10 && level >5)
                        {
                            bat = (bat+2.5);
                        }
                        else if(level<=5)
                        {
                            bat = (bat+10);
                        }
                        else if(level<=20 && level >10)
                        {
                            bat = (bat+50);
                        }
                        else {
                            bat = (bat + 90);
                        }
                    }

                    // Connected Wi-Fi takes 50 minutes off above level 20 and less in the lower
                    // bands.
                    if(Utills.WifiStatus(context).isConnected()) {
                        if(level<=10 && level >5)
                        {
                            bat = (bat-3.5);
                        }
                        else if(level<=5)
                        {
                            bat = (bat-0.5);
                        }
                        else if(level<=20 && level >10)
                        {
                            bat = (bat-4);
                        }
                        else {
                            bat = (bat - 50);
                        }
                    }

                    if(Utills.BluetoothStatus() != null && Utills.BluetoothStatus().isEnabled())
                    {
                        if(level<=10 && level >5)
                        {
                            bat = (bat-2.5);
                        }
                        else if(level<=5)
                        {
                            bat = (bat-0.5);
                        }
                        else if(level<=20 && level >10)
                        {
                            bat = (bat-10);
                        }
                        else {
                            bat = (bat - 30);
                        }
                    }

                    if (Utills.GPSStatus(context).isProviderEnabled(
                            LocationManager.GPS_PROVIDER))
                    {
                        if(level<=10 && level >5)
                        {
                            bat = (bat-3.5);
                        }
                        else if(level<=5)
                        {
                            bat = (bat-0.5);
                        }
                        else if(level<=20 && level >10)
                        {
                            bat = (bat-22);
                        }
                        else {
                            bat = (bat - 107);
                        }
                    }

                    boolean dataState = Utills.isMobileDataEnable(context);
                    // At level 5 or below, mobile data changes nothing, because there is no branch
                    // for that band.
                    if(dataState)
                    {
                        if(level<=10 && level >5)
                        {
                            bat = (bat-2.5);
                        }
                        else if(level>5)
                        {
                            if(level<=20 && level >10)
                            {
                                bat = (bat-32);
                            }
                            else {
                                bat = (bat - 90);
                            }
                        }

                    }

                    boolean airBoolean = Utills.AirPlaneModeStatus(context);
                    if(airBoolean)
                    {
                        if(level<=10 && level >5)
                        {
                            bat = (bat-2.5);
                        }
                        else if(level<=5)
                        {
                            bat = (bat-0.5);
                        }
                        else if(level<=20 && level >10)
                        {
                            bat = (bat-4);
                        }
                        else {
                            // Above level 20, airplane mode adds 150 minutes; in the lower bands
                            // it subtracts.
                            bat = (bat + 150);
                        }

                    }

                    AudioManager mode = Utills.SoundModeStatus(context);
                    if(mode.getRingerMode()==AudioManager.RINGER_MODE_NORMAL) {
                        if(level<=10 && level >5)
                        {
                            bat = (bat-2);
                        }
                        else if(level<=5)
                        {
                            bat = (bat-0.5);
                        }
                        else if(level<=20 && level >10)
                        {
                            bat = (bat-12);
                        }
                        else {
                            bat = (bat - 37);
                        }
                    }

                    // At level 20 and above, the static timedrain and heavyapp values on Utills
                    // are subtracted as minutes. Levels 10 to 19 use the two counters doubled
                    // instead, and below 10 neither applies.
                    if(level>=20)
                    {
                        bat = (bat - Utills.timedrain);
                        bat = (bat - Utills.heavyapp);

                    }

                    if(level>=10 && level<20)
                    {
                        int im = (Utills.counter * 2);
                        bat = bat - im;

                        int as = (Utills.heavyappcounter * 2);
                        bat = bat - as;
                    }

                    // For example, level 50 with only Wi-Fi connected and the ringer on normal,
                    // with brightness manual and the Utills drains at 0, gives 700 − 50 − 37 = 613
                    // minutes, so normal is about 10.2167 hours.
                    normal = bat / l;

                    // Locale.US keeps the separator a dot on any device locale; 10.2167 formats as
                    // "10.22".
                    String hoursText = String.format(Locale.US, "%.2f", normal);
                    String[] hoursParts = Utills.size(hoursText);

                    int o;
                    int h = 0;
                    String Hour = null, Min = null;

                    try {
                        // Part 0 is taken as the hours and part 1 as the minute figure. With only
                        // one part, the minutes text is "00" and n keeps its earlier value.
                        if (hoursParts.length > 1) {
                            Hour = hoursParts[0];
                            Min = hoursParts[1];
                            // The two decimal digits are used as the minute figure as they stand.
                            // "10.22" therefore displays as 10 hours and 22, and a figure of 60 or
                            // more is carried below.
                            n = Integer.parseInt(Min);
                        } else {
                            Hour = hoursParts[0];
                            Min = "00";
                        }
                    } catch (NumberFormatException n1) {
                        n1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Parsed outside the inner try, so a failure here goes to the outer catch and
                    // leaves the views unchanged.
                    h = Integer.parseInt(Hour);

                    // The hour views are shown again here because the charging path may have
                    // hidden them.
                    if (h > 0) {
                        RemainingHours.setVisibility(View.VISIBLE);
                        RemainingHours2.setVisibility(View.VISIBLE);
                    }

                    try {

                        // A minute figure of 60 or more carries into the hours. For example,
                        // "3.75" gives n 75, so o is 1 and u is 15, and the screen shows 4 hours
                        // and 15.
                        if (n >= 60 && n != 0) {

                            o = n / 60;
                            u = (n % 60);

                            h = o + h;
                            RemainingHours.setText("" + h);

                            if (u > 0) {
                                RemainingMintues.setVisibility(View.VISIBLE);
                                RemainingMintues2.setVisibility(View.VISIBLE);
                            }
                            RemainingMintues.setText("" + u);
                        } else {
                            // Below 60 the hour and minute strings are shown as parsed; the minute
                            // views appear only when n is non-zero.
                            RemainingHours.setText("" + Hour);
                            if (n != 0) {
                                RemainingMintues.setVisibility(View.VISIBLE);
                                RemainingMintues2.setVisibility(View.VISIBLE);
                            }
                            RemainingMintues.setText("" + Min);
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
     * Only the first entry of the result, the camera permission, decides whether the toast
     * appears; the other entries are not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_CODE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The toast is posted through runOnUiThread.
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            Toast.makeText(getApplicationContext(), "Getting your Device Permissions", Toast.LENGTH_LONG).show();
                        }
                    });

                }
                return;
        }
    }

    /**
     * From API 23, the camera permission is the only one checked. If it is missing, the method
     * either shows a rationale dialog whose button makes the request, or requests directly, and
     * returns false in both cases. It returns true when the permission is already held or on older
     * versions.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // shouldShowRequestPermissionRationale returns true after the user has previously
                // denied the request, which is when the explanation dialog appears first.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.CAMERA)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("All Permission are Necessary to Avail void all the Features of application!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            // The user's answer arrives asynchronously in
                            // onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_CODE.
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.DELETE_CACHE_FILES,
                                                 Manifest.permission.KILL_BACKGROUND_PROCESSES,
                                            Manifest.permission.CLEAR_APP_CACHE,
                                            Manifest.permission.GET_PACKAGE_SIZE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},

                                    MY_PERMISSIONS_REQUEST_CODE);
                        }
                    });

                    AlertDialog alert = alertBuilder.create();
                    alert.show();

                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.CAMERA
                        ,Manifest.permission.DELETE_CACHE_FILES,
                                    Manifest.permission.KILL_BACKGROUND_PROCESSES,
                                    Manifest.permission.DELETE_CACHE_FILES,
                                    Manifest.permission.GET_PACKAGE_SIZE,
                            Manifest.permission.CLEAR_APP_CACHE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                            MY_PERMISSIONS_REQUEST_CODE);
                }
                // False only means a request or dialog is in progress, not that the permission was
                // refused.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }


}
