/*
 * A dialog that touch-outside and back can't close. As soon as it is shown, it downloads the APK
 * at the Version's Uri into the directory and file name held statically by AppUpdateHelper, and it
 * shows progress as a percentage and in megabytes. On success it launches the installer and keeps
 * an install-or-exit dialog on screen. On failure it closes itself and offers exit or retry, where
 * retry calls show again and starts a fresh download. Every exit path cancels the download,
 * finishes all activities through MyActivityManager and stops AppUpdateService if it is running.
 */
package com.dramerix.androidwidget.version;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aizatao.api.model.Version;
import com.cowx.component.communication.http.Progress;
import com.dramerix.androidwidget.R;
import com.dramerix.androidwidget.dialog.MyCustomDialog;
import com.dramerix.androidwidget.file.FileDownloadHelper;
import com.dramerix.androidwidget.utils.ButtonUtil;
import com.dramerix.androidwidget.utils.Global;
import com.dramerix.androidwidget.utils.LogEx;
import com.dramerix.androidwidget.utils.MyActivityManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.Iterator;

public class ForceUpdateDialog extends Dialog {

    public static final String TAG = ForceUpdateDialog.class.getSimpleName();

    private Context mContext;

    private Version mVersion;

    private ProgressBar mProgressBar;
    private TextView mTvProgress, mTvSize;

    private FileDownloadHelper mFileDownloadHelper;

    /**
     * Last total size seen, kept so resetProgress can show 0 of the known size after a failure.
     */
    private float lastTotalByte = 0;
    /**
     * Last whole percentage shown; updateProgress skips callbacks that don't change it.
     */
    private int lastProgress = 0;

    /**
     * The three follow-up dialogs are built on first use and reused afterwards.
     */
    private MyCustomDialog mMyDialogStopUpdate;
    private MyCustomDialog mMyDialogNetError;
    private MyCustomDialog mMyDialogInstallApp;

    public ForceUpdateDialog(Context context) {
        super(context, R.style.VersionDialogTheme);
        this.mContext = context;
        init();
    }

    private void init() {
        initUI();
    }

    private void initUI() {
        setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_force_update, null);
        setContentView(view);

        mProgressBar = (ProgressBar) view.findViewById(R.id.dialog_force_update_pb_download);
        mTvProgress = (TextView) view.findViewById(R.id.dialog_force_update_tv_progress);
        mTvSize = (TextView) view.findViewById(R.id.dialog_force_update_tv_size);
    }

    public void show(Version version) {
        // Guarded so a second show while visible doesn't start a second download; the error path
        // dismisses first, so a retry passes this check.
        if (!isShowing()) {
            this.mVersion = version;
            super.show();

            startForceUpdate();
        }
    }

    private void exitApplication() {
        cancelUpdate();
        exitApp();
    }

    public void exitApp() {
        MyActivityManager.getInstance().finishAllActivity();

        if (checkService(mContext, AppUpdateService.class.getName())) {
            Intent intent = new Intent(mContext, AppUpdateService.class);
            mContext.stopService(intent);
        }
    }

    public static boolean checkService(Context context, String serviceClassName) {
        // Scans up to 999 running services and matches on the exact class name.
        Iterator<ActivityManager.RunningServiceInfo> iterator = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(999).iterator();
        String name;
        while (iterator.hasNext()) {
            name = iterator.next().service.getClassName();
            if (name.equals(serviceClassName))
                return true;
        }
        return false;
    }

    private void startForceUpdate() {
        LogEx.d(TAG, "startForceUpdate()");
        // Each call creates a new FileDownloadHelper, and cancelUpdate only reaches the most
        // recent one.
        mFileDownloadHelper = new FileDownloadHelper(mContext, AppUpdateHelper.mDirPath, AppUpdateHelper.mFileName, new FileDownloadHelper.FileDownloadListener() {
            @Override
            public void success(File file) {
                downloadComplete(file);
            }

            @Override
            public void progress(Progress progress) {
                updateProgress(progress);
            }

            @Override
            public void error() {
                downloadError();
            }
        });
        mFileDownloadHelper.downloadFile(mVersion.Uri);
    }

    public void downloadComplete(File file) {
        LogEx.d(TAG, "下载完成");
        // Launches the installer at once, and the install dialog stays behind it so the user can
        // launch the installer again or exit.
        installApk(file);
        showInstallAppDialog(file);
    }

    private void installApk(File file) {
        LogEx.d(TAG, "开始安装");
        AppUpdateHelper.installAPK(file, mContext);
    }

    public void updateProgress(Progress progress) {
        int progressPercent = progress.percentage();
        float downloadByte = progress.bytes();
        float totalByte = progress.totalBytes();

        // The views change only when the whole percentage does: two callbacks that both report 41
        // update them once.
        if (progressPercent != lastProgress) {
            lastProgress = progressPercent;
            setProgress(progressPercent, downloadByte, totalByte);
            lastTotalByte = totalByte;
        }
    }

    /**
     * Writes the bar, the percentage and the downloaded/total sizes together, so they never
     * disagree.
     */
    private void setProgress(int progress, float downloadByte, float totalByte) {
        mProgressBar.setProgress(progress);
        mTvProgress.setText(progress + "%");
        mTvSize.setText(byte2Mb(downloadByte) + "/" + byte2Mb(totalByte));
    }

    private String byte2Mb(float length) {
        // Divides by 1,048,576 and rounds half up to two places: 1,572,864 bytes becomes 1.5MB and
        // 5,767,168 becomes 5.5MB. If the conversion throws, the text shows 0.0MB.
        float digitalMb = length / (1024f * 1024f);
        double leave = 0;
        try {
            leave = new BigDecimal(digitalMb).setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return leave + "MB";
    }

    public void downloadError() {
        LogEx.d(TAG, "下载发生异常");

        // Dismissing first takes this dialog off screen, so the show call made by retry is not
        // skipped.
        dismiss();
        showDownloadErrorDialog();
        // Runs after the error dialog appears, so the bar starts again at 0% when retry shows this
        // dialog.
        resetProgress();
    }

    private void resetProgress() {
        setProgress(0, 0, lastTotalByte);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-up is consumed. Dialog acts on back at key-up, so consuming it
                // keeps this dialog open and shows the stop prompt instead.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    showStopForceUpdateDialog();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    private void showStopForceUpdateDialog() {
        if (mMyDialogStopUpdate == null) {
            mMyDialogStopUpdate = new MyCustomDialog(mContext);
            mMyDialogStopUpdate.setCancelable(false);
            mMyDialogStopUpdate.setTitleMsg(R.string.text_force_update_notify_title)
                    .setMessage(R.string.text_force_update_notify_msg)
                    .setLeftButton(R.string.text_force_update_btn_exit, new MyCustomDialog.OnBtnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores a rapid second tap, so exit does not run twice.
                            if (ButtonUtil.isFastDoubleClick())
                                return;
                            exitApplication();
                        }
                    })
                    .setRightButton(R.string.text_force_update_btn_continue, null);
        }
        if (!mMyDialogStopUpdate.isShowing())
            mMyDialogStopUpdate.show();
    }

    private void showDownloadErrorDialog() {
        if (mMyDialogNetError == null) {
            mMyDialogNetError = new MyCustomDialog(mContext, false);
            mMyDialogNetError.setCancelable(false);
            mMyDialogNetError.setTitleMsg(R.string.text_force_update_error_title)
                    .setMessage(R.string.text_force_update_error_msg)
                    .setLeftButton(R.string.text_force_update_btn_exit, new MyCustomDialog.OnBtnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtil.isFastDoubleClick())
                                return;
                            mMyDialogNetError.dismiss();
                            exitApplication();
                        }
                    })
                    .setRightButton(R.string.text_force_update_btn_retry, new MyCustomDialog.OnBtnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtil.isFastDoubleClick())
                                return;
                            // While the network is down, retry stays in this dialog with a toast;
                            // it reopens the download dialog only once the network is up.
                            if (!Global.checkNetWorkStatus(mContext)) {
                                LogEx.showToast(mContext, R.string.version_warning_network_error);
                            } else {
                                mMyDialogNetError.dismiss();
                                show(mVersion);
                            }
                        }
                    });
        }
        if (!mMyDialogNetError.isShowing())
            mMyDialogNetError.show();
    }

    private void showInstallAppDialog(final File file) {
        if (mMyDialogInstallApp == null) {
            mMyDialogInstallApp = new MyCustomDialog(mContext, false);
            mMyDialogInstallApp.setCancelable(false);
            mMyDialogInstallApp.setTitleMsg(R.string.text_force_update_install_title)
                    .setMessage(R.string.text_force_update_install_msg)
                    .setLeftButton(R.string.text_force_update_btn_exit, new MyCustomDialog.OnBtnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtil.isFastDoubleClick())
                                return;
                            mMyDialogInstallApp.dismiss();
                            exitApplication();
                        }
                    })
                    .setRightButton(R.string.text_force_update_btn_install, new MyCustomDialog.OnBtnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtil.isFastDoubleClick())
                                return;
                            // Launches the installer again for the file captured when this dialog
                            // was first built.
                            installApk(file);
                        }
                    });
        }
        if (!mMyDialogInstallApp.isShowing())
            mMyDialogInstallApp.show();
    }

    private void cancelUpdate() {
        // Nothing to cancel if no download has started yet.
        if (mFileDownloadHelper != null)
            mFileDownloadHelper.cancelDownload();
    }
}
