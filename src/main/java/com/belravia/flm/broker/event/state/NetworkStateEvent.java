/*
 * An empty marker event. The nested receiver posts a new one to the default EventBus on every
 * broadcast, so subscribers must read the connection state themselves.
 */
package com.belravia.flm.broker.event.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when the connectivity changes; the receiver below posts it.
 */
public class NetworkStateEvent {

    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new NetworkStateEvent());
        }
    }
}
