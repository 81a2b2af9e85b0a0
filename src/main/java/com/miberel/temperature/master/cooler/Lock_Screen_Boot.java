/*
 * Starts LockerScreen whenever any broadcast reaches this receiver. It runs as a new task with no
 * history, is kept out of recents, clears its task, and brings an existing instance to the front
 * or reorders it there.
 */
package com.miberel.temperature.master.cooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Lock_Screen_Boot extends BroadcastReceiver {

    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent in = new Intent(context, LockerScreen.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an Activity and
        // cannot start one into an existing task.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        in.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(in);

    }
}
