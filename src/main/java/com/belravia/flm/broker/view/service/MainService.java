/*
 * A started Android service that, on creation, builds a file download helper and sets up a
 * notification builder and the system notification manager. Binding is refused, and the lifecycle
 * callbacks required by BaseView do nothing.
 */
package com.belravia.flm.broker.view.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.api.http.download.FileDownloader;
import com.belravia.flm.broker.view.base.BaseView;
import com.belravia.flm.broker.view.util.DateUtil;

public class MainService extends Service implements BaseView {
	private FileDownloader downloader;
	private NotificationCompat.Builder notificationBuilder;
	private NotificationManager notificationManager = null;
	/**
	 * Holds 19999 only until onCreate runs showNotification, which replaces it with a value
	 * derived from the clock.
	 */
	private int notificationId = 19999;

	private void showNotification() {
		// Dividing by 1000 before the cast keeps the value in int range: 1,700,000,000,000 ms
		// becomes 1,700,000,000 seconds.
		notificationId = (int) (DateUtil.currentTimeMillis() / 1000);
		// The app name string is passed as the notification channel id.
		notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name));
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder.setContentTitle(getString(R.string.app_name)).setSmallIcon(R.mipmap.ic_launcher).setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setAutoCancel(false).build();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		downloader = new FileDownloader();
		// Runs after the downloader is created, once the service context is available for
		// getString and getSystemService.
		showNotification();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onEvent(String tag, int what) {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}
}
