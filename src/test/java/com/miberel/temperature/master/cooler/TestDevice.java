package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

// The device's side of the tests: its battery broadcast, its installed and running apps, time passing on the main
// thread, and Android starting the activity that an activity asked for.
final class TestDevice {

    private TestDevice() {
    }

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences pref() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    /**
     * Temperature is in tenths of a degree Celsius. The broadcast is sticky, so screens built
     * later still read it.
     */
    static void battery(int level, int status, int plugged, int temperature) {
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
        // Lets the receivers already registered handle the broadcast before the caller checks
        // anything.
        idle(0);
    }

    // Installs the apps (package name, label) and has them running, as the services a scan finds
    static void runningApps(String... packagesAndLabels) {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        // Arguments come in pairs of package name and label. An odd count throws on the missing
        // label.
        for (int i = 0; i < packagesAndLabels.length; i += 2) {
            PackageInfo info = new PackageInfo();
            info.packageName = packagesAndLabels[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packagesAndLabels[i];
            info.applicationInfo.nonLocalizedLabel = packagesAndLabels[i + 1];
            shadowOf(context().getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            // The process is named as its package, so a scan can map the service back to the
            // installed app.
            service.process = packagesAndLabels[i];
            // Pids are 1000 apart per pair index: 1000, 1002 and so on, never equal.
            service.pid = 1000 + i;
            services.add(service);
        }
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // A list laid out on a phone-sized screen, so that its rows exist
    static <T extends View> T laidOut(T list) {
        // A measure spec of 0 is UNSPECIFIED with size 0. The real size comes from the 480 x 800
        // layout.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    // Lets a scan's background work end and its result reach the main thread
    static void finishScan(MainActivity scan) throws InterruptedException {
        // The scan works on another thread that needs real time, and its result needs main-looper
        // time. Each round gives 50 ms of the first and 100 ms of the second, for up to 200
        // rounds.
        for (int i = 0; i < 200 && !scan.isFinishing(); i++) {
            // The loop ends early once the scan finishes. After 200 rounds it gives up without
            // failing, and the next started() check fails instead.
            Thread.sleep(50);
            idle(100);
        }
    }

    // Android's part: the activity that `from` started next must be `expected`
    static Intent started(Activity from, Class<? extends Activity> expected) {
        // Taking the started intent consumes it, so each start can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // ... and Android starts it
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The new activity gets the same intent, so the extras it was started with reach it.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }
}
