/*
 * Static helpers shared across the app: process and app-name lookup, memory statistics, size and
 * unit formatting, and reading or changing device settings such as rotation, screen timeout,
 * brightness, ringer mode, Wi-Fi, Bluetooth, airplane mode and sync. Much of the state lives in
 * static fields shared by every caller. getAppName reads whichever list versionkitKAT selects, so
 * runningprocess or pmanager must be filled first; kitkat_runningprocess fills runningprocess and
 * then calls it. duplicateCheck and contain leave their results in the shared fields l and sh, and
 * InstallApp fills installAppList, which those two methods search. Most setters swallow
 * exceptions, so a failed change is only printed.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utills {

    public static int timedrain = 0;
    public static int heavyapp = 0;
    public static int counter = 0;
    public static int heavyappcounter = 0;
    /**
     * l holds the last result of duplicateCheck or contain; sh holds an index from the same scans.
     */
    private static int l;
    private static int sh;
    /**
     * Last rotation setting read; rotationstatus returns it unchanged when the read fails,
     * starting at 0.
     */
    private static int stat;
    /**
     * InstallApp appends to this list and nothing here clears it.
     */
    public static ArrayList<RunningItem> installAppList = new ArrayList<RunningItem>();
    private static int bright;

    public static ArrayList<ActivityManager.RunningAppProcessInfo> runningprocess;
    public static ArrayList<String> appMemoryUsage;
    public static ArrayList<String> applicationName;
    public static ActivityManager manager;
    public static List<ProcessManager.Process> pmanager;

    /**
     * Chooses the source list in getAppName: false reads pmanager, true reads runningprocess.
     */
    public static boolean versionkitKAT;

    /**
     * Snapshots the running processes into runningprocess, then resolves their labels, so with
     * versionkitKAT true applicationName lines up index by index with runningprocess.
     */
    public static void kitkat_runningprocess(Context ctx) {

        manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        runningprocess = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        for (ActivityManager.RunningAppProcessInfo pid : manager.getRunningAppProcesses()) {
            runningprocess.add(pid);

        }
        getAppName(ctx);
    }

    public static void getAppName(Context ctx) {
        applicationName = new ArrayList<String>();
        PackageManager pm = ctx.getPackageManager();
        if (applicationName.size() > 0) {
            applicationName.clear();
        }
        int size;
        if (!versionkitKAT)
            size = pmanager.size();
        else
            size = runningprocess.size();

        for (int i = 0; i < size; i++) {
            ApplicationInfo ai = null;
            try {
                // split(":")[0] drops a process suffix, turning "com.app:remote" into the package
                // name "com.app".
                if (!versionkitKAT)
                    ai = pm.getApplicationInfo(pmanager.get(i).getPackageName().split(":")[0], 0);
                else
                    ai = pm.getApplicationInfo(runningprocess.get(i).processName.split(":")[0], 0);
            } catch (final PackageManager.NameNotFoundException e) {
            }
            // Unresolvable packages get "(unknown)" rather than being skipped, which keeps the
            // name list aligned with the process list.
            final String appname = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");

            applicationName.add(appname);
        }
        Log.e("TAG", Integer.toString(size) + "  " + Integer.toString(applicationName.size()));

    }

    /**
     * True on API 16 (Jelly Bean) and below.
     */
    public static boolean getVersion() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both figures are in MB. For example, 1500 MB free of 4000 MB total gives 100 - 37.5 = 62.5,
     * truncated to 62.
     */
    public static int ramUsagePercentage(Context ctx) {
        double free = available(ctx);
        float total = getTotalMemory();

        return (int) (100 - (free / total) * 100);

    }

    public static float getTotalMemory() {
        String path = "/proc/meminfo";
        String firstLine;
        int totalMemory = -1;
        float totalMemorySize = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            // The first line of /proc/meminfo has the form "MemTotal: <n> kB", so field 1 is the
            // total in kB; e.g. 4096000 kB / 1024 = 4000 MB, using integer division.
            String[] fields = br.readLine().split("\\s+");
            firstLine = fields[1];
            for (String num : fields) {
            }
            totalMemory = Integer.valueOf(firstLine).intValue();
            totalMemorySize = totalMemory / 1024;
            br.close();
        } catch (IOException e) {
            totalMemorySize = -1;
        }


        return totalMemorySize;
    }

    public static long available(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Converts bytes to MiB with integer division, dropping any remainder.
        long availableMegs = mi.availMem / 1048576L;

        return availableMegs;
    }

    /**
     * Values under 1024 are labelled KB; values are divided once for MB and twice for GB and then
     * truncated, e.g. 1536 gives "1 MB" and 3145728 gives "3 GB".
     */
    public static String formatSize(float value) {
        String suffix = null;

        if (value >= 1024) {
            suffix = "MB";
            value /= 1024;
            if (value >= 1024) {
                suffix = "GB";
                value /= 1024;
            }
        } else {
            suffix = "KB";
        }

        return String.format(Locale.US, "%d %s", (int) value, suffix);
    }

    /**
     * Returns 1 when auto-rotate is on and 0 when it is off.
     */
    public static int rotationstatus(Context context) {
        try {
            stat = android.provider.Settings.System.getInt(context.
                    getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return stat;

    }

    /**
     * Splits a decimal string at a comma if it has one, otherwise at a dot, into at most two
     * parts: "36.5" gives ["36","5"] and "36" gives ["36", null]. For "1.2.3" the third part
     * overflows the array, and that exception is caught, leaving ["1","2"]; a null input leaves
     * both entries null.
     */
    public static String[] size(String x) {
        String sa[] = new String[2];

        try {
            if (x.contains(",")) {
                String[] data = x.split(Pattern.quote(","));
                for (int i = 0; i < data.length; i++) {
                    sa[i] = data[i];
                }
            } else {
                String[] data = x.split(Pattern.quote("."));
                for (int i = 0; i < data.length; i++) {
                    sa[i] = data[i];
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // it can be another exception.
        }
        return sa;
    }

    /**
     * Computes F = C × 9/5 + 32, then formats it with the US number format, which keeps at most
     * three fraction digits, and parses it back; e.g. 36.5 gives 97.7.
     */
    public static Float convertIntoFahrenheit(float temp) {
        float fahrenheitVal = (temp * 9 / 5) + 32;
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        String size = nf.format(fahrenheitVal);
        return Float.valueOf(size);
    }

    /**
     * Both static fields receive the audio service, and the one that is returned is used to read
     * the ringer mode.
     */
    public static AudioManager SoundModeStatus(Context context) {
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return aManager;
    }

    private static AudioManager aManager;
    private static AudioManager am;

    /**
     * Adds one RunningItem per installed package with only its package name set.
     */
    public static void InstallApp(Context context) {
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);

        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            ApplicationInfo applicationInfo = p.applicationInfo;

            RunningItem app = new RunningItem();
            app.setPak(p.packageName);
            installAppList.add(app);

        }

    }

    /**
     * Returns 2 if any entry's package name matches key ignoring case, and 1 otherwise, including
     * for an empty list. sh ends at the index just before the match, or at the last index when
     * there is no match.
     */
    public static int duplicateCheck(ArrayList<RunningItem> arr, String key) {
        if (arr.size() == 0) {
            l = 1;
        }
        for (int i = 0; i < arr.size(); i++) {
            String n = arr.get(i).getPak();
            if (n.equalsIgnoreCase(key)) {
                l = 2;

                break;
            } else {
                l = 1;

                sh = i;
            }
        }
        return l;

    }

    /**
     * Wi-Fi toggle; any failure, such as a missing permission, is only printed.
     */
    public static void wifiOn(Context context, boolean b) {

        try {

            WifiManager wm1 = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
            wm1.setWifiEnabled(b);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void bluetoothOn() {

        try {
            BluetoothAdapter ba;
            ba = BluetoothAdapter.getDefaultAdapter();
            ba.enable();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void bluetoothOff() {

        try {
            BluetoothAdapter ba;
            ba = BluetoothAdapter.getDefaultAdapter();
            ba.disable();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ti is the screen-off timeout in milliseconds; the write fails, and is only printed, without
     * permission to modify system settings.
     */
    public static void timeOut(int ti, Context context) {
        try {
            android.provider.Settings.System.putInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, ti);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void normal(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int newRingerMode = AudioManager.RINGER_MODE_NORMAL;
            audioManager.setRingerMode(newRingerMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void soundvibrate(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int newRingerMode = AudioManager.RINGER_MODE_VIBRATE;
            audioManager.setRingerMode(newRingerMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns -1 when the timeout setting is absent.
     */
    public static int timeOutvalue(Context context) {
        int tim = android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, -1);
        return tim;

    }

    /**
     * Returns the system brightness on its 0–255 scale, or -1 when it is absent.
     */
    public static int brightneStatus(Context context) {
        int brightness = (android.provider.Settings.System.getInt(context.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, -1));
        return brightness;
    }

    public static void ManualBrightnessCheck(Context context) {
        android.provider.Settings.System.putInt(context.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void setAutoBrightness(Context context) {
        android.provider.Settings.System.putInt(context.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * Writes the system brightness and also applies it to the current window as a 0–1 fraction,
     * e.g. 128 gives about 0.502. context must be an Activity; otherwise the cast fails after the
     * system setting has already been written.
     */
    public static void brightness1(int bright, float value, Context context) {
        try {
            android.provider.Settings.System.putInt(context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS, bright);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.screenBrightness = bright / 255.0f;
            ((Activity) context).getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the airplane-mode flag; 1 means on, and a missing setting counts as off.
     */
    public static boolean AirPlaneModeStatus(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }

    /**
     * Reads the hidden getMobileDataEnabled method by reflection; any failure leaves the result
     * false.
     */
    public static boolean isMobileDataEnable(Context context) {
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.
                    getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {

            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }

    public static LocationManager GPSStatus(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return manager;
    }

    public static BluetoothAdapter BluetoothStatus() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        return bluetooth;
    }

    private static ConnectivityManager connManager;

    public static NetworkInfo WifiStatus(Context context) {
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi;
    }

    /**
     * Returns the brightness mode, defaulting to automatic when the setting is absent, and caches
     * it in bright.
     */
    public static int AutoBrightnessCheck(Context context) {
        bright = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        return bright;
    }

    public static void syncOnOff(boolean s) {

        try {
            ContentResolver.setMasterSyncAutomatically(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void silent(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            int newRingerMode = AudioManager.RINGER_MODE_SILENT;
            audioManager.setRingerMode(newRingerMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The inverse of duplicateCheck: returns 1 and sets sh to the match index when key is found
     * ignoring case, and 2 otherwise, including for an empty list.
     */
    public static int contain(ArrayList<RunningItem> arr, String key) {
        if (arr.size() == 0) {
            l = 2;
        }

        for (int i = 0; i < arr.size(); i++) {
            String n = arr.get(i).getPak();
            if (n.equalsIgnoreCase(key)) {
                l = 1;

                sh = i;

                break;
            } else {
                l = 2;
            }
        }
        return l;
    }

    /**
     * The added 0.5 rounds to the nearest pixel when callers cast to int; e.g. at density 2, 10.3
     * dp gives 21.1, which casts to 21.
     */
    public static float dp2px(Resources resources, float dp) {
        float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Scales by the font-scaled density and, unlike dp2px, adds no rounding offset.
     */
    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * Shared preference-key names for the color-theme settings.
     */
    public static String autoColorTheme = "AutoColorTheme";

    public static String SelectedautoColorTheme = "SelectedAutoColorTheme";

    public static String ManualColorSelected = "ManualColorSelected";

}
