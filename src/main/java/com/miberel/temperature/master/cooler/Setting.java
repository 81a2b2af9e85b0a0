/*
 * Builds the settings screen of the cooler app: theme colour, temperature unit, sound, the
 * auto-cool temperature threshold, an automatic theme switch, and links to other screens, the
 * store, email feedback and an about box. LayForAppThemeOnCreate does all the setup. It applies
 * the saved theme, inflates the layout, binds every view, restores each control from the default
 * SharedPreferences and registers this activity as the click listener. onClick sends each row tap
 * to a branch that commits the new value through the shared editor, then repaints the affected
 * views. Picking a colour reruns the whole setup so the new theme takes effect. Choosing an
 * auto-cool temperature also schedules a repeating alarm that broadcasts to NotificationReceiver.
 */
package com.miberel.temperature.master.cooler;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

/**
 * One onClick handles every row bound in LayForAppThemeOnCreate. The anonymous listeners in the
 * dialogs handle only their own rows.
 */
public class Setting extends ActionBarActivity implements View.OnClickListener {
    /**
     * Default shared preferences of the app. Set in LayForAppThemeOnCreate, which runs before any
     * read, so every method here reads through the same store.
     */
    SharedPreferences pref;
    /**
     * Single editor shared by all handlers. Each write is followed by commit(), which saves
     * synchronously, so a later read of pref in the same handler sees the new value.
     */
    SharedPreferences.Editor editor;
    private RelativeLayout feedbacklay, rateLay, aboutLay, morelay, soundLay,
            backLay, TempUnitLay, faroonLay, degreeLay, autoDetectLay,
            IgnorListLay, HelpLay, autoChangeColorTheme, smartLockerLay,okbtn;
    private TextView aboutTxt, rateTxt, moreAppTxt, feedBackTxt, soundTxt,
            soundSmall, tempUnitTxt, ActivityTitleTxt,selectColorTxt,faroonTxt,degreeTxt,
            autoDetecTempTxt,autoDetectTxt,ignorlistTxt,HelpTxt,smartLockerTxt,AutoChangeThemeTxt;
    private CheckBox notificationchk,autoColorThemeChk;
    private CheckBox soundChk, autoDetect;
    // 1 while Celsius is selected, 0 while Fahrenheit is selected
    public static int tempUnitState = 1;
    /**
     * Open state of the colour palette: 0 while multiColorLay is hidden, 1 while it is shown. It
     * is flipped by taps on selectColorLay and read when the layout is rebuilt.
     */
    public int colorLayOnOff = 0;
    /**
     * Holds the stored "soundchk" value read during setup, which defaults to true when the key is
     * missing.
     */
    private boolean val;
    private ImageView blueImg, purpleImg, greenImg, brownImg, caynImg,transparentImg,amberImg,pinkImg,lightgreenImg,greyImg,bluegreyImg;
    private RelativeLayout blueLay, purpleLay, greenLay, brownLay, caynLay,selectColorLay,amberLay,pinkeLay,lightgreenLay,greyLay,bluegreyLay,headerLay
    ,selectedColorLay;
    private LinearLayout multiColorLay;
    /**
     * Set to this activity in LayForAppThemeOnCreate, then used for intents, dialogs, inflaters
     * and resource lookups.
     */
    Context context;
    /**
     * Mirrors the stored "autoDetectChk" flag. The temperature dialog sets it to true when a
     * temperature is chosen and to false on None.
     */
    private CheckBox autoDetectChk;
    /**
     * Last value read from the "tempunit" preference in firstTimeCheckTempOnOffColor: 1 for
     * Celsius, 2 for Fahrenheit, 0 when the key is missing.
     */
    private int tempUnit;
    /**
     * Rebound each time selectItemdialog inflates its layout, so UncheckRadios always acts on the
     * dialog that is currently open.
     */
    private RadioButton radio32C, radio35C, radio38C,radio41C,radioNone;
    /**
     * Obtained during setup. The None choice in the temperature dialog uses it to cancel
     * notification id 1.
     */
    public NotificationManager myNotificationManager;
    /**
     * Full-screen ad created in onCreate. Its listener shows it as soon as loading finishes.
     */
    private InterstitialAd interstitialAd;
    public static int SettingAds=0;
    private AdView adview;

    /**
     * Entry point. All view and preference setup is delegated, so this method only adds the
     * interstitial ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Must run right after super.onCreate. It calls setTheme before setContentView, and a
        // theme has to be set before inflation to affect the views.
        LayForAppThemeOnCreate();
        // The ad unit id comes from a string resource. A load request is sent straight away.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interserial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {

            // Show the interstitial as soon as it has loaded.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // isLoaded is checked again before show(), so show() is only called on an ad that
                // reports itself ready.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

        });


    }




    /**
     * Routes every tap from the views registered in LayForAppThemeOnCreate by view id. Ids not
     * listed fall through and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Back row: returns to CoolingTips with a slide-right animation and finishes this
            // screen, the same as onBackPressed.
            case R.id.backlay:
             Intent intent = new Intent(context, CoolingTips.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
             finish();
                break;
            // Opens LockScreenON with a slide-left animation. It sets the static
            // CoolingTips.PreviousScreenChk to 3 before finishing this activity.
            case R.id.smartLockerLay:
                Intent intentLockScreen = new Intent(Setting.this,LockScreenON.class);
                startActivity(intentLockScreen);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                CoolingTips.PreviousScreenChk=3;
                finish();
                break;
            // Toggles the sound checkbox and commits the matching "soundchk" boolean. The stored
            // value always ends up equal to the checkbox state.
            case R.id.soundLay:
                if (soundChk.isChecked()) {
                    soundChk.setChecked(false);
                    editor.putBoolean("soundchk", false);
                    editor.commit();
                } else {
                    soundChk.setChecked(true);
                    editor.putBoolean("soundchk", true);
                    editor.commit();
                }

                break;
            // Opens Help, passing the extra "checkPreviousSate" = 2 to the next screen, then
            // finishes this one.
            case R.id.HelpLay:
                Intent intnt = new Intent(context,Help.class);
                intnt.putExtra("checkPreviousSate",2);
                startActivity(intnt);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
                break;
            // The threshold is chosen in a dialog. selectItemdialog writes the preference and
            // updates the label itself.
            case R.id.autoDetectLay:
                selectItemdialog();
                break;
            case R.id.temUnitlay:
                // Read before the branch because both units relabel the same stored value. The
                // stored value is always one of the Celsius numbers 32, 35, 38 or 41.
                int autoCoolTempVal = pref.getInt("autoCoolTempVal",0);
                // Toggles the unit from the static tempUnitState rather than from the preference.
                // Example: state 0 (Fahrenheit) leads to Celsius, which stores "tempunit" = 1 and
                // sets the state to 1.
                if (tempUnitState == 0) {
                    ColorSelectForTempOnOffDegree();
                    degreeTxt.setTextColor(getResources().getColor(R.color.listitem));
                    faroonLay.setBackgroundColor(getResources().getColor(R.color.disable));
                    faroonTxt.setTextColor(getResources().getColor(R.color.blackcolor));
                    editor.putInt("tempunit", 1);
                    editor.commit();
                    // Only the four known thresholds are relabelled. Any other stored value, such
                    // as 0 or the 1 written by None, leaves the current text untouched.
                    if (autoCoolTempVal == 32) {
                        autoDetecTempTxt.setText("32°C");
                    } else if (autoCoolTempVal == 35) {
                        autoDetecTempTxt.setText("35°C");
                    } else if(autoCoolTempVal == 38){
                        autoDetecTempTxt.setText("38°C");
                    }
                    else if(autoCoolTempVal == 41){
                        autoDetecTempTxt.setText("41°C");
                    }


                    tempUnitState = 1;
                } else {
                    // Highlights the Fahrenheit half in the theme colour, greys the Celsius half,
                    // and stores "tempunit" = 2.
                    ColorSelectForTempOnOffFarron();
                    faroonTxt.setTextColor(getResources().getColor(R.color.listitem));
                    degreeLay.setBackgroundColor(getResources().getColor(R.color.disable));
                    degreeTxt.setTextColor(getResources().getColor(R.color.blackcolor));
                    editor.putInt("tempunit", 2);
                    editor.commit();
                    // Fahrenheit labels are rounded equivalents of the stored Celsius values. For
                    // example, 38°C is 100.4°F and shows as "100°F", and 32°C is 89.6°F and shows
                    // as "90°F".
                    if (autoCoolTempVal == 32) {
                        autoDetecTempTxt.setText("90°F");
                    } else if (autoCoolTempVal == 35) {
                        autoDetecTempTxt.setText("95°F");
                    } else if(autoCoolTempVal == 38){
                        autoDetecTempTxt.setText("100°F");
                    }
                    else if(autoCoolTempVal == 41){
                        autoDetecTempTxt.setText("105°F");
                    }



                    // State 0 marks Fahrenheit, so the next tap takes the Celsius branch above.
                    tempUnitState = 0;
                }

                break;
            // Shows or hides the palette of colour swatches and records the new state in
            // colorLayOnOff.
            case R.id.selectColorLay:
                if(colorLayOnOff == 0){
                    multiColorLay.setVisibility(View.VISIBLE);
                    colorLayOnOff = 1;
                }else{
                    multiColorLay.setVisibility(View.GONE);
                    colorLayOnOff = 0;
                }

                break;
            // Flips the automatic colour theme flag stored under the Utills.autoColorTheme key and
            // makes the manual colour picker match it.
            case R.id.autoColorChangeLay:

                // When turning it off, the picker row is re-enabled, and smallLayColor puts back
                // the tick and preview colour of the saved choice.
                if (autoColorThemeChk.isChecked()) {
                    autoColorThemeChk.setChecked(false);
                    editor.putBoolean(Utills.autoColorTheme, false);
                    editor.commit();
                    selectColorTxt.setTextColor(getColor(context,R.color.blackcolor));
                    transparentImg.setVisibility(View.GONE);
                    multiColorLay.setVisibility(View.GONE);
                    selectColorLay.setClickable(true);
                    selectColorLay.setEnabled(true);
                    smallLayColor();
                } else {
                    // When turning it on, the picker row is greyed out and made unclickable, the
                    // palette is hidden and every tick is cleared, so no manual colour looks
                    // selected.
                    autoColorThemeChk.setChecked(true);
                    editor.putBoolean(Utills.autoColorTheme, true);
                    editor.commit();
                    selectColorTxt.setTextColor(getColor(context, R.color.disable));
                    selectedColorLay.setBackgroundColor(getResources().getColor(R.color.disable));
                    selectedColorLay.setVisibility(View.VISIBLE);
                    transparentImg.setVisibility(View.GONE);
                    multiColorLay.setVisibility(View.GONE);
                    selectColorLay.setClickable(false);
                    selectColorLay.setEnabled(false);
                    InvisiableTicks();



                }




                break;
            // Each swatch follows the same order of steps: tint the header and system bars, move
            // the tick, set the back row ripple, commit the colour name, repaint the unit toggle,
            // then rebuild the screen.
            case R.id.blueColorLay:
                colorSelection(getResources().getColor(R.color.colorPrimary),
                        getResources().getColor(R.color.colorPrimaryDark));
                InvisiableTicks();
                blueImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about);
                // Must be committed before LayForAppThemeOnCreate. The rebuild reads
                // "ColorSelection" again to choose the theme and restore every view.
                editor.putString("ColorSelection", "blue");
                editor.commit();
                // Repaints whichever unit half is active, using the colour just stored.
                firstTimeCheckTempOnOffColor();
                // Reapplies the theme and reinflates the whole layout, binding every field to new
                // views and setting up the listeners again.
                LayForAppThemeOnCreate();
                // Runs after the rebuild, so it colours the newly inflated preview view.
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.purpleColorLay:
                colorSelection(getResources().getColor(R.color.purple),
                        getResources().getColor(R.color.darkpurple));
                InvisiableTicks();
                purpleImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_purple);
                editor.putString("ColorSelection", "purple");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.purple));
                break;
            case R.id.brownColorLay:
                colorSelection(context.getResources().getColor(R.color.brown),
                        context.getResources().getColor(R.color.darkbrown));
                InvisiableTicks();
                brownImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_brown);
                editor.putString("ColorSelection", "brown");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.brown));
                break;
            case R.id.greenColorLay:
                colorSelection(getResources().getColor(R.color.green),
                        getResources().getColor(R.color.darkgreen));
                InvisiableTicks();
                greenImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_green);
                editor.putString("ColorSelection", "green");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.green));
                break;
            case R.id.caynColorLay:
                colorSelection(context.getResources().getColor(R.color.cyan),
                        context.getResources().getColor(R.color.darksyan));
                InvisiableTicks();
                caynImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_cayn);
                // The stored name is spelled "cayn". The same spelling is matched in every method
                // that reads "ColorSelection", so all of them must change together.
                editor.putString("ColorSelection", "cayn");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.cyan));
                break;
            case R.id.amberColorLay:
                colorSelection(context.getResources().getColor(R.color.amber),
                        context.getResources().getColor(R.color.darkAmber));
                InvisiableTicks();
                amberImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_amber);
                editor.putString("ColorSelection", "amber");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.amber));
                break;
            case R.id.pinkColorLay:
                colorSelection(getResources().getColor(R.color.pink),
                        getResources().getColor(R.color.darkPink));
                InvisiableTicks();
                pinkImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_pink);
                editor.putString("ColorSelection", "pink");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.pink));
                break;
            case R.id.lightGreenColorLay:
                colorSelection(getResources().getColor(R.color.lightGreen),
                        getResources().getColor(R.color.darkLightGrren));
                InvisiableTicks();
                purpleImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_lightgreen);
                editor.putString("ColorSelection", "lightgreen");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                break;
            case R.id.greyColorLay:
                colorSelection(getResources().getColor(R.color.grey),
                        getResources().getColor(R.color.darkGrey));
                InvisiableTicks();
                greenImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_grey);
                editor.putString("ColorSelection", "grey");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.grey));
                break;
            case R.id.blueGreyColorLay:
                colorSelection(context.getResources().getColor(R.color.blueGrey),
                        context.getResources().getColor(R.color.darkBlueGrey));
                InvisiableTicks();
                brownImg.setVisibility(View.VISIBLE);
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_bluegrey);
                editor.putString("ColorSelection", "bluegrey");
                editor.commit();
                firstTimeCheckTempOnOffColor();
                LayForAppThemeOnCreate();
                selectedColorLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
                break;

            // Reuses the intent variable declared in the back-row case. The switch body shares a
            // single scope across its cases.
            case R.id.IgnorListLayout:
                 intent = new Intent(context, IgnorList.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
                break;

            // Shows the about dialog and stays on this screen.
            case R.id.aboutuslay:
                dialog();
                break;
            // Opens the app's store page through ACTION_VIEW and leaves it to the system to pick a
            // handler.
            case R.id.RateUslay:
                Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=com.miberel.temperature.master.cooler"));
                startActivity(rateUs);
                break;
            case R.id.moreappsLay:
                Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(moreApps);
                break;

            // Builds an email intent whose subject carries the device model and Android release
            // for context.
            case R.id.feedbackLay:
                try {
                    androidVersion = Build.VERSION.RELEASE;
                    model = Build.MODEL;
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // The MIME type "message/rfc822" limits the chooser to apps that handle email.
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    i.putExtra(
                            Intent.EXTRA_SUBJECT,
                            "Feedback - Smart Device Cooler 1.6.6" + "["+model+ "-" + androidVersion+"]");
                    i.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(i);

                } catch (Exception exception) {
                    Toast.makeText(context, "Plz Install app for email",
                            Toast.LENGTH_LONG).show();
                }

                break;
        }

    }
    /**
     * Filled in just before the feedback email is built, and used only for its subject.
     */
    private String androidVersion;
    private String model;
    /**
     * Goes back to CoolingTips with the slide-right animation and finishes, instead of popping the
     * back stack.
     */
    @Override
    public void onBackPressed() {
       Intent intent = new Intent(context, CoolingTips.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();


    }

    /**
     * Dialog for choosing the auto-cool threshold. Each row stores a Celsius value, updates the
     * label on the main screen, turns auto detection on and schedules the alarm. None turns
     * detection off.
     */
    public void selectItemdialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.select_item, null);
        TextView Temp32CTxt = (TextView) promptsView
                .findViewById(R.id.textView24);
        TextView Temp35CTxt = (TextView) promptsView
                .findViewById(R.id.textView25);
        TextView Temp38CTxt = (TextView) promptsView
                .findViewById(R.id.textView26);
        TextView Temp41CTxt = (TextView) promptsView
                .findViewById(R.id.textView27);



        // Final so the row listeners can capture it. The unit is fixed when the dialog opens.
        // Missing means 1, so Celsius labels are shown.
        final int temValchk = pref.getInt("tempunit", 1);
        if (temValchk == 1) {
            Temp32CTxt.setText("32°C");
            Temp35CTxt.setText("35°C");
            Temp38CTxt.setText("38°C");
            Temp41CTxt.setText("41°C");

        } else {
            Temp32CTxt.setText("90°F");
            Temp35CTxt.setText("95°F");
            Temp38CTxt.setText("100°F");
            Temp41CTxt.setText("105°F");

        }
        RelativeLayout Temp32CLay = (RelativeLayout) promptsView
                .findViewById(R.id.temp32CLay);
        RelativeLayout Temp35CLay = (RelativeLayout) promptsView
                .findViewById(R.id.temp35CLay);
        RelativeLayout Temp38CLay = (RelativeLayout) promptsView
                .findViewById(R.id.temp38CLay);
        RelativeLayout Temp41CLay = (RelativeLayout) promptsView
                .findViewById(R.id.temp41CLay);
        RelativeLayout TempNoneLay = (RelativeLayout) promptsView
                .findViewById(R.id.tempNonCLay);
        radio32C = (RadioButton) promptsView
                .findViewById(R.id.radio32C);
        radio35C = (RadioButton) promptsView
                .findViewById(R.id.radio35C);
        radio38C = (RadioButton) promptsView
                .findViewById(R.id.radio38C);
        radio41C = (RadioButton) promptsView
                .findViewById(R.id.radio41C);
        radioNone = (RadioButton) promptsView
                .findViewById(R.id.radiotempNon);
        // Preselects the radio for the stored threshold. Any other value, including the default 0
        // and the 1 stored by None, selects None.
        int autoCoolTempVal = pref.getInt("autoCoolTempVal",0);
        if (autoCoolTempVal == 32) {
            radio32C.setChecked(true);
        } else if (autoCoolTempVal == 35) {
            radio35C.setChecked(true);
        } else if (autoCoolTempVal == 38) {
            radio38C.setChecked(true);
        } else if (autoCoolTempVal == 41) {
            radio41C.setChecked(true);
        } else {
            radioNone.setChecked(true);
        }



        // All four temperature rows do the same steps, differing only in the value they store and
        // the label they show.
        Temp32CLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clears the four temperature radios before checking the chosen one, so exactly
                // one of them stays checked. radioNone is not cleared here.
                UncheckRadios();
                radio32C.setChecked(true);
                // The threshold is always stored in Celsius, whatever the display unit, so it can
                // be relabelled later without conversion.
                editor.putInt("autoCoolTempVal", 32);
                editor.commit();
                 if (temValchk == 1) {
                    autoDetecTempTxt.setText("32°C");
                } else {
                    autoDetecTempTxt.setText("90°F");
                }

                // Marks auto detection as on and schedules the repeating alarm. Because the
                // PendingIntent is the same each time, choosing again replaces the earlier alarm.
                ForOnAutoTempDetect();
                // Closes the dialog after the choice is saved. The next open inflates a fresh
                // view.
                dialog.cancel();


            }
        });
        Temp35CLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UncheckRadios();
                radio35C.setChecked(true);
                editor.putInt("autoCoolTempVal", 35);
                editor.commit();


                if (temValchk == 1) {
                    autoDetecTempTxt.setText("35°C");
                } else {
                    autoDetecTempTxt.setText("95°F");
                }

                ForOnAutoTempDetect();
                dialog.cancel();

            }
        });
        Temp38CLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UncheckRadios();
                radio38C.setChecked(true);
                editor.putInt("autoCoolTempVal", 38);
                editor.commit();


                if (temValchk == 1) {
                    autoDetecTempTxt.setText("38°C");
                } else {
                    autoDetecTempTxt.setText("100°F");
                }
                ForOnAutoTempDetect();
                dialog.cancel();

            }
        });
        Temp41CLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UncheckRadios();
                radio41C.setChecked(true);
                editor.putInt("autoCoolTempVal", 41);
                editor.commit();


                if (temValchk == 1) {
                    autoDetecTempTxt.setText("41°C");
                } else {
                    autoDetecTempTxt.setText("105°F");
                }

                ForOnAutoTempDetect();
                dialog.cancel();

            }
        });
        // None stores the value 1 as a sentinel, which matches none of the four thresholds, and
        // clears the auto-detect flag.
        TempNoneLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UncheckRadios();
                radioNone.setChecked(true);
                editor.putInt("autoCoolTempVal", 1);
                editor.commit();



                    // The label uses the localized None string instead of a temperature.
                    autoDetecTempTxt.setText(context.getString(R.string.None));



                autoDetectChk.setChecked(false);
                editor.putBoolean("autoDetectChk", false);
                editor.commit();


                // remove the shown notification
                try {
                    // The try/catch prints any failure and carries on, so the dialog still closes.
                    myNotificationManager.cancel(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                dialog.cancel();

            }
        });




        // The content is set only after all listeners are attached, and then the dialog is shown.
        dialog.setContentView(promptsView);
        dialog.show();

    }

    /**
     * Shows the about layout in an untitled dialog. Its only action is the OK button, which closes
     * it.
     */
    public void dialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View promptsView = inflater.inflate(R.layout.alert_aboutus, null);
        TextView view1 = (TextView) promptsView
                .findViewById(R.id.textView2);
        TextView view2 = (TextView) promptsView
                .findViewById(R.id.textView4);

        RelativeLayout okbtn = (RelativeLayout) promptsView
                .findViewById(R.id.dialogButton);
        okbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });

        dialog.setContentView(promptsView);
        dialog.show();
    }

    /**
     * Paints the header in the main colour. On Lollipop and later it also tints the status and
     * navigation bars with the darker shade.
     */
    public void colorSelection(int color,int transculantColor) {

        headerLay.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Without this window flag, the status and navigation bar colours set below are not
            // drawn.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(transculantColor);
            window.setNavigationBarColor(transculantColor);
        }

    }
    /**
     * Hides all ten swatch ticks. Callers then show the tick for the chosen colour, if any.
     */
    public void InvisiableTicks(){
        blueImg.setVisibility(View.INVISIBLE);
        purpleImg.setVisibility(View.INVISIBLE);
        brownImg.setVisibility(View.INVISIBLE);
        greenImg.setVisibility(View.INVISIBLE);
        caynImg.setVisibility(View.INVISIBLE);
        amberImg.setVisibility(View.INVISIBLE);
        pinkImg.setVisibility(View.INVISIBLE);
        lightgreenImg.setVisibility(View.INVISIBLE);
        greyImg.setVisibility(View.INVISIBLE);
        bluegreyImg.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the unit toggle from "tempunit" and writes the result back, so a missing key
     * becomes 1. It also syncs the static tempUnitState: 1 for Celsius, 0 for Fahrenheit.
     */
    public void firstTimeCheckTempOnOffColor(){
        // Defaults to 0 here, unlike the other reads, which default to 1. A missing key lands in
        // the final branch, which stores Celsius.
        tempUnit = pref.getInt("tempunit", 0);
        if (tempUnit == 1) {
            ColorSelectForTempOnOffDegree();

            degreeTxt.setTextColor(getResources().getColor(R.color.listitem));
            faroonLay.setBackgroundColor(getResources().getColor(R.color.disable));
            faroonTxt.setTextColor(getResources().getColor(R.color.blackcolor));
            editor.putInt("tempunit", 1);
            editor.commit();
            tempUnitState = 1;
        } else if (tempUnit == 2) {
            ColorSelectForTempOnOffFarron();
            faroonTxt.setTextColor(getResources().getColor(R.color.listitem));
            degreeLay.setBackgroundColor(getResources().getColor(R.color.disable));
            degreeTxt.setTextColor(getResources().getColor(R.color.blackcolor));
            editor.putInt("tempunit", 2);
            editor.commit();
            tempUnitState = 0;
        } else {
            ColorSelectForTempOnOffDegree();
            degreeTxt.setTextColor(getResources().getColor(R.color.listitem));
            faroonLay.setBackgroundColor(getResources().getColor(R.color.disable));
            faroonTxt.setTextColor(getResources().getColor(R.color.blackcolor));
            editor.putInt("tempunit", 1);
            editor.commit();
            tempUnitState = 1;
        }
    }
    /**
     * Fills the Celsius half of the toggle with the colour matching the saved theme name. An
     * unknown name falls back to the primary blue.
     */
    public void ColorSelectForTempOnOffDegree(){
        String checkColorFirst = pref.getString("ColorSelection",
                "blue");
        if (checkColorFirst.equalsIgnoreCase("blue")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (checkColorFirst.equalsIgnoreCase("purple")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.purple));
        } else if (checkColorFirst.equalsIgnoreCase("green")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.green));
        } else if (checkColorFirst.equalsIgnoreCase("brown")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.brown));
        } else if (checkColorFirst.equalsIgnoreCase("cayn")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.cyan));
        } else if (checkColorFirst.equalsIgnoreCase("amber")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.amber));
        } else if (checkColorFirst.equalsIgnoreCase("pink")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.pink));
        } else if (checkColorFirst.equalsIgnoreCase("lightgreen")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        } else if (checkColorFirst.equalsIgnoreCase("grey")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.grey));
        } else if (checkColorFirst.equalsIgnoreCase("bluegrey")) {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
        } else {
            degreeLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }
    /**
     * Same mapping as ColorSelectForTempOnOffDegree, applied to the Fahrenheit half.
     */
    public void ColorSelectForTempOnOffFarron(){
        String checkColorFirst = pref.getString("ColorSelection",
                "blue");
        if (checkColorFirst.equalsIgnoreCase("blue")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (checkColorFirst.equalsIgnoreCase("purple")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.purple));
        } else if (checkColorFirst.equalsIgnoreCase("green")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.green));
        } else if (checkColorFirst.equalsIgnoreCase("brown")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.brown));
        } else if (checkColorFirst.equalsIgnoreCase("cayn")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.cyan));
        } else if (checkColorFirst.equalsIgnoreCase("amber")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.amber));
        } else if (checkColorFirst.equalsIgnoreCase("pink")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.pink));
        } else if (checkColorFirst.equalsIgnoreCase("lightgreen")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        } else if (checkColorFirst.equalsIgnoreCase("grey")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.grey));
        } else if (checkColorFirst.equalsIgnoreCase("bluegrey")) {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
        } else {
            faroonLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Full screen setup, used both at creation and after every colour pick. It reloads
     * preferences, applies the theme, inflates the layout, rebinds views, restores every control
     * and attaches the listeners and banner ad.
     */
    public void LayForAppThemeOnCreate(){

        // Context, pref and editor are assigned here first because every later step, and every
        // click handler, depends on them.
        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        String colorForAppThem = pref.getString("ColorSelection", "blue");
        // A missing key yields "blue". An empty stored string skips setTheme entirely, and any
        // other unknown name gets the default AppTheme.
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


        // Inflates after setTheme so the chosen style applies. Every field bound below refers to
        // views from this inflation.
        setContentView(R.layout.activity_setting);
        backLay = (RelativeLayout) findViewById(R.id.backlay);
        rateLay = (RelativeLayout) findViewById(R.id.RateUslay);
        aboutLay = (RelativeLayout) findViewById(R.id.aboutuslay);
        notificationchk = (CheckBox) findViewById(R.id.checkBox);
        autoDetectChk = (CheckBox) findViewById(R.id.autoDetectChk);
        autoColorThemeChk = (CheckBox) findViewById(R.id.autoColorThemeChk);
        morelay = (RelativeLayout) findViewById(R.id.moreappsLay);
        feedbacklay = (RelativeLayout) findViewById(R.id.feedbackLay);
        soundLay = (RelativeLayout) findViewById(R.id.soundLay);
        TempUnitLay = (RelativeLayout) findViewById(R.id.temUnitlay);
        headerLay = (RelativeLayout)findViewById(R.id.headerlayout);
        autoDetectLay = (RelativeLayout)findViewById(R.id.autoDetectLay);
        IgnorListLay = (RelativeLayout)findViewById(R.id.IgnorListLayout);
        HelpLay = (RelativeLayout)findViewById(R.id.HelpLay);
        smartLockerLay = (RelativeLayout)findViewById(R.id.smartLockerLay);
        autoChangeColorTheme = (RelativeLayout)findViewById(R.id.autoColorChangeLay);
        faroonLay = (RelativeLayout)findViewById(R.id.farronLay);
        degreeLay = (RelativeLayout)findViewById(R.id.degreeLay);
        faroonTxt = (TextView)findViewById(R.id.faroonTxt);
        degreeTxt = (TextView)findViewById(R.id.degreeTxt);
        aboutTxt = (TextView) findViewById(R.id.textView10);
        rateTxt = (TextView) findViewById(R.id.textView11);
        moreAppTxt = (TextView) findViewById(R.id.moreappTxt);
        feedBackTxt = (TextView) findViewById(R.id.feedbackTxt);
        soundTxt = (TextView) findViewById(R.id.soundTxt);
        soundSmall = (TextView) findViewById(R.id.textView15);
        tempUnitTxt = (TextView) findViewById(R.id.temptxt);
        ActivityTitleTxt = (TextView) findViewById(R.id.textView8);
        selectColorTxt = (TextView)findViewById(R.id.selectcolorTxt);
        autoDetectTxt = (TextView)findViewById(R.id.autoDetectTxt);
        ignorlistTxt = (TextView)findViewById(R.id.ignorListTxt);
        HelpTxt = (TextView)findViewById(R.id.helpTxt);
        autoDetecTempTxt = (TextView)findViewById(R.id.tempValTxt);
        smartLockerTxt = (TextView)findViewById(R.id.smartLockerTxt);
        AutoChangeThemeTxt = (TextView)findViewById(R.id.autoChangeThemeTxt);

        blueImg = (ImageView)findViewById(R.id.blueTickImg);
        purpleImg = (ImageView)findViewById(R.id.purpleTickImg);
        greenImg = (ImageView)findViewById(R.id.greenTickImg);
        brownImg = (ImageView)findViewById(R.id.brownTickImg);
        caynImg = (ImageView)findViewById(R.id.caynTickImg);
        transparentImg = (ImageView)findViewById(R.id.transparentImg);
        amberImg = (ImageView)findViewById(R.id.amberTickImg);
        pinkImg = (ImageView)findViewById(R.id.pinkTickImg);
        lightgreenImg = (ImageView)findViewById(R.id.lightGreenTickImg);
        greyImg = (ImageView)findViewById(R.id.greyTickImg);
        bluegreyImg = (ImageView)findViewById(R.id.blueGreyTickImg);
        multiColorLay = (LinearLayout)findViewById(R.id.MulticolorLay);
        selectedColorLay = (RelativeLayout)findViewById(R.id.selectedColorLay);
        selectColorLay = (RelativeLayout)findViewById(R.id.selectColorLay);
        blueLay = (RelativeLayout)findViewById(R.id.blueColorLay);
        purpleLay = (RelativeLayout)findViewById(R.id.purpleColorLay);
        greenLay = (RelativeLayout)findViewById(R.id.greenColorLay);
        brownLay = (RelativeLayout)findViewById(R.id.brownColorLay);
        caynLay = (RelativeLayout)findViewById(R.id.caynColorLay);
        amberLay = (RelativeLayout)findViewById(R.id.amberColorLay);
        pinkeLay = (RelativeLayout)findViewById(R.id.pinkColorLay);
        lightgreenLay = (RelativeLayout)findViewById(R.id.lightGreenColorLay);
        greyLay = (RelativeLayout)findViewById(R.id.greyColorLay);
        bluegreyLay = (RelativeLayout)findViewById(R.id.blueGreyColorLay);



        // Shows the saved threshold in the current unit. Values other than the four known ones
        // leave the text from the layout file.
        int autoCoolTempVal = pref.getInt("autoCoolTempVal",0);

        // Defaults to Celsius when the unit has never been stored.
        int temValchk = pref.getInt("tempunit", 1);
        if (temValchk == 1) {

            if (autoCoolTempVal == 32) {
                autoDetecTempTxt.setText("32°C");
            } else if (autoCoolTempVal == 35) {
                autoDetecTempTxt.setText("35°C");
            } else if (autoCoolTempVal == 38) {
                autoDetecTempTxt.setText("38°C");
            } else if (autoCoolTempVal == 41) {
                autoDetecTempTxt.setText("41°C");
            }


        } else {
            if (autoCoolTempVal == 32) {
                autoDetecTempTxt.setText("90°F");
            } else if (autoCoolTempVal == 35) {
                autoDetecTempTxt.setText("95°F");
            } else if (autoCoolTempVal == 38) {
                autoDetecTempTxt.setText("100°F");
            } else if (autoCoolTempVal == 41) {
                autoDetecTempTxt.setText("105°F");
            }
        }


        // Sets the palette visibility from colorLayOnOff, which survives the rebuild that follows
        // a colour pick.
        if(colorLayOnOff == 0){
            multiColorLay.setVisibility(View.GONE);
        }else{
            multiColorLay.setVisibility(View.VISIBLE);
        }



        // Applies the shared light typeface. A NullPointerException on any line skips the rest of
        // the block but lets setup continue.
        try{
            aboutTxt.setTypeface(AppAnaylatics.RobotoLight);
            rateTxt.setTypeface(AppAnaylatics.RobotoLight);
            moreAppTxt.setTypeface(AppAnaylatics.RobotoLight);
            feedBackTxt.setTypeface(AppAnaylatics.RobotoLight);
            soundSmall.setTypeface(AppAnaylatics.RobotoLight);
            tempUnitTxt.setTypeface(AppAnaylatics.RobotoLight);
            ActivityTitleTxt.setTypeface(AppAnaylatics.RobotoLight);
            soundTxt.setTypeface(AppAnaylatics.RobotoLight);
            selectColorTxt.setTypeface(AppAnaylatics.RobotoLight);
            autoDetectTxt.setTypeface(AppAnaylatics.RobotoLight);
            ignorlistTxt.setTypeface(AppAnaylatics.RobotoLight);
            HelpTxt.setTypeface(AppAnaylatics.RobotoLight);
            smartLockerTxt.setTypeface(AppAnaylatics.RobotoLight);
            AutoChangeThemeTxt.setTypeface(AppAnaylatics.RobotoLight);

        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Fetched once per setup and reused by the None choice in the temperature dialog.
        myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Restores the header, system bars, tick, back ripple and preview for the saved colour. An
        // unknown name is handled like blue.
        String checkColorFirst = pref.getString("ColorSelection","blue");
        if(checkColorFirst.equalsIgnoreCase("blue")) {
            colorSelection(getResources().getColor(R.color.colorPrimary),
                    getResources().getColor(R.color.colorPrimaryDark));
            blueImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        }
        else if(checkColorFirst.equalsIgnoreCase("purple")){
            colorSelection(getResources().getColor(R.color.purple),
                    getResources().getColor(R.color.darkpurple));
            purpleImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_purple);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.purple));
        }
        else if(checkColorFirst.equalsIgnoreCase("green")){
            colorSelection(getResources().getColor(R.color.green),
                    getResources().getColor(R.color.darkgreen));
            greenImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_green);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.green));
        }
        else if(checkColorFirst.equalsIgnoreCase("brown")){
            colorSelection(this.context.getResources().getColor(R.color.brown),
                    this.context.getResources().getColor(R.color.darkbrown));
            brownImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_brown);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.brown));
        }
        else if(checkColorFirst.equalsIgnoreCase("cayn")){
            colorSelection(this.context.getResources().getColor(R.color.cyan),
                    this.context.getResources().getColor(R.color.darksyan));
            caynImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_cayn);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.cyan));
        }
        else if(checkColorFirst.equalsIgnoreCase("amber")){
            colorSelection(getResources().getColor(R.color.amber),
                    getResources().getColor(R.color.darkAmber));
            amberImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_amber);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.amber));
        }
        else if(checkColorFirst.equalsIgnoreCase("pink")){
            colorSelection(getResources().getColor(R.color.pink),
                    getResources().getColor(R.color.darkPink));
            pinkImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_pink);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.pink));
        }
        else if(checkColorFirst.equalsIgnoreCase("lightgreen")){
            colorSelection(getResources().getColor(R.color.lightGreen),
                    getResources().getColor(R.color.darkLightGrren));
            lightgreenImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_lightgreen);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        }
        else if(checkColorFirst.equalsIgnoreCase("grey")){
            colorSelection(this.context.getResources().getColor(R.color.grey),
                    this.context.getResources().getColor(R.color.darkGrey));
            greyImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_grey);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.grey));
        }
        else if(checkColorFirst.equalsIgnoreCase("bluegrey")){
            colorSelection(this.context.getResources().getColor(R.color.blueGrey),
                    this.context.getResources().getColor(R.color.darkBlueGrey));
            bluegreyImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about_bluegrey);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
        }
        else {
            colorSelection(getResources().getColor(R.color.colorPrimary),
                    getResources().getColor(R.color.colorPrimaryDark));
            blueImg.setVisibility(View.VISIBLE);
            backLay.setBackgroundResource(R.drawable.ripple_effect_about);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }



        // Runs after the colour restore so the unit toggle is painted in the current theme colour.
        firstTimeCheckTempOnOffColor();

        soundChk = (CheckBox) findViewById(R.id.soundchk);
        // Sound is on unless it has been explicitly stored as false.
        val = pref.getBoolean("soundchk", true);

        if (val == true) {
            soundChk.setChecked(true);
        } else {
            soundChk.setChecked(false);
        }
        autoDetect = (CheckBox) findViewById(R.id.autoDetectChk);
        // Auto detection is off until a threshold is chosen in the dialog.
        boolean valauto = pref.getBoolean("autoDetectChk", false);
        if (valauto) {
            autoDetectChk.setChecked(true);


        } else {
            autoDetectChk.setChecked(false);
        }



        // Attaches this activity as the listener for every row that onClick handles. The rows are
        // inflated again on each rebuild, so the listeners must be attached again too.
        backLay.setOnClickListener(this);
        rateLay.setOnClickListener(this);
        aboutLay.setOnClickListener(this);
        morelay.setOnClickListener(this);
        feedbacklay.setOnClickListener(this);
        soundLay.setOnClickListener(this);
        TempUnitLay.setOnClickListener(this);
        autoDetectLay.setOnClickListener(this);
        IgnorListLay.setOnClickListener(this);
        blueLay.setOnClickListener(this);
        purpleLay.setOnClickListener(this);
        greenLay.setOnClickListener(this);
        brownLay.setOnClickListener(this);
        caynLay.setOnClickListener(this);
        amberLay.setOnClickListener(this);
        pinkeLay.setOnClickListener(this);
        lightgreenLay.setOnClickListener(this);
        greyLay.setOnClickListener(this);
        bluegreyLay.setOnClickListener(this);
        selectColorLay.setOnClickListener(this);
        HelpLay.setOnClickListener(this);
        smartLockerLay.setOnClickListener(this);
        autoChangeColorTheme.setOnClickListener(this);
        // Restores the automatic theme mode and writes the flag back, so the key exists from the
        // first run. The view changes match the two branches of the autoColorChangeLay handler.
        Boolean autoColorTheme = pref.getBoolean(Utills.autoColorTheme, false);
        if (autoColorTheme) {
            autoColorThemeChk.setChecked(true);
            editor.putBoolean(Utills.autoColorTheme, true);
            editor.commit();
            selectColorTxt.setTextColor(getColor(context, R.color.disable));
            selectedColorLay.setBackgroundColor(getColor(context, R.color.disable));
            selectedColorLay.setVisibility(View.VISIBLE);
            transparentImg.setVisibility(View.GONE);
            multiColorLay.setVisibility(View.GONE);
            selectColorLay.setClickable(false);
            selectColorLay.setEnabled(false);
            // In automatic mode no swatch keeps a tick, even though a colour name is still stored.
            InvisiableTicks();

        } else {
            autoColorThemeChk.setChecked(false);
            editor.putBoolean(Utills.autoColorTheme, false);
            editor.commit();
            selectColorTxt.setTextColor(getColor(context,R.color.blackcolor));
            transparentImg.setVisibility(View.GONE);
            multiColorLay.setVisibility(View.GONE);
            selectColorLay.setClickable(true);
            selectColorLay.setEnabled(true);
            smallLayColor();
        }

        // The banner becomes visible only from its onAdLoaded callback, so nothing is shown for it
        // until an ad arrives.
        adview = (AdView)findViewById(R.id.banner_ad);
        adview.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }});

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adview.loadAd(adRequest);

    }


    /**
     * Schedules a repeating broadcast to NotificationReceiver: the first one 15 minutes from now,
     * then roughly every fifteen minutes.
     */
    public void setHeatUpAlarm(){
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, 15); /*15 Minutes Delay*/


        Intent myIntent = new Intent(context, NotificationReceiver.class);
        // Request code 0 and no flags give the same PendingIntent on every call. AlarmManager
        // replaces an alarm with a matching intent, so repeated calls keep a single alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                myIntent,0);

        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device. INTERVAL_FIFTEEN_MINUTES lets the
        // system batch deliveries, so the timing is inexact.
        alarmManager.setRepeating(AlarmManager.RTC, now.getTimeInMillis(),AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);

    }


    /**
     * Clears the four threshold radios of the open dialog. It relies on selectItemdialog having
     * bound them first.
     */
    public void UncheckRadios(){
        radio32C.setChecked(false);
        radio35C.setChecked(false);
        radio38C.setChecked(false);
        radio41C.setChecked(false);

    }


    /**
     * Called after a threshold is committed: checks the auto-detect box, commits "autoDetectChk" =
     * true, then starts the alarm.
     */
    public void ForOnAutoTempDetect(){
        autoDetectChk.setChecked(true);
        editor.putBoolean("autoDetectChk", true);
        editor.commit();
        setHeatUpAlarm();
    }


    /**
     * Shows the tick and preview colour for the saved theme name. Blue is used when the name is
     * missing or unknown. Callers clear the ticks first when needed.
     */
    public void smallLayColor(){
        String checkColorFirst = pref.getString("ColorSelection",
                "blue");
        if (checkColorFirst.equalsIgnoreCase("blue")) {
            blueImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (checkColorFirst.equalsIgnoreCase("purple")) {
            purpleImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.purple));
        } else if (checkColorFirst.equalsIgnoreCase("green")) {
            greenImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.green));
        } else if (checkColorFirst.equalsIgnoreCase("brown")) {
            brownImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.brown));
        } else if (checkColorFirst.equalsIgnoreCase("cayn")) {
            caynImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.cyan));
        } else if (checkColorFirst.equalsIgnoreCase("amber")) {
            amberImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.amber));
        } else if (checkColorFirst.equalsIgnoreCase("pink")) {
            pinkImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.pink));
        } else if (checkColorFirst.equalsIgnoreCase("lightgreen")) {
            lightgreenImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        } else if (checkColorFirst.equalsIgnoreCase("grey")) {
            greyImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.grey));
        } else if (checkColorFirst.equalsIgnoreCase("bluegrey")) {
            bluegreyImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
        } else {
            blueImg.setVisibility(View.VISIBLE);
            selectedColorLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    /**
     * Resolves a colour resource. From Marshmallow on it goes through ContextCompat, which takes
     * the context's theme into account. Older versions use the Resources lookup without a theme.
     */
    public static final int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

}
