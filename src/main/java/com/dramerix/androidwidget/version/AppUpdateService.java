/*
 * Started with the extras name, url, dirPath and fileName, it downloads through
 * FileDownloadHelper. Progress goes into an ongoing notification, and the finished APK is
 * installed through AppUpdateHelper, while a failure shows a toast instead. A static flag, exposed
 * by isDownloading, lets only one download run at a time across starts. finish clears the flag,
 * removes the notification and stops the service.
 */
package com.dramerix.androidwidget.version;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cowx.component.communication.http.Progress;
import com.dramerix.androidwidget.R;
import com.dramerix.androidwidget.file.FileDownloadHelper;
import com.dramerix.androidwidget.utils.LogEx;

import java.io.File;

/**
 * Downloads a new version in the background, with its progress in a notification, and installs it.
 */
public class AppUpdateService extends Service {

    private static final int NOTIFICATION_ID = 19998;
    private static final String CHANNEL_ID = "app_update";
    private static boolean downloading;

    private FileDownloadHelper helper;

    public static boolean isDownloading() {
        return downloading;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start during a running download is ignored, and so is a restart with a null intent.
        if (downloading || intent == null)
            return START_NOT_STICKY;
        downloading = true;
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Android 8.0 and later need the channel before any notification. Creating an existing
        // channel again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.text_update_btn_background), NotificationManager.IMPORTANCE_LOW));
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("name"))
                .setOngoing(true);
        helper = new FileDownloadHelper(this, intent.getStringExtra("dirPath"), intent.getStringExtra("fileName"),
                new FileDownloadHelper.FileDownloadListener() {
                    @Override
                    public void success(File file) {
                        // finish runs before the install, so the notification is gone and the flag
                        // is cleared by then.
                        finish(manager);
                        AppUpdateHelper.installAPK(file, AppUpdateService.this);
                    }

                    @Override
                    public void progress(Progress progress) {
                        // Each progress event re-posts under the same id and replaces the earlier
                        // notification.
                        manager.notify(NOTIFICATION_ID, builder.setProgress(100, progress.percentage(), false).build());
                    }

                    @Override
                    public void error() {
                        finish(manager);
                        LogEx.showToast(AppUpdateService.this, R.string.text_force_update_error_msg);
                    }
                });
        helper.downloadFile(intent.getStringExtra("url"));
        // Not restarted after the system kills it.
        return START_NOT_STICKY;
    }

    private void finish(NotificationManager manager) {
        downloading = false;
        manager.cancel(NOTIFICATION_ID);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Stopping the service mid-download cancels the call. A cancelled call reports nothing, so
        // finish never runs for it.
        if (downloading && helper != null)
            helper.cancelDownload();
        downloading = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
