/*
 * Shows a read-only summary of the device: build fields, screen size, total RAM, internal storage
 * and the name of every sensor. The screen is themed from the saved "ColorSelection" preference.
 * onCreate hands all work to LayForAppThemeOnCreate, which sets the theme, inflates the layout,
 * starts three ad loads, fills the text views and builds the sensor list, then tints the header
 * and system bars. RAM comes from getTotalRAM reading /proc/meminfo. Storage comes from
 * getTotalInternalMemorySize, which writes the static blockSize and totalBlocks before formatSize
 * turns their product into a number. The back button and the system back key both leave by
 * starting CoolingTips and finishing.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfoActivity extends Activity {
    Context context;
    SharedPreferences pref;
    Handler handler2;
    SensorManager smm;
    IntentFilter intentfilter;
    ListView lv_sensor;
    ArrayAdapter<String> adapter ;
    float twoDigitsF;
    private RelativeLayout backBtn, headerLay;
    SharedPreferences.Editor editor;
    private TextView brand, model, version, resolution, storage, cpu, ram;
    /**
     * battery Temp BroadCast receiver
     **/
    BroadcastReceiver batteryTempReceiver;
    private Handler handler = new Handler();
    List<Sensor> listsensor;
    List<String> liststring;
    Toolbar toolbar;
    /**
     * Written and read back by getTotalInternalMemorySize in the same call; being static, they
     * keep the last values StatFs gave across instances, and stay zero if it never succeeded.
     */
    public static long blockSize, totalBlocks;
    /**
     * Banner and Native Ads
     **/
    private AdView adview;
    private NativeExpressAdView adViewNative;
    private NativeExpressAdView adViewNativeMedium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // All setup runs in this one call, so the theme it applies is set before any view is
        // inflated.
        LayForAppThemeOnCreate();

    }

    /**
     * Order matters here: setTheme must run before setContentView so the inflated views take the
     * chosen theme, and every findViewById below needs that inflated layout.
     */
    public void LayForAppThemeOnCreate() {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        // The saved key defaults to "blue"; an unrecognised value reaches the final else and gets
        // AppTheme, while the empty-string branch leaves the theme as it was.
        String colorForAppThem = pref.getString("ColorSelection", "blue");
        if (colorForAppThem.equals("") || colorForAppThem == null) {
        } else if (colorForAppThem.equalsIgnoreCase("purple")) {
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
        setContentView(R.layout.activity_device_info);
        backBtn = (RelativeLayout) findViewById(R.id.deviceInfo_backlay);
        headerLay = (RelativeLayout) findViewById(R.id.device_info_toolbar);
        // Back starts CoolingTips and finishes this activity instead of returning through the back
        // stack, the same path as onBackPressed.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CoolingTips.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            }
        });

        /**Banner Ad**/
        adview = (AdView) findViewById(R.id.BannerAdd);
        // Each ad view is made visible only from its own onAdLoaded callback, so a load that never
        // completes leaves the view as the layout set it.
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        adview.loadAd(request);


        /**This is Native Large Ad**/
        adViewNative = (NativeExpressAdView) findViewById(R.id.NativeLarge);
        adViewNative.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNative.setVisibility(View.VISIBLE);
            }
        });
        AdRequest requestNative = new AdRequest.Builder().build();
        adViewNative.loadAd(requestNative);


        /**This is Native Medium Ad**/
        adViewNativeMedium = (NativeExpressAdView) findViewById(R.id.NativeMedium);
        adViewNativeMedium.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewNativeMedium.setVisibility(View.VISIBLE);

            }
        });
        AdRequest requestNativeMedium = new AdRequest.Builder().build();
        adViewNativeMedium.loadAd(requestNativeMedium);


        /*** Battery change broadcast registration**/
        handler2 = new Handler();
        intentfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registers batteryTempReceiver for the sticky ACTION_BATTERY_CHANGED broadcast; onDestroy
        // unregisters it.
        registerReceiver(batteryTempReceiver, intentfilter);

        /**Initlization**/
        brand = (TextView) findViewById(R.id.brand_desc);
        model = (TextView) findViewById(R.id.model_desc);
        cpu = (TextView) findViewById(R.id.cpu_desc);
        ram = (TextView) findViewById(R.id.ram_desc);
        storage = (TextView) findViewById(R.id.stroge_desc);
        version = (TextView) findViewById(R.id.version_desc);
        resolution = (TextView) findViewById(R.id.screen_desc);

        /** This is for getting device information**/
        try {
            liststring = new ArrayList<>();
            smm = (SensorManager) getSystemService(SENSOR_SERVICE); /** Sensor Manager **/
            lv_sensor = (ListView) findViewById(R.id.sensor_list);
            DisplayMetrics metrics = new DisplayMetrics();
            // Metrics reflect the current orientation, so height and width swap when the device is
            // rotated.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            model.setText(Build.MODEL + "");
            brand.setText(Build.BRAND + "");
            version.setText(Build.VERSION.RELEASE + "");
            cpu.setText(Build.CPU_ABI + "");
            // RAM text already carries its unit from getTotalRAM, or is empty if /proc/meminfo
            // could not be opened.
            ram.setText(getTotalRAM());
            // formatSize returns a bare number, so the unit is appended here.
            storage.setText(getTotalInternalMemorySize() + "GB");
            // Height is written first, so a 1080x1920 portrait screen reads "1920X1080".
            resolution.setText(String.valueOf(height + "X" + width));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** This is for getting action bar Color Selection**/
        String checkColorFirst = pref.getString("ColorSelection", "blue");
        if (checkColorFirst.equalsIgnoreCase("blue")) {
            colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about);

        } else if (checkColorFirst.equalsIgnoreCase("purple")) {
            colorSelection(getResources().getColor(R.color.purple), getResources().getColor(R.color.darkpurple));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_purple);
        } else if (checkColorFirst.equalsIgnoreCase("green")) {
            colorSelection(getResources().getColor(R.color.green), getResources().getColor(R.color.darkgreen));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_green);

        } else if (checkColorFirst.equalsIgnoreCase("brown")) {
            colorSelection(context.getResources().getColor(R.color.brown), context.getResources().getColor(R.color.darkbrown));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_brown);

        } else if (checkColorFirst.equalsIgnoreCase("cayn")) {
            colorSelection(context.getResources().getColor(R.color.cyan), context.getResources().getColor(R.color.darksyan));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_cayn);
        } else if (checkColorFirst.equalsIgnoreCase("amber")) {
            colorSelection(getResources().getColor(R.color.amber), getResources().getColor(R.color.darkAmber));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_amber);
        } else if (checkColorFirst.equalsIgnoreCase("pink")) {
            colorSelection(getResources().getColor(R.color.pink), getResources().getColor(R.color.darkPink));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_pink);
        } else if (checkColorFirst.equalsIgnoreCase("lightgreen")) {
            colorSelection(getResources().getColor(R.color.lightGreen), getResources().getColor(R.color.darkLightGrren));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_lightgreen);
        } else if (checkColorFirst.equalsIgnoreCase("grey")) {
            colorSelection(context.getResources().getColor(R.color.grey), context.getResources().getColor(R.color.darkGrey));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_grey);
        } else if (checkColorFirst.equalsIgnoreCase("bluegrey")) {
            colorSelection(context.getResources().getColor(R.color.blueGrey), context.getResources().getColor(R.color.darkBlueGrey));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about_bluegrey);
        } else {
            colorSelection(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark));
            backBtn.setBackgroundResource(R.drawable.ripple_effect_about);
        }

        /** This is for getting available sensor in device**/
        listsensor = smm.getSensorList(Sensor.TYPE_ALL);
        for (int i = 0; i < listsensor.size(); i++) {
            liststring.add(listsensor.get(i).getName());
        }
        // simple_list_item_2 holds two text views, but only text1 is bound, so each row shows just
        // the sensor name.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_2,android.R.id.text1,liststring);
        lv_sensor.setAdapter(adapter);


    }

    /**
     * Used to get total RAM of the user's device.
     *
     * @return ram formatted with a KB, MB, GB or TB unit
     */
    public static String getTotalRAM() {
        // Stays empty and is returned as-is when the file cannot be opened or read.
        String lastValue = "";
        DecimalFormat twoDecimalForm = new DecimalFormat("#.##");

        double totRam = 0;
        String line;
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
        } catch (IOException e) {
            e.printStackTrace();
            return lastValue;
        }

        try {
            line = reader.readLine();
            // Keeps the last run of digits in the first line; on Linux that line is MemTotal in
            // kB, so "MemTotal: 3823456 kB" yields value "3823456".
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(line);
            String value = "";
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();
            // If the line held no digits, value is still empty and parseDouble throws
            // NumberFormatException, which this method does not catch and which reaches the
            // caller.
            totRam = Double.parseDouble(value);
            double mb = totRam / 1024.0;
            double gb = totRam / 1048576.0;
            double tb = totRam / 1073741824.0;

            // Units step by 1024 from kB, and each test is strictly greater than 1: 3823456 kB
            // gives gb 3.646, printed "3.65 GB" by the #.## pattern, while exactly 1024 kB gives
            // mb 1.0 and falls through to "1024 KB".
            if (tb > 1) {
                lastValue = twoDecimalForm.format(tb).concat(" TB");
            } else if (gb > 1) {
                lastValue = twoDecimalForm.format(gb).concat(" GB");
            } else if (mb > 1) {
                lastValue = twoDecimalForm.format(mb).concat(" MB");
            } else {
                lastValue = twoDecimalForm.format(totRam).concat(" KB");
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                reader.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return lastValue;
        }

        return lastValue;
    }

    /**
     * Picks the largest binary unit not above the value and divides in long arithmetic, so
     * fractions are dropped: 1536 gives "1 KB" and 5368709120 gives "5 GB". A negative input
     * reaches the last branch, for example "-5 Bytes".
     */
    public String bytesIntoHumanReadable(long bytes) {
        long kilobyte = 1024;
        long megabyte = kilobyte * 1024;
        long gigabyte = megabyte * 1024;
        long terabyte = gigabyte * 1024;

        if ((bytes >= 0) && (bytes < kilobyte)) {
            return bytes + " B";

        } else if ((bytes >= kilobyte) && (bytes < megabyte)) {
            return (bytes / kilobyte) + " KB";

        } else if ((bytes >= megabyte) && (bytes < gigabyte)) {
            return (bytes / megabyte) + " MB";

        } else if ((bytes >= gigabyte) && (bytes < terabyte)) {
            return (bytes / gigabyte) + " GB";

        } else if (bytes >= terabyte) {
            return (bytes / terabyte) + " TB";

        } else {
            return bytes + " Bytes";
        }
    }

    /**
     * Same calculation as getTotalInternalMemorySize, but it counts only the blocks available to
     * the app on the data partition, and it uses locals rather than the static fields.
     */
    public static String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return formatSize(availableBlocks * blockSize / 1000);
    }

    /**
     * If StatFs fails, the exception is dropped and the static fields keep their previous values,
     * giving "0" if they were never set.
     */
    public static String getTotalInternalMemorySize() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } catch (Exception e) {
            e.getMessage();
        }
        // Example: 32,000,000,000 bytes divided by 1000 is 32,000,000, which formatSize divides by
        // 1024 twice to give 30.
        return formatSize(totalBlocks * blockSize / 1000);
    }

    /**
     * Divides by 1024 once, and again only if the result is still at least 1024; smaller inputs
     * come back undivided. suffix is never assigned, so no unit is appended and callers add their
     * own. Example: 1,048,576,000 becomes 1,024,000, then 1000, returned as "1,000".
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= 1024) {
            size /= 1024;
            if (size >= 1024) {
                size /= 1024;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // The comma position starts three digits from the end and moves left; for "1000" it is 1,
        // giving "1,000", and the loop stops before position 0 so no leading comma appears.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }
        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // these catches print it so teardown still completes.
            context.unregisterReceiver(batteryTempReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The header takes the main colour. From Lollipop on, the window also needs
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before the darker status and navigation bar colours are
     * drawn; older versions get only the header colour.
     */
    public void colorSelection(int color, int transculantColor) { /**from here we add color dynamically**/
        headerLay.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(transculantColor);
            window.setNavigationBarColor(transculantColor);
        }
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: super is not called, CoolingTips is started
        // explicitly, and this activity finishes with the push-right transition.
        startActivity(new Intent(context, CoolingTips.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
