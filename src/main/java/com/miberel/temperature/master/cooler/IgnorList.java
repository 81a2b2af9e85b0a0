/*
 * Shows the apps that a scan leaves alone, and lets the user add and remove them. onCreate sets
 * the colour theme before inflating the layout. It then fills the static ignoredApps from
 * IgnorList_DataBase and resolves each package's label and icon through the PackageManager before
 * the RecyclerView adapter is attached. The add control opens addDialog, where a picked app is
 * written to the database, appended to ignoredApps and announced to the adapter as a new last row.
 * Back always leads to Setting, and the database is closed in onDestroy.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

// The apps that a scan leaves alone: shows them, adds and removes them
public class IgnorList extends Activity {

    /**
     * Replaced with the database contents on every onCreate. Because it is static it lives beyond
     * one activity instance, and code outside the class, such as IgnorListTest, reads its size.
     */
    public static ArrayList<RunningItem> ignoredApps = new ArrayList<>();

    Context context;
    SharedPreferences pref;
    IgnorList_DataBase db;
    PackageManager mPackManager;
    private RelativeLayout backLay, addLay;
    private RecyclerView ignorRecycler;
    private IgnorList_Adaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Any stored value not matched below, including the default "blue", falls through to
        // AppTheme. The stored string must match exactly the spellings tested here, such as
        // "cayn". The theme has to be set before setContentView so the layout's ?attr values
        // resolve against it.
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
        setContentView(R.layout.activity_ignor_list);
        backLay = (RelativeLayout) findViewById(R.id.ignorBacklay);
        addLay = (RelativeLayout) findViewById(R.id.ignorAddLay);
        ignorRecycler = (RecyclerView) findViewById(R.id.ignorRecycler);

        db = new IgnorList_DataBase(context);
        mPackManager = getPackageManager();
        // The database rows carry only the package and id, so label and icon are filled in by the
        // loop below.
        ignoredApps = db.getPakgList();
        for (RunningItem item : ignoredApps) {
            try {
                setLabelAndIcon(item, mPackManager.getPackageInfo(item.getPak(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                // When a stored package is no longer installed, its row shows the raw package name
                // as the label and gets no icon, instead of being dropped.
                item.setLabel(item.getPak());
            }
        }
        // Created only after ignoredApps is filled, so the first layout already sees every stored
        // row.
        adaptor = new IgnorList_Adaptor(context);
        ignorRecycler.setLayoutManager(new LinearLayoutManager(context));
        ignorRecycler.setAdapter(adaptor);

        backLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        addLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog();
            }
        });
    }

    // Lists the installed apps that are not ignored yet; the one picked is stored and shown
    public void addDialog() {
        final ArrayList<RunningItem> apps = new ArrayList<>();
        for (PackageInfo p : mPackManager.getInstalledPackages(0)) {
            // Leaves out this app itself and any package for which Utills.contain reports 1
            // against the current list.
            if (!p.packageName.equals(getPackageName()) && Utills.contain(ignoredApps, p.packageName) != 1) {
                RunningItem app = new RunningItem();
                app.setPak(p.packageName);
                setLabelAndIcon(app, p);
                apps.add(app);
            }
        }
        // labels[i] matches apps.get(i), so the index the dialog passes to onClick picks the same
        // RunningItem.
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < apps.size(); i++) {
            labels[i] = apps.get(i).getLabel();
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.add_to_ignore_list)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        RunningItem app = apps.get(which);
                        // Stores the id that insertPak returns as the item's pid, cast to int.
                        // IgnorListTest checks that getPakgList gives back this same id.
                        app.setPid((int) db.insertPak(app.getPak()));
                        ignoredApps.add(app);
                        // The add above appends, so the new row's position is the last index, size
                        // - 1.
                        adaptor.notifyItemInserted(ignoredApps.size() - 1);
                    }
                }).show();
    }

    private void setLabelAndIcon(RunningItem item, PackageInfo p) {
        item.setLabel(mPackManager.getApplicationLabel(p.applicationInfo));
        item.setIcon(mPackManager.getApplicationIcon(p.applicationInfo));
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Goes to Setting explicitly rather than back through the task stack, then finishes so
        // this screen is not kept behind it.
        startActivity(new Intent(context, Setting.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
