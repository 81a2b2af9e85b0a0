/*
 * Pins down the results of Utills' helpers on fixed inputs. It covers size formatting, Celsius to
 * Fahrenheit, splitting a number string, and the 1-or-2 answers of duplicateCheck and contain on
 * lists of RunningItem.
 */
package com.miberel.temperature.master.cooler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtillsTest {

    @Test
    public void formatSizeNamesKbMbOrGb() {
        // Input is in KB: below 1024 it stays KB, 1024 becomes 1 MB and 1024*1024 becomes 1 GB.
        assertEquals("1023 KB", Utills.formatSize(1023));
        assertEquals("1 MB", Utills.formatSize(1024));
        assertEquals("1023 MB", Utills.formatSize(1024f * 1024 - 1));
        assertEquals("1 GB", Utills.formatSize(1024f * 1024));
        // 3.5 GB shows as 3 GB, so the fraction is dropped rather than rounded.
        assertEquals("3 GB", Utills.formatSize(3.5f * 1024 * 1024));
    }

    @Test
    public void convertIntoFahrenheit() {
        assertEquals(32f, Utills.convertIntoFahrenheit(0), 0);
        assertEquals(212f, Utills.convertIntoFahrenheit(100), 0);
        // 41 * 9 / 5 + 32 = 105.8; float arithmetic needs the small tolerance here, while 0 and
        // 100 come out exact.
        assertEquals(105.8f, Utills.convertIntoFahrenheit(41), 0.0001);
    }

    @Test
    public void sizeSplitsOnACommaOrADot() {
        assertArrayEquals(new String[]{"3", "25"}, Utills.size("3.25"));
        assertArrayEquals(new String[]{"3", "25"}, Utills.size("3,25"));
        // With no separator, the second part is null, not an empty string.
        assertArrayEquals(new String[]{"7", null}, Utills.size("7"));
    }

    @Test
    public void duplicateCheckAndContainAnswerFromTheirSharedStaticField() {
        ArrayList<RunningItem> list = items("com.example.alpha", "com.example.beta");
        ArrayList<RunningItem> empty = new ArrayList<>();
        // duplicateCheck returns 2 when a package matches, even in different case, and 1
        // otherwise, including on an empty list.
        assertEquals(2, Utills.duplicateCheck(list, "COM.EXAMPLE.BETA"));
        assertEquals(1, Utills.duplicateCheck(list, "com.example.gamma"));
        // contain answers the other way round: 1 for a match and 2 for none, which includes an
        // empty list.
        assertEquals(2, Utills.contain(empty, "com.example.beta"));
        assertEquals(1, Utills.contain(list, "com.example.alpha"));
        assertEquals(2, Utills.contain(list, "com.example.gamma"));
        assertEquals(1, Utills.duplicateCheck(empty, "com.example.beta"));
    }

    /**
     * Only the package name is set, so any match these helpers report can come only from it.
     */
    private static ArrayList<RunningItem> items(String... packages) {
        ArrayList<RunningItem> list = new ArrayList<>();
        for (String pak : packages) {
            RunningItem item = new RunningItem();
            item.setPak(pak);
            list.add(item);
        }
        return list;
    }
}
