/*
 * Starts TempStatusService each time a broadcast reaches this receiver, whatever the intent's
 * action or extras.
 */
package com.miberel.temperature.master.cooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();

        Intent startServiceIntent = new Intent(context, TempStatusService.class);
        context.startService(startServiceIntent);
    }
}
