package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

// Starts the app as Android's launcher does, with Robolectric as the device: opens Splash, lets its timers run and
// follows each screen it opens; prints every screen's name and visible texts and saves it as target/<name>.png.
// Run it with: mvn -B -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void launch() throws Exception {
        // the device's battery, as Android broadcasts it
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 330);
        // Sticky, so receivers registered later by any screen get this battery state at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
        while (activity != null) {
            // 3900 ms is just short of Splash's four seconds, so Splash is captured before it
            // moves on. The next 200 ms take it to 4100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
            show(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The loop ends at the first screen that starts nothing.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // the permission request that SaverMode sends has no component: the screens end there
            activity = next == null || next.getComponent() == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println(name + ": " + texts);

        // Bitmap.createBitmap throws on a zero width or height, so the window must have been laid
        // out by setup().
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Writing fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only shown, non-empty TextViews are collected. Groups are always walked, but their
        // hidden TextViews fail isShown.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
