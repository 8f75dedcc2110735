/*
 * Coordinates an in-app update for the host Activity. It compares a server-supplied Version with
 * the installed version code and shows an AppUpdateDialog when the server version is newer. When
 * that dialog reports a background update, it hands the download details to AppUpdateService
 * through an Intent. setLastestVersion is the entry point, and setUpdateVersion copies the Version
 * into fields that startBackgroundUpdate later reads. The constructor also stores the download
 * directory and file name in static fields that ForceUpdateDialog reads, so a helper must be built
 * before a forced download starts. Static helpers read the app label and icon and launch the
 * package installer for a downloaded APK.
 */
package com.dramerix.androidwidget.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.aizatao.api.model.Version;
import com.dramerix.androidwidget.R;
import com.dramerix.androidwidget.utils.Global;
import com.dramerix.androidwidget.utils.LogEx;
import com.dramerix.androidwidget.utils.TimeUtil;

import java.io.File;

public class AppUpdateHelper {

    private static final String TAG = AppUpdateHelper.class.getSimpleName();

    private Activity mContext;

    /**
     * Static and overwritten by each new helper, so the last one constructed decides where
     * ForceUpdateDialog downloads.
     */
    public static String mDirPath;
    public static String mFileName;

    // 更新弹出框
    private AppUpdateDialog mApplicationUpdateDialog;

    private int mUpdateVersionCode;
    private String mUpdateVersionName;
    private String mUpdateUrl;
    private String mUpdateDate;
    private String mUpdateContent;
    private Version mVersion;

    /**
     * When true, notices go to the debug log instead of toasts.
     */
    private boolean isSecret = false;

    public AppUpdateHelper(Activity context, String dirPath, String filename) {
        mContext = context;
        mDirPath = dirPath;
        mFileName = filename;

        init();
    }



    private void init() {
        mApplicationUpdateDialog = new AppUpdateDialog(mContext);
        // The background-update choice records the chosen version first, because
        // startBackgroundUpdate only reads the fields set by setUpdateVersion.
        mApplicationUpdateDialog
                .setOnUpdateClickListener(new AppUpdateDialog.OnUpdateClickListener() {

                    @Override
                    public void backgroundUpdate(Version version) {
                        setUpdateVersion(version);
                        startBackgroundUpdate();
                    }
                });
    }

    // 设置最新版本信息
    public void setLastestVersion(boolean isSecret, Version version, String warningMsg) {
        this.isSecret = isSecret;

        // A warning is reported even when a version is also supplied, and the checks below still
        // run.
        if (warningMsg != null) {
            if (!isSecret)
                LogEx.showToast(mContext, warningMsg);//error提示
            else
                LogEx.d(TAG, warningMsg);
        }

        // A null version means nothing newer was found, which is reported as already up to date.
        if (version == null) {
            showNeednotUpdate();
        } else {
            setUpdateVersion(version);
            if (checkNeedUpdate(version)) {
                showUpdateInfosDialog(version);
            }
        }
    }

    private void showNeednotUpdate() {
        if (isSecret)
            LogEx.d(TAG, getString(R.string.text_update_vision_is_new));
        else
            LogEx.showToast(mContext, R.string.text_update_vision_is_new);//已经是最新版本
    }

    public boolean checkNeedUpdate(Version version) {
        boolean needUpdate = false;
        if (version != null) {
            try {
                PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                int curVersionCode = pi.versionCode;
                LogEx.d(TAG, "curVersionCode=" + curVersionCode);
                // Only a strictly higher number triggers an update: installed 12 with server 13
                // returns true, and 12 with 12 returns false. A failed package lookup also returns
                // false.
                if (version.Number > curVersionCode)
                    needUpdate = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return needUpdate;
    }

    private void setUpdateVersion(Version version) {
        this.mVersion = version;
        mUpdateVersionCode = mVersion.Number;
        mUpdateVersionName = mVersion.Name;
        mUpdateUrl = mVersion.Uri;
        mUpdateContent = mVersion.Description;
        mUpdateDate = TimeUtil.transformTimeFormat(mVersion.UpdateTime,
                "yyyy-MM-dd");
    }

    // 检查版本
    public interface OnCheckVersionFinishListener{
        public abstract void finish(Version version);
    }

    public void showUpdateInfosDialog(Version version) {
        if (!mApplicationUpdateDialog.isShowing()) {
            mApplicationUpdateDialog.show(version);
        }
    }

    /**
     * Sends the recorded version fields, plus the static directory and file name, under the extra
     * keys url, name, code, content, dirPath and fileName.
     */
    private void startBackgroundUpdate() {
        LogEx.d(TAG, "[版本更新]新版本现在地址:"+mUpdateUrl);
        Intent in = new Intent(mContext, AppUpdateService.class);
        in.putExtra("url", mUpdateUrl);
        in.putExtra("name", mUpdateVersionName);
        in.putExtra("code", mUpdateVersionCode);
        in.putExtra("content", mUpdateContent);
        in.putExtra("dirPath", mDirPath);
        in.putExtra("fileName", mFileName);
        mContext.startService(in);
    }

    private String getString(int resId) {
        return mContext.getResources().getString(resId);
    }


    public static String getAppName(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        return (String) pm.getApplicationLabel(mContext.getApplicationInfo());
    }

    public static Bitmap getAppIcon(Context mContext) {
        Bitmap bitmap = null;
        try {
            Drawable drawable = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());

            // From Android O a launcher icon may be adaptive. A BitmapDrawable is returned as is,
            // and an AdaptiveIconDrawable is flattened by drawing its background and then its
            // foreground into an ARGB_8888 bitmap at the layers' intrinsic size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
                if (drawable instanceof AdaptiveIconDrawable) {
                    Drawable backgroundDr = ((AdaptiveIconDrawable) drawable).getBackground();
                    Drawable foregroundDr = ((AdaptiveIconDrawable) drawable).getForeground();

                    Drawable[] drr = new Drawable[2];
                    drr[0] = backgroundDr;
                    drr[1] = foregroundDr;

                    LayerDrawable layerDrawable = new LayerDrawable(drr);

                    int width = layerDrawable.getIntrinsicWidth();
                    int height = layerDrawable.getIntrinsicHeight();

                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);
                    layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    layerDrawable.draw(canvas);

                    return bitmap;
                }
            }

            // Any other drawable type fails this cast, and the method returns null.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public static boolean installAPK(File file, Context context) {
        if (file == null)
            return false;

        boolean flag = true;
        try {
            // Makes the file readable by all users, not only its owner, so the installer process
            // can open it.
            setPermission(file.getPath());

            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            // Needed because the given context need not be an Activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri mUri = FileProvider.getUriForFile(context, Global.getPackageName(context)+".fileprovider.download", file);
                mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mIntent.setDataAndType(mUri, "application/vnd.android.package-archive");
            } else {
                mIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(mIntent);
        } catch (Exception ex) {
            // Any failure, including no activity able to handle the intent, yields false instead
            // of throwing.
            flag = false;
            ex.printStackTrace();
        }
        return flag;
    }

    private static void setPermission(String filePath) {
        try {
            new File(filePath).setReadable(true, false);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
