/*
 * Sets the static flag when a received broadcast's reason extra equals homekey. A different or
 * missing reason leaves it unchanged, and nothing here sets it back to false.
 */
package com.belravia.flm.broker.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes that the user pressed the home key (the system closes its dialogs with reason "homekey").
 */
public class HomeKeyReceiver extends BroadcastReceiver {

    public static boolean isPressedHomeKey = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("homekey".equals(intent.getStringExtra("reason")))
            isPressedHomeKey = true;
    }
}
