/*
 * Checks that the smart locker row on LockScreenON stores smartLocker and starts
 * LockScreenService. The running service must disable the keyguard and open LockerScreen on a
 * screen-on broadcast. Turning the row off must stop the service, whose destruction re-enables the
 * keyguard so that screen-on opens nothing more.
 */
package com.miberel.temperature.master.cooler;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static com.miberel.temperature.master.cooler.TestDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartLockerTest {

    @Test
    public void theRowTurnsTheLockerOnSoScreenOnOpensTheLockScreenThenOff() {
        Application app = context();
        LockScreenON settings = Robolectric.buildActivity(LockScreenON.class).setup().get();
        CheckBox check = (CheckBox) settings.findViewById(R.id.smartLockerChk);
        assertFalse(check.isChecked());

        settings.findViewById(R.id.smartLockerLay).performClick();
        assertTrue(check.isChecked());
        assertTrue(pref().getBoolean("smartLocker", false));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());

        // Robolectric only records the start, so the service is created from the captured intent;
        // once created, it must hold the keyguard lock disabled.
        ServiceController<LockScreenService> locker = Robolectric.buildService(LockScreenService.class, service).create();
        assertFalse(shadowOf(locker.get().keyguardLock).isEnabled());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(0);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertNotNull("screen on opened nothing", lock);
        assertEquals(LockerScreen.class.getName(), lock.getComponent().getClassName());
        // The start must carry FLAG_ACTIVITY_NEW_TASK, which Android requires for an activity
        // started from outside an activity.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        settings.findViewById(R.id.smartLockerLay).performClick();
        assertFalse(check.isChecked());
        assertFalse(pref().getBoolean("smartLocker", true));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Destroying the service must re-enable the keyguard and stop the screen-on broadcast from
        // opening the locker.
        locker.destroy();
        assertTrue(shadowOf(locker.get().keyguardLock).isEnabled());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
