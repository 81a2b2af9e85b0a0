/*
 * Applies the colour theme saved in default preferences, then inflates the layout and lists the
 * shared MainActivity.runningList. The cool-down button kills the background processes of the
 * checked items, saves a time and a flag to preferences, sets CoolingTips.checkCooledval and moves
 * on to CoolingTips. Back also goes to CoolingTips, with the opposite slide, but kills nothing and
 * records nothing. The theme has to be chosen before setContentView, or the inflated views keep
 * the default colours.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// Shows the apps the scan found; cool down closes the checked ones and records the cooling
public class CoolingActivity extends Activity {
    Context context;
    SharedPreferences pref;
    /**
     * Made once here and reused by the click handler; its writes only land when commit is called.
     */
    SharedPreferences.Editor editor;
    private TextView appsCountTxt;
    private RecyclerView runningRecycler;
    private Button coolDownBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        // A missing key gives "blue", which matches no branch and so falls to AppTheme; matching
        // ignores case, so a stored "Purple" picks AppThemepurple and the stored "cayn" picks the
        // cyan style.
        String colorForAppThem = pref.getString("ColorSelection", "blue");
        if (colorForAppThem.equalsIgnoreCase("purple")) {
            context.setTheme(R.style.AppThemepurple);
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
        // the header takes the theme's colour (?attr/colorPrimary)
        setContentView(R.layout.activity_cooling);
        appsCountTxt = (TextView) findViewById(R.id.appsCountTxt);
        runningRecycler = (RecyclerView) findViewById(R.id.runningRecycler);
        coolDownBtn = (Button) findViewById(R.id.coolDownBtn);

        // Counts every item in the list, checked or not; with five items the header reads "5 "
        // plus the apps_found string.
        appsCountTxt.setText(MainActivity.runningList.size() + " " + getString(R.string.apps_found));
        runningRecycler.setLayoutManager(new LinearLayoutManager(context));
        runningRecycler.setAdapter(new Running_Adaptor(context));

        coolDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // An empty list, or one with nothing checked, kills nothing, but the cooling is
                // still recorded below.
                for (RunningItem item : MainActivity.runningList) {
                    // killBackgroundProcesses takes a package name, so pak must hold one; the call
                    // needs the KILL_BACKGROUND_PROCESSES permission.
                    if (item.isChk())
                        manager.killBackgroundProcesses(item.getPak());
                }
                // Stores the time of this cooling in milliseconds since the epoch, with tempVal
                // set to 1.
                editor.putLong("timeChk", System.currentTimeMillis());
                editor.putInt("tempVal", 1);
                // commit writes synchronously, so the values are saved before the next activity
                // starts.
                editor.commit();
                // Set before the start, so the value is already in place when CoolingTips is
                // created.
                CoolingTips.checkCooledval = 1;
                startActivity(new Intent(context, CoolingTips.class));
                // Called right after startActivity, so this slide replaces the default transition;
                // back uses the right-hand pair instead.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // Closing this screen means back from CoolingTips does not return to the cooled
                // list.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, CoolingTips.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
