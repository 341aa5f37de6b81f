/*
 * Broadcast receiver with a public no-argument constructor; onReceive only reads the incoming
 * intent's action.
 */
package com.mirivik.examtips.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class USBReceiver extends BroadcastReceiver {
    public USBReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
    }
}
