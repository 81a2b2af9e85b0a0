/*
 * Shows a help screen of four titled tips, themed by the "ColorSelection" preference, with a
 * banner ad and a native express ad, and a back control whose target depends on an int extra.
 * onCreate hands all set-up to LayForAppThemeOnCreate. That method reads the preference once and
 * uses the same string twice: first to pick the activity theme before the layout is inflated, then
 * to colour the back control and header once the views exist. The "checkPreviousSate" extra is
 * kept in val, so the back control's click listener and onBackPressed route the same way: 1 opens
 * CoolingTips, any value other than 0 or 1 opens Setting, and either one finishes this screen.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public class Help extends Activity {
  private  RelativeLayout HelpBackLay;
  private   TextView titleTxt,Tip1TitTxt,Tip1DesTxt,Tip2TitTxt,Tip2DesTxt;
   private  TextView Tip3TitTxt,Tip3DesTxt,Tip4TitTxt,Tip4DesTxt;
    private  RelativeLayout HelpMainLay;
    private  AdView adview;
    private NativeExpressAdView adViewNative;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Set to this activity in onCreate before anything else runs; the theme calls and the Intents
     * built in the click listener rely on it.
     */
    Context context;

    /**
     * Holds the "checkPreviousSate" extra and decides where both the back control and the back key
     * go. For example, 1 leads to CoolingTips, 2 leads to Setting, and 0 triggers no navigation at
     * all.
     */
    private  int val;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        LayForAppThemeOnCreate();
    }
    /**
     * Sets up the screen in a fixed order: theme, layout, typefaces, ads, back routing, then
     * header colours. setTheme only affects views inflated after it, and the colour pass at the
     * end needs the views that findViewById has already found, so the steps can't be reordered
     * freely.
     */
    public void LayForAppThemeOnCreate(){
        
        // for theme color
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        // When nothing is saved, the colour name defaults to "blue". Matching below ignores case,
        // so "Purple" picks the purple style. A name not in the chain, such as "red", reaches the
        // final else and gets AppTheme.
        String colorForAppThem = pref.getString("ColorSelection", "blue");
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
        // for theme color
        setContentView(R.layout.activity_help);
        HelpBackLay=(RelativeLayout)findViewById(R.id.Helpbacklay);
        HelpMainLay=(RelativeLayout)findViewById(R.id.helpHeaderlayout);
        titleTxt=(TextView)findViewById(R.id.textView8);

        Tip1TitTxt=(TextView)findViewById(R.id.textView9);
        Tip1DesTxt=(TextView)findViewById(R.id.textView10);

        Tip2TitTxt=(TextView)findViewById(R.id.causeOverheatTitHelp);
        Tip2DesTxt=(TextView)findViewById(R.id.causeOverheatTitHelpDetail);

        Tip3TitTxt=(TextView)findViewById(R.id.damageOverHeatHeplTit);
        Tip3DesTxt=(TextView)findViewById(R.id.damageOverHeatDetailHelp);

        Tip4TitTxt=(TextView)findViewById(R.id.consequenceOverHeatTitHelp);
        Tip4DesTxt=(TextView)findViewById(R.id.consequenceOverHeatDetailHelp);

        // The typefaces are static fields of AppAnaylatics, so they must be assigned before this
        // screen opens. Titles use the regular or bold face and descriptions use the light one.
        titleTxt.setTypeface(AppAnaylatics.RobotoBold);
        Tip1TitTxt.setTypeface(AppAnaylatics.RobotoRegular);
        Tip1DesTxt.setTypeface(AppAnaylatics.RobotoLight);

        Tip2TitTxt.setTypeface(AppAnaylatics.RobotoRegular);
        Tip2DesTxt.setTypeface(AppAnaylatics.RobotoLight);

        Tip3TitTxt.setTypeface(AppAnaylatics.RobotoRegular);
        Tip3DesTxt.setTypeface(AppAnaylatics.RobotoLight);

        Tip4TitTxt.setTypeface(AppAnaylatics.RobotoRegular);
        Tip4DesTxt.setTypeface(AppAnaylatics.RobotoLight);

        // The banner is made visible only inside onAdLoaded, so a pending or failed request leaves
        // its visibility unchanged.
        adview=(AdView)findViewById(R.id.Ads);
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        AdRequest adRequest;

        adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        // The native ad follows the same rule: it is shown only after its own request loads.
        adViewNative=  (NativeExpressAdView)findViewById(R.id.NativeLarge);
        adViewNative.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNative.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequestNative = new AdRequest.Builder()
                .build();

        adViewNative.loadAd(adRequestNative);


        Intent intent = getIntent();
        // getInt yields 0 when the key is absent from the extras.
        val = intent.getExtras().getInt("checkPreviousSate");
        // Tapping the back layout runs the same branches as onBackPressed, so a change to one
        // target must be made in both places.
        HelpBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked case: val 2, or any value besides 0 and 1, falls to the else branch and
                // opens Setting.
                if (val==0) {
                } else if (val==1) {
                    startActivity(new Intent(context, CoolingTips.class));
                    // overridePendingTransition follows startActivity so the push-right animation
                    // applies to that transition. finish then removes this screen so it is not
                    // left underneath.
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    finish();
                } else {
                    startActivity(new Intent(context, Setting.class));
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    finish();
                }
            }
        });
        // A second pass over the same colour name tints the back control's ripple drawable and the
        // header to match the theme set earlier. Unmatched names get the blue drawable and
        // colorPrimary, mirroring the theme fallback.
        if (!colorForAppThem.equals("") && colorForAppThem != null) {
            if (colorForAppThem.equalsIgnoreCase("purple")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_purple);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.purple));
            } else if (colorForAppThem.equalsIgnoreCase("blue")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            } else if (colorForAppThem.equalsIgnoreCase("brown")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_brown);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.brown));
            } else if (colorForAppThem.equalsIgnoreCase("cayn")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_cayn);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.cyan));
            } else if (colorForAppThem.equalsIgnoreCase("green")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_green);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.green));
            } else if (colorForAppThem.equalsIgnoreCase("amber")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_amber);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.amber));
            } else if (colorForAppThem.equalsIgnoreCase("pink")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_pink);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.pink));
            } else if (colorForAppThem.equalsIgnoreCase("lightgreen")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_lightgreen);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.lightGreen));
            } else if (colorForAppThem.equalsIgnoreCase("grey")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_grey);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.grey));
            } else if (colorForAppThem.equalsIgnoreCase("bluegrey")) {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about_bluegrey);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.blueGrey));
            } else {
                HelpBackLay.setBackgroundResource(R.drawable.ripple_effect_about);
                HelpMainLay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
    }
    /**
     * super is not called, so the back key leaves this screen only through the val routing; with
     * val 0 the key has no effect.
     */
    @Override
    public void onBackPressed() {
        if (val==0) {
        } else if (val==1) {
            startActivity(new Intent(context, CoolingTips.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        } else {
            startActivity(new Intent(context, Setting.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        }
    }
}
