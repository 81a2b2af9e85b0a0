/*
 * Robolectric tests for DeviceInfoActivity. The first fixes storage, CPU ABI, screen size and two
 * sensors, then checks each info row and one sensor-list row per sensor. The other two call the
 * static formatSize and getTotalRAM directly.
 */
package com.miberel.temperature.master.cooler;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void showsTheDeviceAndOneRowPerSensor() {
        // The storage row is expected to read 31GB from these registered data-directory stats.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_000_000, 0, 0);
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        // With the second ABI empty, the CPU row shows only "arm64-v8a".
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI2", "");
        SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(sensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer"));
        shadowOf(sensors).addSensor(sensor(Sensor.TYPE_LIGHT, "Light"));
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();

        assertEquals(Build.BRAND, text(info, R.id.brand_desc));
        assertEquals(Build.MODEL, text(info, R.id.model_desc));
        assertEquals(Build.VERSION.RELEASE, text(info, R.id.version_desc));
        assertEquals("arm64-v8a", text(info, R.id.cpu_desc));
        assertEquals(DeviceInfoActivity.getTotalRAM(), text(info, R.id.ram_desc));
        assertEquals("31GB", text(info, R.id.stroge_desc));
        assertEquals("640X360", text(info, R.id.screen_desc));

        // The list must be measured and laid out before it has child rows to inspect.
        ListView list = laidOut((ListView) info.findViewById(R.id.sensor_list));
        assertEquals(2, list.getChildCount());
        assertEquals("Accelerometer", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Light", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void formatSizeDividesBy1024UpToTwiceWithThousandsSeparators() {
        // Values under 1024 stay as they are, with a separator: 1023 → "1,023". Division is
        // whole-number, so 1024² - 1 → 1023.99… → "1,023". 1024⁴ is divided only twice, leaving
        // 1024² → "1,048,576".
        assertEquals("1,023", DeviceInfoActivity.formatSize(1023));
        assertEquals("1", DeviceInfoActivity.formatSize(1024));
        assertEquals("1,023", DeviceInfoActivity.formatSize(1024L * 1024 - 1));
        assertEquals("1", DeviceInfoActivity.formatSize(1024L * 1024));
        assertEquals("1,048,576", DeviceInfoActivity.formatSize(1024L * 1024 * 1024 * 1024));
    }

    @Test
    public void totalRamIsANumberWithAUnit() {
        String ram = DeviceInfoActivity.getTotalRAM();
        // Accepts a whole number or one with one or two decimals (dot or comma), a space, then KB,
        // MB, GB or TB.
        assertTrue(ram, ram.matches("\\d+([.,]\\d{1,2})? (KB|MB|GB|TB)"));
    }

    private static Sensor sensor(int type, String name) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        return sensor;
    }

}
