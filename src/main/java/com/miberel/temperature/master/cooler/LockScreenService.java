/*
 * A service that, while running, disables the system keyguard and listens for the screen turning
 * on, handing that broadcast to a Lock_Screen_Boot receiver. onCreate and onDestroy are paired:
 * the keyguard lock and the receiver created in one are released in the other.
 */
package com.miberel.temperature.master.cooler;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class LockScreenService extends Service {
    private BroadcastReceiver mReceiver;
    KeyguardManager.KeyguardLock keyguardLock;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Used as a started service; returning null means no client can bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("IN");
        keyguardLock.disableKeyguard();

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.setPriority(1000000000);
        mReceiver = new Lock_Screen_Boot();
        registerReceiver(mReceiver,filter);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        keyguardLock.reenableKeyguard();
        super.onDestroy();
    }
}
