/*
 * A settings screen that toggles a "smartLocker" preference and starts or stops LockScreenService
 * to match. It themes itself from "ColorSelection" in two passes: once before setContentView to
 * pick the style, and once after finding the views to colour the back control, lock area and
 * header. Both the back layout and the back key read the static CoolingTips.PreviousScreenChk to
 * reopen CoolingTips (2) or Setting (3), then reset it to 0, so whichever screen opens this one
 * has to set it first.
 */
package com.miberel.temperature.master.cooler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LockScreenON extends AppCompatActivity implements View.OnClickListener{
    private TextView smartLockerTxt, smartLockerTxtHint;
    private RelativeLayout LockMainLay;
    private RelativeLayout LockHeaderLay;
    private   CheckBox smartLockertChk;
    private   RelativeLayout smartLockerLay,backLay;
    Context context;
    /**
     * Kept as fields so onClick can write "smartLocker" through the same editor.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // for theme color
        pref =  PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        // Defaults to "blue" when unset; an unknown name such as "red" reaches the else branch and
        // gets AppTheme.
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
        setContentView(R.layout.activity_lock_screen_on);
        smartLockertChk=(CheckBox)findViewById(R.id.smartLockerChk);
        smartLockerLay=(RelativeLayout)findViewById(R.id.smartLockerLay);
        smartLockerTxt=(TextView)findViewById(R.id.smartLockerTxt);
        smartLockerTxtHint=(TextView)findViewById(R.id.textView31);
        backLay=(RelativeLayout)findViewById(R.id.backlayLock);
        LockMainLay= (RelativeLayout) findViewById(R.id.lockerImg);
        LockHeaderLay= (RelativeLayout) findViewById(R.id.headerlayoutLock);
        smartLockerTxt.setTypeface(AppAnaylatics.RobotoLight);
        smartLockerTxtHint.setTypeface(AppAnaylatics.RobotoLight);
        // Both clickable layouts share this activity's onClick, which tells them apart by view id.
        smartLockerLay.setOnClickListener(this);
        backLay.setOnClickListener(this);

        // The second colour pass gives the back control's ripple, the lock area and the header the
        // same colour as the chosen theme; unknown names get the blue set.
        if (!colorForAppThem.equals("") && colorForAppThem != null) {
            if (colorForAppThem.equalsIgnoreCase("purple")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_purple);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.purple));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.purple));
            } else if (colorForAppThem.equalsIgnoreCase("blue")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else if (colorForAppThem.equalsIgnoreCase("brown")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_brown);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.brown));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.brown));
            } else if (colorForAppThem.equalsIgnoreCase("cayn")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_cayn);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.cyan));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.cyan));
            } else if (colorForAppThem.equalsIgnoreCase("green")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_green);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.green));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.green));
            } else if (colorForAppThem.equalsIgnoreCase("amber")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_amber);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.amber));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.amber));
            } else if (colorForAppThem.equalsIgnoreCase("pink")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_pink);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.pink));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.pink));
            } else if (colorForAppThem.equalsIgnoreCase("lightgreen")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_lightgreen);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
            } else if (colorForAppThem.equalsIgnoreCase("grey")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_grey);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.grey));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.grey));
            } else if (colorForAppThem.equalsIgnoreCase("bluegrey")) {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about_bluegrey);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
            } else {
                backLay.setBackgroundResource(R.drawable.ripple_effect_about);
                LockMainLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                LockHeaderLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }


        // The checkbox only reflects the saved flag here; this screen starts or stops the service
        // only from onClick.
        boolean vallock = pref.getBoolean("smartLocker", false);
        if (vallock){
            smartLockertChk.setChecked(true);
        }else{
            smartLockertChk.setChecked(false);
        }
    }
 @Override
 public void onClick(View v) {
  // Routes clicks by view id: the locker row toggles the setting, and the back layout navigates
  // away.
  switch (v.getId()){
   case R.id.smartLockerLay :
       // The checkbox state decides the direction of the toggle. Since it was loaded from the
       // preference, the two agree. commit writes the flag synchronously before the service is
       // stopped or started, so the stored value and the running service change together.
       if (smartLockertChk.isChecked()){
           smartLockertChk.setChecked(false);
           editor.putBoolean("smartLocker",false);
           editor.commit();
           stopService(new Intent(this,LockScreenService.class));
       } else {
           smartLockertChk.setChecked(true);
           editor.putBoolean("smartLocker",true);
           editor.commit();
           startService(new Intent(this,LockScreenService.class));
       }
   break;
   // Value 2 returns to CoolingTips and 3 to Setting; any other value just closes the screen. The
   // flag is reset to 0 in every case, so a later visit that doesn't set it only closes.
   case R.id.backlayLock:
       if (CoolingTips.PreviousScreenChk == 2) {
           startActivity(new Intent(context, CoolingTips.class));
           overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
       }else if (CoolingTips.PreviousScreenChk == 3) {
           startActivity(new Intent(context, Setting.class));
           overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
       }
       CoolingTips.PreviousScreenChk = 0;
       finish();
       break;
   default:break;
  }
 }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first. The chosen screen is then started, and
        // the flag is cleared just as the back layout clears it.
        super.onBackPressed();
        if (CoolingTips.PreviousScreenChk == 2) {
            startActivity(new Intent(context, CoolingTips.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }else if (CoolingTips.PreviousScreenChk == 3) {
            startActivity(new Intent(context, Setting.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        CoolingTips.PreviousScreenChk = 0;
    }
}
