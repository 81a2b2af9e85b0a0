/*
 * Runs a timed scan of running apps while an animated scanner, a banner ad and an optional sound
 * play, then moves on to CoolingActivity or AlreadyOptimize. onCreate applies the saved color
 * theme, builds the views and starts Longoperation. That task's background step refills the static
 * runningList and ListforDisplayIcons. On Lollipop and later it reads running services; on earlier
 * versions it reads running processes and tasks. Depending on the path, entries are filtered by
 * the installed-app list, by duplicates and by the ignore-list database. Each kept app is
 * published to the UI thread to show its label and icon briefly, then process_memory fills in
 * memory sizes. The timeChk preference timestamp gates both what is displayed and which screen
 * comes next.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity {


    /**
     * Static so the scan result outlives this activity after it finishes. doInBackground clears it
     * at the start of every scan, and process_memory relies on its order matching the pid array.
     */
    public static ArrayList<RunningItem> runningList = new ArrayList<RunningItem>();
    /**
     * Receives the same RunningItem objects as runningList, in the same order, and is cleared at
     * the same time.
     */
    public static ArrayList<RunningItem> ListforDisplayIcons = new ArrayList<RunningItem>();

    Context context;
    PackageManager mPackManager;
    private ActivityManager.RunningServiceInfo pInfo2;
    private boolean val;
    private CharSequence labl;
    private String pkgnames;
    private Drawable icon;
    /**
     * Replaced by a fresh database read before each candidate app is kept, rather than loaded once
     * per scan.
     */
    public ArrayList<RunningItem> IgnorListforCheck = new ArrayList<>();

    private RelativeLayout mainLay;
    private ImageView mScanner;
    private TranslateAnimation mAnimation;

    /**
     * The scanning sound. onDestroy releases it and sets it to null, so every later use checks for
     * null first.
     */
    MediaPlayer mp;

    ActivityManager manager;
    List<ActivityManager.RunningAppProcessInfo> running;

    private TextView scanningTxt, titleTxt;
    private ImageView appImage;


    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private RelativeLayout innerAnimLay;
    private AdView adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadActivityOnCreate();

    }


    /**
     * Looks up memory for every app in runningList by its stored pid and writes each total PSS
     * back with setSize. getProcessMemoryInfo answers in pid order, so procsMemInfo[idx] belongs
     * to runningList.get(idx). Any Throwable is swallowed and leaves sizes unset. The return value
     * is 0 in every case.
     */
    public int process_memory() {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // An empty runningList gives an empty pid array and an empty result, so the loop below
            // does nothing.
            int[] pids = new int[runningList.size()];
            for (int i = 0; i < runningList.size(); i++) {
                pids[i] = runningList.get(i).getPid();
            }
            Debug.MemoryInfo[] procsMemInfo = activityManager.getProcessMemoryInfo(pids);


            for (int idx = 0; idx < procsMemInfo.length; idx++) {
                runningList.get(idx).setSize(procsMemInfo[idx].getTotalPss());

                procsMemInfo[idx].getTotalPss();
            }
        } catch (Throwable e) {
        }
        return 0;
    }


    /**
     * Builds the whole screen in a fixed order: choose the theme before setContentView, bind and
     * tint the views with the same color key, start the sound, then run the scan task.
     */
    public void LoadActivityOnCreate() {

        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();


        // Defaults to blue when nothing is saved. Values are matched without regard to case, and
        // the key cayn selects the cyan theme.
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
                // Any unrecognized value falls back to the default AppTheme.
                context.setTheme(R.style.AppTheme);
            }
        }

        // Inflated only after setTheme, so the chosen theme's attributes apply to these views.
        setContentView(R.layout.activity_main);

        mainLay = (RelativeLayout) findViewById(R.id.mainLay);
        scanningTxt = (TextView) findViewById(R.id.textView7);

        scanningTxt.setTypeface(AppAnaylatics.RobotoLight);

        titleTxt = (TextView) findViewById(R.id.appsTitleTxt);
        appImage = (ImageView) findViewById(R.id.imageView25);


        mScanner = (ImageView) findViewById(R.id.scanImg);
        innerAnimLay = (RelativeLayout) findViewById(R.id.animLay);

        adview = (AdView) findViewById(R.id.Ads);
        // The banner is made visible only once an ad has actually loaded; a failed load leaves its
        // visibility as the layout set it.
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);

                super.onAdLoaded();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);


        // Repeats the theme choice to tint both layouts and, through colorSelection, the system
        // bars. Each branch passes a main color and a darker one.
        if (!colorForAppThem.equals("") && colorForAppThem != null) {
            if (colorForAppThem.equalsIgnoreCase("purple")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.purple));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.purple));
                colorSelection(getResources().getColor(R.color.purple), getResources().getColor(R.color.darkpurple));
            } else if (colorForAppThem.equalsIgnoreCase("blue")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
            } else if (colorForAppThem.equalsIgnoreCase("brown")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.brown));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.brown));
                colorSelection(getResources().getColor(R.color.brown), getResources().getColor(R.color.darkbrown));
            } else if (colorForAppThem.equalsIgnoreCase("cayn")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.cyan));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.cyan));
                colorSelection(getResources().getColor(R.color.cyan), getResources().getColor(R.color.darksyan));
            } else if (colorForAppThem.equalsIgnoreCase("green")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.green));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.green));
                colorSelection(getResources().getColor(R.color.green), getResources().getColor(R.color.darkgreen));
            } else if (colorForAppThem.equalsIgnoreCase("amber")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.amber));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.amber));
                colorSelection(getResources().getColor(R.color.purple), getResources().getColor(R.color.darkAmber));
            } else if (colorForAppThem.equalsIgnoreCase("pink")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.pink));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.pink));
                colorSelection(getResources().getColor(R.color.pink), getResources().getColor(R.color.darkPink));
            } else if (colorForAppThem.equalsIgnoreCase("lightgreen")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                colorSelection(getResources().getColor(R.color.lightGreen), getResources().getColor(R.color.darkLightGrren));
            } else if (colorForAppThem.equalsIgnoreCase("grey")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.grey));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.grey));
                colorSelection(getResources().getColor(R.color.grey), getResources().getColor(R.color.darkGrey));
            } else if (colorForAppThem.equalsIgnoreCase("bluegrey")) {
                mainLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.blueGrey));
                colorSelection(getResources().getColor(R.color.blueGrey), getResources().getColor(R.color.darkBlueGrey));
            }else {
                // Unknown keys get the blue palette, matching the default theme chosen above.
                mainLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                innerAnimLay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
            }
        }


        // MediaPlayer.create returns null when the resource can't be prepared, hence the null
        // checks here, in onPostExecute and in onDestroy.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.scanning_sound);
        val = pref.getBoolean("soundchk", true);
        if (val) {
            // The sound plays only when the soundchk preference is on (true by default) and the
            // ringer is in normal mode, so silent and vibrate modes stay quiet.
            AudioManager mManager = Utills.SoundModeStatus(context);
            if (mManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (mp != null) {
                    mp.start();
                }
            }
        }


        // Starts the scan; onPostExecute ends it by finishing this activity.
        new Longoperation().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // An AsyncTask's onPostExecute can still run after the activity is destroyed. Setting mp
        // to null here makes its stop calls skip the released player.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }


    /**
     * Scan pipeline: onPreExecute animates, doInBackground collects apps on a worker thread and
     * publishes each one, onProgressUpdate shows it on the UI thread, and onPostExecute picks the
     * next screen.
     */
    public class Longoperation extends AsyncTask<String, RunningItem, String> {
        @Override
        protected void onPreExecute() {

            // One animation instance drives both the scanner image and the inner layout, so they
            // move together.
            Animation getMoveAnimaion = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtofix_position);
            mScanner.startAnimation(getMoveAnimaion);
            innerAnimLay.startAnimation(getMoveAnimaion);
            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(RunningItem... values) {
            long currentTimes = System.currentTimeMillis();
            // timeChk defaults to 0, so with no saved time the check below always passes.
            long previousTimes = pref.getLong("timeChk", 0);

            long twoMinutes = TimeUnit.MINUTES.toMillis(2);
            // diff is now minus 120000 ms. For example, timeChk 1000000 and now 1090000 give diff
            // 970000, which is below timeChk, so the else branch blanks the title and image
            // instead.
            long diff = currentTimes - twoMinutes;


            // Only show the scanned apps if the last check was at least two minutes ago
            if (diff >= previousTimes) {

                super.onProgressUpdate(values);
                // publishProgress is always called with one item, so only values[0] is read.
                final RunningItem itm = values[0];

                titleTxt.setText(itm.getLabel());
                //noinspection deprecation
                appImage.setBackgroundDrawable(itm.getIcon());

                // Posted on the UI thread's looper; 6000 ms after this update the title and image
                // are cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        titleTxt.setText("");
                        appImage.setBackgroundDrawable(null);

                    }
                }, 6000);
            } else {
                // Inside the two-minute window nothing is shown, though the scan still runs and
                // fills the lists.
                titleTxt.setText("");
                appImage.setBackgroundDrawable(null);

            }
        }

        /**
         * Fills runningList and ListforDisplayIcons and returns null. A NullPointerException
         * anywhere stops the rest of the scan, but onPostExecute still runs with whatever was
         * collected.
         */
        @Override
        protected String doInBackground(String... params) {


            try {

                // Cleared first so items from an earlier scan, still held in these static lists,
                // never mix with this one.
                MainActivity.runningList.clear();
                MainActivity.ListforDisplayIcons.clear();

                manager = (ActivityManager) MainActivity.this.getSystemService(context.ACTIVITY_SERVICE);
                // Runs before the filters below, which read Utills.installAppList.
                Utills.InstallApp(context);


                Utills.installAppList.size();

                manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);


                mPackManager = context.getPackageManager();
                // From Lollipop on, candidates come from running services; earlier versions use
                // running processes and then running tasks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Integer.MAX_VALUE puts no cap on how many services are returned.
                    List<ActivityManager.RunningServiceInfo> runningProcesses2 = manager.getRunningServices(Integer.MAX_VALUE);
                      if (runningProcesses2 != null) {
                        for (int k = 0; k < runningProcesses2.size(); k++) {
                            pInfo2 = runningProcesses2.get(k);


                            RunningItem app = new RunningItem();
                            PackageInfo packageInfo = null;
                            try {
                                // A process name that isn't an installed package throws here,
                                // leaving packageInfo null, so the service is skipped.
                                packageInfo = getPackageManager().getPackageInfo(pInfo2.process, 0);

                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (packageInfo != null) {

                                // This app's own package is never listed.
                                if (!(pInfo2.process.equalsIgnoreCase("com.miberel.temperature.master.cooler"))) {
                                    app.setPak(pInfo2.process);// set Name of package

                                    // RunningServiceInfo.pid is 0 when the service has no running
                                    // process, so the uid is stored in its place; process_memory
                                    // later queries whatever value ends up here.
                                    if (pInfo2.pid == 0)
                                        app.setPid(pInfo2.uid);
                                    else
                                        app.setPid(pInfo2.pid);

                                    CharSequence m = null;

                                    try {
                                        // A failed lookup leaves the label null; the icon lookup
                                        // below succeeds or fails on its own.
                                        ApplicationInfo ai = mPackManager.getApplicationInfo(runningProcesses2.get(k).process, PackageManager.GET_META_DATA);
                                        m = (mPackManager.getApplicationLabel(ai));
                                    } catch (PackageManager.NameNotFoundException e1) {
                                        e1.printStackTrace();
                                    }

                                    app.setLabel(m);

                                    try {
                                        ApplicationInfo ai2 = mPackManager.getApplicationInfo(runningProcesses2.get(k).process, PackageManager.GET_META_DATA);
                                        app.setIcon(mPackManager.getApplicationIcon(ai2));

                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }


                                    // The item is kept only when Utills.duplicateCheck on the
                                    // current runningList returns 1. It must then also find an
                                    // empty ignore list, or a Utills.contain result on that list
                                    // other than 1.
                                    int ch = Utills.duplicateCheck(runningList, pInfo2.process);
                                    if (ch == 1) {

                                        // The ignore list is read from the database and closed
                                        // again for each such candidate, so changes made during
                                        // the scan are picked up.
                                        IgnorList_DataBase db = new IgnorList_DataBase(context);
                                        IgnorListforCheck = db.getPakgList();
                                        db.close();

                                        if (IgnorListforCheck.size() == 0) {
                                            try {
                                                // Each kept item waits 50 ms, which spaces out the
                                                // publishProgress calls. An interrupt is only
                                                // printed, and the item is still kept.
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            app.setChk(true);
                                            runningList.add(app);
                                            MainActivity.ListforDisplayIcons.add(app);
                                            // Hands the item to onProgressUpdate on the UI thread;
                                            // by this point it is already in both static lists.
                                            publishProgress(app);


                                        } else {
                                            int ignorChk = Utills.contain(IgnorListforCheck, pInfo2.process);
                                            if (!(ignorChk == 1)) {
                                                try {
                                                    Thread.sleep(50);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                app.setChk(true);
                                                runningList.add(app);
                                                MainActivity.ListforDisplayIcons.add(app);
                                                publishProgress(app);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }

                } else {
                    // Before Lollipop, processes are scanned first and tasks second, both into the
                    // same runningList.
                    List<ActivityManager.RunningTaskInfo> runningProcesses = manager.getRunningTasks(Integer.MAX_VALUE);
                    List<ActivityManager.RunningAppProcessInfo> runningProcesses1 = manager.getRunningAppProcesses();

                    if (runningProcesses1 != null) {
                        for (int k = 0; k < runningProcesses1.size(); k++) {
                            ActivityManager.RunningAppProcessInfo pInfo = runningProcesses1.get(k);
                            RunningItem app = new RunningItem();
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = getPackageManager().getPackageInfo(pInfo.processName, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (packageInfo != null) {
                                if (!(pInfo.processName.equalsIgnoreCase("com.miberel.temperature.master.cooler"))) {

                                    app.setPak(pInfo.processName);

                                    app.setPid(pInfo.pid);


                                    CharSequence m = null;

                                    try {
                                        ApplicationInfo ai = mPackManager.getApplicationInfo(runningProcesses1.get(k).processName, PackageManager.GET_META_DATA);
                                        m = (mPackManager.getApplicationLabel(ai));
                                    } catch (PackageManager.NameNotFoundException e1) {
                                        e1.printStackTrace();
                                    }

                                    app.setLabel(m);

                                    try {
                                        ApplicationInfo ai2 = mPackManager.getApplicationInfo(runningProcesses1.get(k).processName, PackageManager.GET_META_DATA);
                                        app.setIcon(mPackManager.getApplicationIcon(ai2));

                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    // On this path a process must first be in
                                    // Utills.installAppList (contain returns 1), and there is no
                                    // duplicate check against runningList. The ignore list then
                                    // applies as on the service path.
                                    int ch = Utills.contain(Utills.installAppList, pInfo.processName);
                                    if (ch == 1) {
                                        IgnorList_DataBase db = new IgnorList_DataBase(context);
                                        IgnorListforCheck = db.getPakgList();
                                        db.close();

                                        if (IgnorListforCheck.size() == 0) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            app.setChk(true);
                                            runningList.add(app);
                                            MainActivity.ListforDisplayIcons.add(app);
                                            publishProgress(app);

                                        } else {

                                            int ignorChk = Utills.contain(IgnorListforCheck, pInfo.processName);
                                            if (!(ignorChk == 1)) {
                                                    try {
                                                        Thread.sleep(50);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    app.setChk(true);
                                                    runningList.add(app);
                                                    MainActivity.ListforDisplayIcons.add(app);
                                                    publishProgress(app);
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    }

                    if (runningProcesses != null) {
                        for (int k = 0; k < runningProcesses.size(); k++) {
                            ActivityManager.RunningTaskInfo pInfo = runningProcesses.get(k);

                            PackageInfo packageInfo = null;
                            try {
                                // Tasks are matched by the package of their top activity rather
                                // than by a process name.
                                packageInfo = getPackageManager().getPackageInfo(pInfo.topActivity.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (packageInfo != null) {


                                if (!(pInfo.topActivity.getPackageName().equalsIgnoreCase("com.miberel.temperature.master.cooler"))) {

                                    RunningItem app = new RunningItem();
                                    // The task id goes into the pid field that process_memory
                                    // later reads.
                                    app.setPid(pInfo.id);
                                    pkgnames = pInfo.topActivity.getPackageName();
                                    app.setPak(pkgnames);
                                    try {

                                        ApplicationInfo ai2 = mPackManager.getApplicationInfo(runningProcesses.get(k).topActivity.getPackageName(), PackageManager.GET_META_DATA);
                                        icon = mPackManager.getApplicationIcon(ai2);
                                    } catch (PackageManager.NameNotFoundException e2) {
                                        e2.printStackTrace();
                                    }
                                    app.setIcon(icon);

                                    try {
                                        ApplicationInfo ai = mPackManager.getApplicationInfo(runningProcesses.get(k).topActivity.getPackageName(), PackageManager.GET_META_DATA);
                                        labl = mPackManager.getApplicationLabel(ai);

                                    } catch (PackageManager.NameNotFoundException e1) {
                                        e1.printStackTrace();
                                    }
                                    app.setLabel(labl.toString());

                                    String packageName = pInfo.topActivity.getPackageName();
                                    // Tasks are kept only when the package is in
                                    // Utills.installAppList and duplicateCheck returns 1; the
                                    // ignore list is not consulted here.
                                    int ch = Utills.contain(Utills.installAppList, packageName);

                                    if (ch == 1) {
                                        if (Utills.duplicateCheck(runningList, packageName) == 1) {
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            app.setChk(true);
                                            runningList.add(app);
                                            MainActivity.ListforDisplayIcons.add(app);
                                            publishProgress(app);


                                        }
                                    }
                                }
                            }
                        }


                        try {
                            // After the task loop, the pre-Lollipop scan pauses 3300 ms before
                            // memory sizes are read and the task ends; the Lollipop path has no
                            // such pause.
                            Thread.sleep(3300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Runs only after the lists are complete, so the pid indexes line up with
                // runningList.
                process_memory();
            } catch (NullPointerException e) {

                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Same two-minute gate as onProgressUpdate, read again from timeChk at the end of the
            // scan.
            long currentTimes = System.currentTimeMillis();
            long previousTimes = pref.getLong("timeChk", 0);

            long twoMinutes = TimeUnit.MINUTES.toMillis(2);
            long diff = currentTimes - twoMinutes;
            if (diff >= previousTimes) {
                // tempVal is reset to 0 with commit, which writes synchronously before the next
                // screen starts.
                editor.putInt("tempVal", 0);
                editor.commit();


                // A non-empty scan result opens CoolingActivity; an empty one opens
                // AlreadyOptimize.
                if (MainActivity.runningList.size() > 0) {
                    Intent in = new Intent(context, CoolingActivity.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    if (mp != null) {
                        mp.stop();
                    }
                    // Finishing removes the scan screen from the back stack, so Back doesn't
                    // return to it.
                    MainActivity.this.finish();
                } else {

                    Intent in2 = new Intent(context, AlreadyOptimize.class);
                    startActivity(in2);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                    if (mp != null) {
                        mp.stop();
                    }
                    MainActivity.this.finish();

                }
            } else {
                // Within two minutes of timeChk, AlreadyOptimize opens whatever the scan found,
                // and tempVal is left unchanged.
                Intent in2 = new Intent(context, AlreadyOptimize.class);
                startActivity(in2);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                if (mp != null) {
                    mp.stop();
                }
                MainActivity.this.finish();
            }
        }
    }


    //colors the status bar and navigation bar
    public void colorSelection(int color, int tranculantColor) {
        // Only the second argument is applied, to both the status and navigation bars.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for those colors to show, and before
        // Lollipop nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(tranculantColor);
            window.setNavigationBarColor(tranculantColor);
        }
    }

}
