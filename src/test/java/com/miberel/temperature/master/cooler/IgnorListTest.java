/*
 * Robolectric tests for the ignore list. The first goes from Setting to IgnorList, adds one of two
 * faked running apps through the add dialog, and runs a full scan to see that it is left out. It
 * then removes the app from a fresh IgnorList and runs the scan again. The second test drives
 * IgnorList_DataBase directly.
 */
package com.miberel.temperature.master.cooler;

import android.os.BatteryManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IgnorListTest {

    private static RecyclerView rows(IgnorList ignorList) {
        return laidOut((RecyclerView) ignorList.findViewById(R.id.ignorRecycler));
    }

    /**
     * Runs MainActivity's scan to its end, which starts CoolingActivity, then collects the
     * packages left in the static MainActivity.runningList.
     */
    private static List<String> scan() throws InterruptedException {
        MainActivity scan = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishScan(scan);
        started(scan, CoolingActivity.class);
        List<String> found = new ArrayList<>();
        for (RunningItem item : MainActivity.runningList) {
            found.add(item.getPak());
        }
        return found;
    }

    @Test
    public void anIgnoredAppIsLeftOutOfTheScanUntilItIsRemovedFromTheList() throws Exception {
        battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 400);
        runningApps("com.example.alpha", "Alpha", "com.example.beta", "Beta");
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.IgnorListLayout).performClick();
        IgnorList ignorList = next(setting, IgnorList.class);

        ignorList.findViewById(R.id.ignorAddLay).performClick();
        ListView apps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog lists every installed package not yet ignored, so the row is found by its
        // label instead of a fixed position.
        for (int i = 0; i < apps.getCount(); i++) {
            if (apps.getItemAtPosition(i).toString().equals("Alpha")) {
                apps.performItemClick(null, i, i);
            }
        }
        RecyclerView rows = rows(ignorList);
        assertEquals(1, rows.getChildCount());
        assertEquals("Alpha", ((TextView) rows.getChildAt(0).findViewById(R.id.ignorTitleTxt)).getText().toString());
        // Only the ignored package is missing from the scan result.
        List<String> found = scan();
        assertFalse(found.contains("com.example.alpha"));
        assertTrue(found.contains("com.example.beta"));

        // A new instance reloads the list from the database, so its single row shows that the
        // addition was stored.
        IgnorList again = Robolectric.buildActivity(IgnorList.class).setup().get();
        View delete = rows(again).getChildAt(0).findViewById(R.id.ignorDeletImg);
        delete.performClick();
        delete.performClick();
        // Deleting empties the shared static list, and the next scan finds both apps again.
        assertEquals(0, IgnorList.ignoredApps.size());
        found = scan();
        assertTrue(found.contains("com.example.alpha"));
        assertTrue(found.contains("com.example.beta"));
    }

    @Test
    public void theDatabaseStoresPackagesAndDeletesThemByPackageOrById() {
        // Package names come back in insertion order, and each item's pid is the id insertPak
        // returned.
        IgnorList_DataBase db = new IgnorList_DataBase(context());
        long alpha = db.insertPak("com.example.alpha");
        db.insertPak("com.example.beta");
        db.insertPak("com.example.gamma");
        assertEquals(3, db.getPakgList().size());
        assertEquals(alpha, db.getPakgList().get(0).getPid());
        assertEquals("com.example.beta", db.getPakgListpkg().get(1));

        // deletePak returns the number of rows removed, by package name or by int id. Deleting
        // beta a second time removes 0 rows.
        assertEquals(1, db.deletePak("com.example.beta"));
        assertEquals(1, db.deletePak((int) alpha));
        assertEquals(0, db.deletePak("com.example.beta"));
        assertEquals(1, db.getPakgListpkg().size());
        assertEquals("com.example.gamma", db.getPakgList().get(0).getPak());
    }
}
