/*
 * Keeps one lazily created wrapper around the system notification service, plus a static bundle
 * for the unread notification waiting to be opened. The wrapper is built from the application
 * context, so no activity is held by the singleton. startNotificationActivity consumes the bundle:
 * it copies the bundle into the intent, clears it, then starts the message list.
 */
package com.belravia.flm.broker.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.view.activity.profile.message.MessageListActivity;

/**
 * The app's notifications, and the unread one waiting to be opened.
 */
public class MyNotificationManager {

    /** The extras of an unread notification waiting to be opened, or null. */
    public static Bundle mBundleUnRead;
    private static MyNotificationManager instance;

    private final NotificationManager manager;

    private MyNotificationManager(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static MyNotificationManager getInstances(Context context) {
        // Later calls ignore their context and return the first instance.
        if (instance == null)
            instance = new MyNotificationManager(context.getApplicationContext());
        return instance;
    }

    /** Opens the message list for the waiting notification. */
    public static void startNotificationActivity(Activity activity) {
        // The extras are copied into the intent before the field is cleared, so a second call has
        // no bundle to open.
        Intent intent = new Intent(activity, MessageListActivity.class).putExtras(mBundleUnRead);
        mBundleUnRead = null;
        activity.startActivity(intent);
    }

    public void clearAllNotifications() {
        manager.cancelAll();
    }
}
