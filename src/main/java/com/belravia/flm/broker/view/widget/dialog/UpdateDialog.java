/*
 * Shows a version-update dialog that cannot be dismissed. It downloads the package, checks its
 * hash and installs it. onCreate inflates and binds the layout, fills in the version and
 * changelog, sizes the window, and resolves the file paths. Tapping the update button installs an
 * already verified file, or starts a download and registers a progress listener. At 100% the
 * listener posts a message to the handler, which renames the temp file, re-checks the hash, and
 * then either schedules installation or deletes the downloaded apks and re-enables the button.
 */
package com.belravia.flm.broker.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.App;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.api.http.download.FileDownloader;
import com.belravia.flm.broker.data.remote.download.DownloadManager;
import com.belravia.flm.broker.data.remote.download.DownloadProgressListener;
import com.belravia.flm.broker.data.model.vo.AppInfoVO;
import com.belravia.flm.broker.view.util.ApkInstaller;
import com.belravia.flm.broker.view.util.DensityUtil;
import com.belravia.flm.broker.view.util.FileUtils;
import com.belravia.flm.broker.view.widget.progress.DownloadProgressBar;

import java.io.File;

import okhttp3.ResponseBody;

public class UpdateDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {

	@BindView(R.id.iv_update)
	ImageView ivUpdate;
	@BindView(R.id.iv_update_close)
	ImageView ivUpdateClose;
	@BindView(R.id.tv_update_details)
	TextView tvUpdateDetails;
	@BindView(R.id.tv_update)
	TextView tvUpdate;
	@BindView(R.id.pb_download)
	DownloadProgressBar pbDownload;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	private Context context;

	private AppInfoVO appInfo;

	private FileDownloader downloader;

	private File updateFile;
	private File tempFile;

	private String downloadDir;

	/**
	 * Message codes for the handler below; MSG_DOWNLOAD_DONE leads to MSG_INSTALL when the hash
	 * matches.
	 */
	public static int MSG_DOWNLOAD_DONE = 4;
	public static int MSG_INSTALL = 5;

	/**
	 * A Handler built with no arguments is tied to the looper of the thread that creates the
	 * dialog, so messages are handled on that thread.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_DOWNLOAD_DONE) {
				// Drops any further done messages already queued, since progress can report 100
				// more than once.
				removeMessages(MSG_DOWNLOAD_DONE);
				if (tempFile.exists()) {
					// The result of renameTo is not checked; the exists test below decides what
					// happens next.
					tempFile.renameTo(updateFile);
				}

				// Install only a package whose hash matches the published one; otherwise discard downloaded apks.
				if (updateFile.exists() && FileUtils.getFileHash(updateFile).equals(appInfo.hash)) {
					// Installation waits one second after verification.
					sendEmptyMessageDelayed(MSG_INSTALL, 1000);
				} else {
					Toast.makeText(context, "下载升级包遇到了一些错误，请重新下载", Toast.LENGTH_SHORT).show();
					String downloadDir = FileUtils.getDownloadDir(App.getInstance());
					File downFile = new File(downloadDir);
					if (downFile.exists()) {
						File[] files = downFile.listFiles();
						for (File file : files) {
							if (file.getName().endsWith(".apk")) {
								file.delete();
							}
						}
					}
					// Restores the button to its enabled look so the user can start the download
					// again.
					tvUpdate.setClickable(true);
					pbDownload.setProgress(100);
					tvUpdate.setTextColor(context.getResources().getColor(R.color.white));
					tvUpdate.setBackgroundResource(R.drawable.shape_update);
				}
			} else if (msg.what == MSG_INSTALL) {
				removeMessages(MSG_INSTALL);
				tvUpdate.setClickable(true);
				pbDownload.setProgress(100);
				tvUpdate.setTextColor(context.getResources().getColor(R.color.white));
				tvUpdate.setBackgroundResource(R.drawable.shape_update);
				// The hash is checked again before installing, because the file may have changed
				// during the delay.
				if (updateFile.exists() && FileUtils.getFileHash(updateFile).equals(appInfo.hash)) {
					ApkInstaller.install(context, updateFile);
				}
			}
		}
	};

	public UpdateDialog(Context context, AppInfoVO appInfo) {
		super(context);
		this.context = context;
		this.appInfo = appInfo;
	}

	private void downloadPackage(String url) {
		// Appending the current milliseconds as a query makes each request URL distinct. onSuccess
		// is empty; completion is driven by the progress listener.
		downloader.download(url + "/", url + "?" + System.currentTimeMillis(), new ResultCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody data) {
			}
		});

	}

	private void initFiles() {
		downloadDir = FileUtils.getDownloadDir(App.getInstance());
		// The version is part of the file name, so version "2.1" gives update2.1.apk, while the
		// in-progress download always uses temp.apk.
		updateFile = new File(downloadDir, "update" + appInfo.version + ".apk");
		tempFile = new File(downloadDir, "temp.apk");
		pbDownload.setVisibility(View.GONE);
		// If a package for this version is already on disk, the bar is shown full at once.
		refreshProgress();
	}

	public void refreshProgress() {
		if (updateFile.exists()) {
			pbDownload.setVisibility(View.VISIBLE);
			pbDownload.setProgress(100);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		downloader = new FileDownloader();
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_version, null);
		setContentView(view);
		ButterKnife.bind(this, view);
		tvVersion.setText(appInfo.version);
		tvUpdateDetails.setText(appInfo.updatelog);
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		mWindow.setBackgroundDrawableResource(android.R.color.transparent);

		DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
		// The dialog takes three quarters of the screen width, e.g. 1080 px wide gives 810 px.
		lp.width = (int) (outMetrics.widthPixels * 0.75);
		lp.x = DensityUtil.dp2px(context, 6);
		mWindow.setAttributes(lp);
		setOnDismissListener(this);
		setOnKeyListener(this);
		initFiles();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The update is mandatory: releasing Back quits the app.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			System.exit(0);
		}
		// Returning false lets every other key, and Back on key-down, be handled normally.
		return false;
	}

	@OnClick({R.id.tv_update, R.id.iv_update_close})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_update:
				pbDownload.setVisibility(View.VISIBLE);
				// A package that is already present and verified is installed directly, without
				// downloading again.
				if (updateFile.exists() && FileUtils.getFileHash(updateFile).equals(appInfo.hash)) {
					pbDownload.setProgress(100);
					ApkInstaller.install(context, updateFile);
				} else {
					downloadPackage(appInfo.target);
					// The listener is set through a static setter after the download starts.
					DownloadManager.setProgressListener(new DownloadProgressListener() {
						@Override
						public void onProgress(long bytesRead, long contentLength, boolean done) {
							// Multiplying before dividing keeps precision: 5,000,000 of 20,000,000
							// bytes gives 25. contentLength must be non-zero, since long division
							// by zero throws.
							int progress = (int) (bytesRead * 100 / contentLength);
							if (progress < 100) {
								pbDownload.setProgress(progress);
								// The button is locked and greyed while the download runs.
								tvUpdate.setClickable(false);
								tvUpdate.setTextColor(context.getResources().getColor(R.color.font_primary));
								tvUpdate.setBackgroundResource(R.drawable.shape_update_disable);
							}
							if (progress == 100) {
								// The bar stays at 99 until the handler has verified the file; the
								// handler then sets it to 100.
								pbDownload.setProgress(99);
								handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
							}
						}
					});
				}
				break;
			case R.id.iv_update_close:
				// The close icon only shows a hint; the dialog stays open.
				Toast.makeText(context, "完成升级后，才能继续使用,按返回键退出", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
