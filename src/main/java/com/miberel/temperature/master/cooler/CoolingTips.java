/*
 * Builds the screen of tips on cooling the device, showing the live battery temperature with a
 * "hot" or "cool" status and a tinted header. On each ACTION_BATTERY_CHANGED broadcast, received
 * between onResume and onStop, the receiver reads the temperature, caches it in shared preferences
 * and shows it in Celsius or Fahrenheit. Shared preferences carry state across screens: the colour
 * name that picks both the activity theme and the header colours, the unit choice, one-time flags
 * and the temperature handed to MainActivity. Static fields such as swipeColorTag and
 * PreviousScreenChk outlive the activity and are shared with other screens. Menu items, tip rows
 * and the detect button each open another screen and finish this one, while interstitial, banner
 * and native ads load alongside and show only once loaded.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Handles every click itself through onClick, so each view registered in loadActivityOnCreate is
 * told apart by its view id.
 */
public class CoolingTips extends Activity implements View.OnClickListener {

    private RelativeLayout SettingLay, CoolingTipsLay, MainHerderLay, tempLay, swipeLeftLay, header,
            DeviceWorksSeeMoreLay, CauseOverHeatSeeMoreLay, damageOverHeatSeeMoreLay,
            consequenceOverHeatSeeMoreLay, boosterPromoteLay, batteryPromoteLay;
    private ImageView ThermameterImg;
    private TextView temptxt, tempunt, hotTxt, cpuHotTxt, tipTxt1, tipTxt2, tipTxt3, tipTxt4, tipTxt5, tipTxt6, titleTxt;
    private Button detectBtn;
    Context context;
    private Animation topToBottomAnim, bottomToTopAnim, bottomToTopSlowAnim, leftInnAnim, fadeOutAnim, fadeInAnim;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Last temperature in Celsius set by the battery receiver; the detect button saves it as
     * "coolingTemp" before opening MainActivity.
     */
    Float tempSharedpref = 0.0f;
    /**
     * checkBack counts back presses inside the two-second exit window; tempUnit holds the
     * "tempunit" preference (1 Celsius, 2 Fahrenheit, anything else Celsius).
     */
    private int checkBack, tempUnit;
    public float tempValue = 0.0f;
    /**
     * Static, so the values outlive this activity: swipeColorTag keeps the position in the swipe
     * colour cycle across visits, and checkCooledval, when 1, lets the promotion rows appear once
     * after a cool reading.
     */
    public static int checkCooledval = 0, coolingTipsAds = 0, PreviousScreenChk = 0, swipeColorTag = 0;
    /**
     * Chooses between the staggered entry animations (0) and showing the main panels at once; it
     * is reset to 0 in onCreate before the layout is built.
     */
    public int checkfromSwipeTheme = 0;
    public static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    private InterstitialAd interstitialAd;
    private NativeExpressAdView adViewNative, adViewNativeMedium;
    private AdView adview;
    /**
     * Bounds in degrees of the random amount taken off the shown temperature when the stored state
     * says the device was cooled; the range is [0.8, 1.5).
     */
    float minX = 0.8f;
    float maxX = 1.5f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be 0 before loadActivityOnCreate runs, so the layout enters with its staggered
        // animations.
        checkfromSwipeTheme = 0;
        loadActivityOnCreate();

        // The interstitial is requested on every creation and shown as soon as it has loaded, over
        // whatever this screen is doing at that moment.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interserial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Guards that the ad exists and really holds a loaded ad, because show() needs a
                // loaded ad.
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Double-back-to-exit: the first press only shows a toast, and a second press inside two
        // seconds lets the activity close.
        checkBack = checkBack + 1;
        if (checkBack == 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.pressagain),
                    Toast.LENGTH_SHORT).show();
        }
        // Each press starts a background thread that clears the counter after two seconds, so a
        // second press after that counts as a first press again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    checkBack = 0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Reached only when two presses came before any reset thread fired; the counter is cleared
        // before closing.
        if (checkBack == 2) {
            checkBack = 0;
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and the temperature fills in without waiting for a change.
        this.context.registerReceiver(this.batteryInfoReceiver,
                new IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, and the catch keeps that from crashing onStop.
            unregisterReceiver(this.batteryInfoReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settingLay:
                // Anchors a popup menu to the settings view; each menu item opens another screen
                // with a slide transition and finishes this activity.
                PopupMenu popup = new PopupMenu(this, SettingLay);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.menu_help, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.one:
                                startActivity(new Intent(context, Setting.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;
                            case R.id.two:
                                startActivity(new Intent(context, LockScreenON.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                // Marks this screen as the one the lock-screen page was opened
                                // from; the settings item leaves the value unchanged.
                                CoolingTips.PreviousScreenChk = 2;
                                finish();
                                break;
                            case R.id.three:
                                startActivity(new Intent(context, DeviceInfoActivity.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                CoolingTips.PreviousScreenChk = 2;
                                finish();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
                break;
            // All four "see more" rows go to the same help screen.
            case R.id.smartDeviceWorksSeeMoreLay:
                forCallHelp();
                break;
            case R.id.causeOverHeatSeeMoreLay:
                forCallHelp();
                break;
            case R.id.boosterPromote:
                // Opens a store page in whatever app handles the view intent; this activity stays
                // open underneath.
                Intent booster = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sample.booster"));
                startActivity(booster);
                break;
            case R.id.damageOverHeatSeeMoreLay:
                forCallHelp();
                break;
            case R.id.batteryPromote:
                Intent battery = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sample.battery"));
                startActivity(battery);
                break;
            case R.id.consequenceOverHeatSeeMoreLay:
                forCallHelp();
                break;
            case R.id.detectBtn:
                // Hands the last Celsius reading to MainActivity through preferences; commit
                // writes synchronously, so the value is stored before the next screen starts.
                editor.putFloat("coolingTemp", tempSharedpref);
                editor.commit();
                startActivity(new Intent(context, MainActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
                break;
        }

    }

    public void loadActivityOnCreate() {
        context = this;
        // The editor is created once and reused by every later write in this class, including
        // those from the battery receiver.
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();

        //////////////////////////////////////////////////////When change activity to another at that time check already activity and activity into it change theme//////////////////////////////////////////
        String colorForAppThem = pref.getString("ColorSelection", "blue");
        // The theme must be set before setContentView inflates the layout, otherwise the views
        // would not pick up its attributes. An unknown colour name falls back to the default
        // theme; note that "cayn" is the stored spelling the swipe cycle writes.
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
            } else if (colorForAppThem.equalsIgnoreCase("bluegrey")) {
                context.setTheme(R.style.AppThemeBlueGrey);
            } else {
                context.setTheme(R.style.AppTheme);
            }

        }

        // All later lookups depend on this layout; each findViewById below returns a view from it,
        // and both hotTxt and cpuHotTxt point at the same view id.
        setContentView(R.layout.activity_cooling_tips);
        MainHerderLay = (RelativeLayout) findViewById(R.id.mainHeader);
        CoolingTipsLay = (RelativeLayout) findViewById(R.id.CoolingTipLay);
        detectBtn = (Button) findViewById(R.id.detectBtn);
        hotTxt = (TextView) findViewById(R.id.cpuhotTxt);
        temptxt = (TextView) findViewById(R.id.TemTxt);
        tempunt = (TextView) findViewById(R.id.unitTxt);
        cpuHotTxt = (TextView) findViewById(R.id.cpuhotTxt);
        ThermameterImg = (ImageView) findViewById(R.id.tharmameterImg);
        tipTxt1 = (TextView) findViewById(R.id.textView9);
        tipTxt2 = (TextView) findViewById(R.id.textView10);
        tipTxt3 = (TextView) findViewById(R.id.textView11);
        tipTxt4 = (TextView) findViewById(R.id.textView12);
        tipTxt5 = (TextView) findViewById(R.id.textView13);
        tipTxt6 = (TextView) findViewById(R.id.textView14);
        titleTxt = (TextView) findViewById(R.id.textView8);
        SettingLay = (RelativeLayout) findViewById(R.id.settingLay);
        header = (RelativeLayout) findViewById(R.id.tipsHeader);
        tempLay = (RelativeLayout) findViewById(R.id.tempLay);
        swipeLeftLay = (RelativeLayout) findViewById(R.id.swipeLeftLay);
        DeviceWorksSeeMoreLay = (RelativeLayout) findViewById(R.id.smartDeviceWorksSeeMoreLay);
        CauseOverHeatSeeMoreLay = (RelativeLayout) findViewById(R.id.causeOverHeatSeeMoreLay);
        damageOverHeatSeeMoreLay = (RelativeLayout) findViewById(R.id.damageOverHeatSeeMoreLay);
        consequenceOverHeatSeeMoreLay = (RelativeLayout) findViewById(R.id.consequenceOverHeatSeeMoreLay);
        boosterPromoteLay = (RelativeLayout) findViewById(R.id.boosterPromote);
        batteryPromoteLay = (RelativeLayout) findViewById(R.id.batteryPromote);

        SettingLay.setOnClickListener(this);
        detectBtn.setOnClickListener(this);
        DeviceWorksSeeMoreLay.setOnClickListener(this);
        CauseOverHeatSeeMoreLay.setOnClickListener(this);
        damageOverHeatSeeMoreLay.setOnClickListener(this);
        consequenceOverHeatSeeMoreLay.setOnClickListener(this);
        boosterPromoteLay.setOnClickListener(this);
        batteryPromoteLay.setOnClickListener(this);


        // The preference defaults to true, so the cooling tip dialog appears on the first visit
        // only; the flag is stored as false right after showing it.
        boolean checkFirstTime = pref.getBoolean("CheckAppStateTip", true);
        if (checkFirstTime) {
            functionForShowAutoCoolDialog();
            editor.putBoolean("CheckAppStateTip", false);
            editor.commit();
        }
        //////////////////////////////// Title and Text Views ////////////////////////////////////////////////
        temptxt.setTypeface(com.miberel.temperature.master.cooler.AppAnaylatics.RobotoRegular);
        cpuHotTxt.setTypeface(AppAnaylatics.RobotoRegular);
        tipTxt1.setTypeface(AppAnaylatics.RobotoBold);
        tipTxt2.setTypeface(AppAnaylatics.RobotoLight);
        tipTxt3.setTypeface(AppAnaylatics.RobotoBold);
        tipTxt4.setTypeface(AppAnaylatics.RobotoLight);
        tipTxt5.setTypeface(AppAnaylatics.RobotoBold);
        tipTxt6.setTypeface(AppAnaylatics.RobotoLight);
        detectBtn.setTypeface(AppAnaylatics.RobotoRegular);
        titleTxt.setTypeface(AppAnaylatics.RobotoLight);
        //////////////////////////////////// Animation ////////////////////////////////////////////////////
        topToBottomAnim = AnimationUtils.loadAnimation(context, R.anim.topbottom);
        bottomToTopAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtop);
        bottomToTopSlowAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtopslow);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        leftInnAnim = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        //////////////////////////////// Animation On View ////////////////////////////////////////////////
        if (checkfromSwipeTheme == 0) {
            // Entry sequence timed from creation: header at 100 ms, temperature panel at 800 ms,
            // tips at 1000 ms, detect button at 1300 ms, thermometer and reading fade in at 1800
            // ms, swipe hint at 2600 ms. The handlers post to the main looper, so each body runs
            // on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CoolingTipsLay.setAnimation(bottomToTopAnim);
                            CoolingTipsLay.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainHerderLay.setAnimation(topToBottomAnim);
                            MainHerderLay.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 100);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tempLay.setAnimation(topToBottomAnim);
                            tempLay.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 800);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            temptxt.startAnimation(fadeInAnim);
                            tempunt.startAnimation(fadeInAnim);
                            ThermameterImg.startAnimation(fadeInAnim);
                            ThermameterImg.setVisibility(View.VISIBLE);
                            temptxt.setVisibility(View.VISIBLE);
                            tempunt.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 1800);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            detectBtn.setAnimation(bottomToTopSlowAnim);
                            detectBtn.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 1300);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The swipe hint shows only until the user has swiped once ("valOfSwipeLay"
                    // becomes 1 in onSwipeLeft) and only while the auto colour theme option is
                    // off.
                    int chekVal = pref.getInt("valOfSwipeLay", 0);
                    if (chekVal == 0) {
                        Boolean autoColorTheme = pref.getBoolean(Utills.autoColorTheme, false);
                        if (!autoColorTheme) {
                            swipeLeftLay.startAnimation(leftInnAnim);
                            swipeLeftLay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        swipeLeftLay.setVisibility(View.INVISIBLE);
                    }
                }
            }, 2600);
        } else {
            // Without the entry sequence, only the tips, button and header are made visible; the
            // temperature views keep their layout visibility.
            CoolingTipsLay.setVisibility(View.VISIBLE);
            detectBtn.setVisibility(View.VISIBLE);
            MainHerderLay.setVisibility(View.VISIBLE);
        }
        //////////////////////////////////////////// For setting swipetheme  color theme ///////////////////////////////////////////////////////////
        ForColorTheme();
        // Colours the header and bars from the stored choice before any swipe, so the screen
        // matches the theme set above.
        tempLay.setOnTouchListener(new OnSwipeTouchListner(context) {
            public void onSwipeTop() {

            }

            public void onSwipeRight() {

            }

            // A left swipe over the temperature panel steps to the next colour, unless the auto
            // colour theme option is on.
            public void onSwipeLeft() {
                Boolean autoColorTheme = pref.getBoolean(Utills.autoColorTheme, false);
                if (!autoColorTheme) {
                    // The first swipe also hides the hint for good by storing 1.
                    int checkVal = pref.getInt("valOfSwipeLay", 0);
                    if (checkVal == 0) {
                        swipeLeftLay.startAnimation(fadeOutAnim);
                        swipeLeftLay.setVisibility(View.GONE);
                        editor.putInt("valOfSwipeLay", 1);
                        editor.commit();
                    }
                    ForColorTheme();
                    // Writes the colour for the current step, then advances. The cycle runs blue,
                    // purple, green, brown, cayn, amber, pink, lightgreen, grey, bluegrey, and tag
                    // 9 wraps to 0. Since the tag starts at 0 in each process, the first swipe
                    // writes "blue" even if blue is already showing.
                    if (swipeColorTag == 0) {
                        editor.putString("ColorSelection", "blue");
                        editor.commit();
                        swipeColorTag = 1;
                    } else if (swipeColorTag == 1) {
                        editor.putString("ColorSelection", "purple");
                        editor.commit();
                        swipeColorTag = 2;
                    } else if (swipeColorTag == 2) {
                        editor.putString("ColorSelection", "green");
                        editor.commit();
                        swipeColorTag = 3;
                    } else if (swipeColorTag == 3) {
                        editor.putString("ColorSelection", "brown");
                        editor.commit();
                        swipeColorTag = 4;
                    } else if (swipeColorTag == 4) {
                        editor.putString("ColorSelection", "cayn");
                        editor.commit();
                        swipeColorTag = 5;
                    } else if (swipeColorTag == 5) {
                        editor.putString("ColorSelection", "amber");
                        editor.commit();
                        swipeColorTag = 6;
                    } else if (swipeColorTag == 6) {
                        editor.putString("ColorSelection", "pink");
                        editor.commit();
                        swipeColorTag = 7;
                    } else if (swipeColorTag == 7) {
                        editor.putString("ColorSelection", "lightgreen");
                        editor.commit();
                        swipeColorTag = 8;
                    } else if (swipeColorTag == 8) {
                        editor.putString("ColorSelection", "grey");
                        editor.commit();
                        swipeColorTag = 9;
                    } else if (swipeColorTag == 9) {
                        editor.putString("ColorSelection", "bluegrey");
                        editor.commit();
                        swipeColorTag = 0;
                    }
                    // The second ForColorTheme call applies the colour just stored. Only
                    // backgrounds and system bars change here; the activity theme picks the new
                    // colour up on the next loadActivityOnCreate.
                    checkfromSwipeTheme = 1;
                    ForColorTheme();
                }
            }

            public void onSwipeBottom() {

            }

        });
        // The banner, large native and medium native ads each stay hidden until their own
        // onAdLoaded makes them visible, so a failed load leaves no empty slot.
        adview = (AdView) findViewById(R.id.Ads);
        adview.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        adViewNative = (NativeExpressAdView) findViewById(R.id.NativeLarge);
        adViewNative.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNative.setVisibility(View.VISIBLE);
            }
        });
        AdRequest nativerequest = new AdRequest.Builder().build();
        adViewNative.loadAd(nativerequest);

        adViewNativeMedium = (NativeExpressAdView) findViewById(R.id.NativeMedium);
        adViewNativeMedium.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNativeMedium.setVisibility(View.VISIBLE);
            }
        });
        AdRequest nativeRequestMedium = new AdRequest.Builder().build();
        adViewNativeMedium.loadAd(nativeRequestMedium);

    }

    //////////////////////////////////// code for color open in notification bar most up part  //////////////////////////////////////////////////////////////////////
    public void colorSelection(int color, int transculantColor) {
        // Status and navigation bar colours exist only from Lollipop on, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect. Both
        // bars get the second, darker colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(transculantColor);
            window.setNavigationBarColor(transculantColor);
        }
    }
    // Code for color Theme

    public void ForColorTheme() {
        // Uses the same colour names as the theme choice in loadActivityOnCreate, so each name
        // gives a ripple background for the settings view, a header and panel colour, and a darker
        // bar colour. Unknown names fall back to the default primary colours.
        String colorForAppThem = pref.getString("ColorSelection", "blue");
        if (!colorForAppThem.equals("") && colorForAppThem != null) {
            if (colorForAppThem.equalsIgnoreCase("purple")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_purple);
                header.setBackgroundColor(context.getResources().getColor(R.color.purple));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.purple));
                colorSelection(getResources().getColor(R.color.purple), getResources().getColor(R.color.darkpurple));
            } else if (colorForAppThem.equalsIgnoreCase("blue")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about);
                header.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
            } else if (colorForAppThem.equalsIgnoreCase("brown")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_brown);
                header.setBackgroundColor(context.getResources().getColor(R.color.brown));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.brown));
                colorSelection(getResources().getColor(R.color.brown), getResources().getColor(R.color.darkbrown));
            } else if (colorForAppThem.equalsIgnoreCase("cayn")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_cayn);
                header.setBackgroundColor(context.getResources().getColor(R.color.cyan));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.cyan));
                colorSelection(getResources().getColor(R.color.cyan), getResources().getColor(R.color.darksyan));
            } else if (colorForAppThem.equalsIgnoreCase("green")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_green);
                header.setBackgroundColor(context.getResources().getColor(R.color.green));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.green));
                colorSelection(getResources().getColor(R.color.green), getResources().getColor(R.color.darkgreen));
            } else if (colorForAppThem.equalsIgnoreCase("amber")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_amber);
                header.setBackgroundColor(context.getResources().getColor(R.color.amber));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.amber));
                colorSelection(getResources().getColor(R.color.amber), getResources().getColor(R.color.darkAmber));
            } else if (colorForAppThem.equalsIgnoreCase("pink")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_pink);
                header.setBackgroundColor(context.getResources().getColor(R.color.pink));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.pink));
                colorSelection(getResources().getColor(R.color.pink), getResources().getColor(R.color.darkPink));
            } else if (colorForAppThem.equalsIgnoreCase("lightgreen")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_lightgreen);
                header.setBackgroundColor(context.getResources().getColor(R.color.lightGreen));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.lightGreen));
                colorSelection(getResources().getColor(R.color.lightGreen), getResources().getColor(R.color.darkLightGrren));
            } else if (colorForAppThem.equalsIgnoreCase("grey")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_grey);
                header.setBackgroundColor(context.getResources().getColor(R.color.grey));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.grey));
                colorSelection(getResources().getColor(R.color.grey), getResources().getColor(R.color.darkGrey));
            } else if (colorForAppThem.equalsIgnoreCase("bluegrey")) {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about_bluegrey);
                header.setBackgroundColor(context.getResources().getColor(R.color.blueGrey));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.blueGrey));
                colorSelection(getResources().getColor(R.color.blueGrey), getResources().getColor(R.color.darkBlueGrey));
            } else {
                SettingLay.setBackgroundResource(R.drawable.ripple_effect_about);
                header.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                tempLay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
            }

        }
    }

    /**
     * The extra with value 1 tells the help screen which screen opened it; this activity finishes,
     * so returning means starting it again.
     */
    public void forCallHelp() {
        Intent intent = new Intent(context, Help.class);
        intent.putExtra("checkPreviousSate", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    public void functionForShowAutoCoolDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(context);
        // The title bar has to be removed before content is set on the dialog, so this comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Include cooling_tip_dialog layout
        LayoutInflater li = LayoutInflater.from(context);
        // The view is inflated with no parent, so it takes the dialog as its parent when passed to
        // setContentView.
        View promptsView = li.inflate(R.layout.cooling_tip_dialog, null);
        TextView content = (TextView) promptsView.findViewById(R.id.textView29);
        TextView tit = (TextView) promptsView.findViewById(R.id.textView28);
        RelativeLayout okbtn = (RelativeLayout) promptsView.findViewById(R.id.dialogButton);

        content.setTypeface(com.miberel.temperature.master.cooler.AppAnaylatics.RobotoLight);
        tit.setTypeface(com.miberel.temperature.master.cooler.AppAnaylatics.RobotoRegular);
        // if button is clicked, close the custom dialog
        okbtn.setOnClickListener(new View.OnClickListener() {

                                     @Override
                                     public void onClick(View arg0) {
                                         dialog.cancel();
                                     }
                                 }

        );
        // The dialog lives on top of this activity until its button cancels it.
        dialog.setContentView(promptsView);
        dialog.show();
    }

    /**
     * Called on the main thread for each battery change while registered. It works out a Celsius
     * value, caches it and updates the status text, the unit and the reading.
     */
    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is in tenths of a degree Celsius; a missing extra gives -1, which later
            // becomes -0.1.
            float temperature = intent.getIntExtra(
                    BatteryManager.EXTRA_TEMPERATURE, -1);
            tempUnit = pref.getInt("tempunit", 0);
            long currentTime = System.currentTimeMillis();
            long previousTime = pref.getLong("timeChk", 0);
            long timeDiffer = TimeUnit.MINUTES.toMillis(2);
            // Once two minutes have passed since the stored "timeChk" time, the cooled state
            // "tempVal" is reset to 0 and the fresh reading is stored. Example: a raw value of 352
            // is stored and shown as 35.2.
            if (currentTime - timeDiffer >= previousTime) {
                editor.putInt("tempVal", 0);
                editor.commit();

                temperature /= 10;
                editor.putFloat("temperature", temperature);
                tempSharedpref = temperature;
                editor.commit();
            } else {
                // Inside the two-minute window, a cooled state (tempVal 1) keeps showing the
                // stored temperature instead of the live one; otherwise the live reading replaces
                // it.
                if (pref.getInt("tempVal", 0) == 1) {
                    temperature = pref.getFloat("temperature", 00);
                    tempSharedpref = temperature;
                } else {
                    temperature /= 10;
                    editor.putFloat("temperature", temperature);
                    tempSharedpref = temperature;
                    editor.commit();
                }
            }
            // Read again after the possible reset, so once the window has passed the status always
            // shows as hot.
            int tempVal = pref.getInt("tempVal", 0);
            if (tempVal == 1) {
                cpuHotTxt.setText(getString(R.string.cpuiscool));
                cpuHotTxt.setTextColor(getResources().getColor(R.color.listitem));
                // The promotion rows appear once per cooled reading, since the static flag is
                // cleared as soon as they are shown.
                if (checkCooledval == 1) {
                    boosterPromoteLay.setVisibility(View.VISIBLE);
                    batteryPromoteLay.setVisibility(View.VISIBLE);
                    checkCooledval = 0;
                }
            } else {
                cpuHotTxt.setText(getString(R.string.cpuishot));
                cpuHotTxt.setTextColor(getResources().getColor(R.color.redcolor));
            }
            // Only 2 selects Fahrenheit; 1, the default 0 and any other value show Celsius.
            if (tempUnit == 1) {
                tempunt.setText("°" + "C");
                if (tempVal == 1) {
                    Random rand = new Random();
                    // In the cooled state the shown value drops by a random 0.8 to under 1.5
                    // degrees on each broadcast. Example: 35.2 with an offset of 1.0 shows 34.2.
                    float finalX = rand.nextFloat() * (maxX - minX) + minX;
                    temperature = temperature - finalX;
                }
                // The pattern keeps at most one decimal and drops a trailing zero, so 35.0 shows
                // as "35".
                DecimalFormat df1Var = new DecimalFormat("##.#");
                String size = df1Var.format(temperature);
                temptxt.setText(size );
            } else if (tempUnit == 2) {
                tempunt.setText("°" + "F");
                // Celsius to Fahrenheit conversion, applied before the cooled offset: 35.2 becomes
                // 95.36, which shows as "95.4".
                temperature = ((9 * temperature) / 5) + 32;
                if (tempVal == 1) {
                    Random rand = new Random();
                    float finalX = rand.nextFloat() * (maxX - minX) + minX;
                    temperature = temperature - finalX;
                }
                DecimalFormat df1Var = new DecimalFormat("##.#");
                String size = df1Var.format(temperature);
                temptxt.setText(size);
            } else {
                // Default branch for any unit value other than 1 or 2; it behaves the same as
                // Celsius.
                tempunt.setText("°" + "C");
                if (tempVal == 1) {
                    Random rand = new Random();
                    float finalX = rand.nextFloat() * (maxX - minX) + minX;
                    temperature = temperature - finalX;
                }

                DecimalFormat df1Var = new DecimalFormat("##.#");
                String size = df1Var.format(temperature);
                temptxt.setText(size);
            }

        }
    };

}
