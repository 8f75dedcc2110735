/*
 * Sets up process-wide services for the app and exposes the application as a static singleton
 * through getInstance and getContext. attachBaseContext installs MultiDex before anything else.
 * onCreate then stores the instance, builds the SharedUtil wrapper and reads the package name. It
 * also configures logging, the crash handler, notifications, cookies and the image loader, starts
 * a background thread that prepares image cache folders and a share icon, and finally sets a
 * hidden-API warning flag through reflection. The crash handler calls back into crashExit, which
 * reuses exitApp to wind down before ending the process, while loginout clears stored user data
 * and session state.
 */
package com.belravia.flm.broker.application;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.aizatao.api.host.Endpoint;
import com.cowx.component.communication.http.implement.HttpCommunicator;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dramerix.androidwidget.utils.CrashHandler;
import com.dramerix.androidwidget.utils.Global;
import com.dramerix.androidwidget.utils.LogEx;
import com.dramerix.androidwidget.utils.MyActivityManager;
import com.dramerix.androidwidget.version.AppUpdateService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.services.BaseService;
import com.belravia.flm.broker.services.HomeKeyReceiver;
import com.belravia.flm.broker.view.activity.SplashActivity;
import com.belravia.flm.broker.utils.Constant;
import com.belravia.flm.broker.utils.MyNotificationManager;
import com.belravia.flm.broker.utils.SharedUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseApplication extends Application implements CrashHandler.OnCrashListener {
    private final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Assigned in onCreate; getInstance returns null and getContext throws a NullPointerException
     * if either is used before then.
     */
    private static BaseApplication mInstance = null;
    private Context mContext;
    private SharedUtil mSharedPreferencesUtil;
    /**
     * Filled in onCreate; stays empty if the package lookup fails.
     */
    public static String PackageName = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs, so that classes in secondary dex
        // files can be loaded on pre-Lollipop devices.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the calls below, and anything they trigger, can already use getInstance and
        // getContext.
        mInstance = this;
        mContext = this.getApplicationContext();
        mSharedPreferencesUtil = new SharedUtil(this.getApplicationContext());
        PackageName = getAppPackageName();
        LogEx.init("AiZaChi", false);
        // Hook for subclasses, empty here. It runs before the crash handler is installed, so a
        // crash inside it does not reach crashExit.
        initEngineManager(this);
        // Registers this application as the crash listener, which is how CrashHandler reaches
        // crashExit.
        CrashHandler.getInstance(Constant.STR_LOG_CRASH_EXCEPTION_DIR_PATH).init(mInstance, this);
        MyNotificationManager.getInstances(this);
        BaseService.checkCookie(this);
        initImageLoader(this);
        initImageTempFile();
        // Makes HTTP debug logging follow the LogEx debug setting chosen by init above.
        HttpCommunicator.IS_DEBUG_LEVEL = LogEx.isDebug();

        // 反射关闭安卓9.0对私有API的检测
        closeAndroidPDialog();
    }

    private void initImageTempFile() {
        // File work runs on its own thread so onCreate is not blocked. Nothing waits for it, so
        // the folders and files may not exist yet right after onCreate returns.
        new Thread() {
            @Override
            public void run() {
                String status = Environment.getExternalStorageState();
                // Without mounted external storage nothing is created, and nothing retries later
                // in this process.
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    String root = mContext.getExternalFilesDir(null)
                            .getAbsolutePath()
                            + File.separator;// 读取不需要权限，跟随程序生命周期
                    //1.首先进行判断，是否有上传图片要用的文件夹
                    File uploadDir = new File(root+Constant.STR_CACHE_UPLOAD_IMAGE_DIR_PATH);
                    if (!uploadDir.exists()) {
                        LogEx.d(TAG,"创建上传图片缓存文件夹"+uploadDir.getPath());
                        uploadDir.mkdirs();
                    }
                    //判断上传图片缓存目录下面是否存在.nomedia文件
                    File noMediaUploadFile=new File(root + Constant.STR_CACHE_UPLOAD_IMAGE_NOMEDIA_FILE_NAME);
                    if(!noMediaUploadFile.exists()){
                        LogEx.d(TAG,"创建上传图片缓存目录下的.nomedia文件"+noMediaUploadFile.getPath());
                        // createNewFile failures are only printed; the thread goes on with the
                        // next folder.
                        try{
                            noMediaUploadFile.createNewFile();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    //判断是否存在其他文件夹
                    File otherDir = new File(root+Constant.STR_CACHE_OTHER_IMAGE_DIR_PATH);
                    if (!otherDir.exists()) {
                        LogEx.d(TAG,"创建temp文件夹");
                        otherDir.mkdirs();
                    }
                    //判断其他文件夹下面是否存在.nomedia文件
                    File noMediaFile=new File(root + Constant.STR_CACHE_OTHER_IMAGE_NOMEDIA_FILE_NAME);
                    if(!noMediaFile.exists()){
                        LogEx.d(TAG,"创建其他图片缓存目录下的.nomedia文件");
                        try{
                            noMediaFile.createNewFile();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    //3.判断分享图标文件是否存在
                    File shareImage = new File(root + Constant.STR_CACHE_OTHER_IMAGE_SHARE_FILE_NAME);
                    // The icon is written only when the file is missing, so an existing file is
                    // kept as it is even if the launcher icon changes.
                    if (!shareImage.exists()) {
                        LogEx.d(TAG,"创建shareImage文件");
                        //如果不存在则创建文件，并将图片写入文件流
                        try{
                            shareImage.createNewFile();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Bitmap icon_bitmap = BitmapFactory.decodeResource(
                                getResources(), R.mipmap.icon_launcher);
                        FileOutputStream fOut = null;
                        try {
                            fOut = new FileOutputStream(shareImage);
                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output.
                            icon_bitmap.compress(Bitmap.CompressFormat.PNG,
                                    100, fOut);
                            LogEx.d(TAG,"shareImage写入完成");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Reached whether or not the stream could be opened, so the decoded bitmap
                        // is recycled in both cases unless flush or close throws first.
                        try {
                            // fOut stays null when the file could not be opened.
                            if (fOut != null) {
                                fOut.flush();
                                fOut.close();
                            }
                            icon_bitmap.recycle();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Configures the global ImageLoader, which must happen before any ImageLoader display call. It
     * sets up an unlimited disk cache under the app's external files folder with MD5-hashed file
     * names and five worker threads. Tasks run last-in-first-out, so the newest request loads
     * first, and the memory cache holds weak references.
     */
    public void initImageLoader(Context context) {
        String cachePath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator;// 读取不需要权限，跟随程序生命周期
        File cacheDir = new File(cachePath + Constant.STR_CACHE_IMAGE_DIR_PATH);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .discCache(new UnlimitedDiscCache(cacheDir))
                .threadPoolSize(5).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * @return 当前程序的PackageName
     */
    public String getAppPackageName() {
        // Asks PackageManager for this app's own package info; on NameNotFoundException the trace
        // is printed and an empty string is returned.
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (pi != null) {
                LogEx.d("packagename", pi.packageName);
                return pi.packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Two independent reflection steps, each in its own try so that a failure in the first does
     * not skip the second; errors are only printed. The first looks up the String constructor of
     * PackageParser$Package and marks it accessible. The second fetches the current ActivityThread
     * and sets its mHiddenApiWarningShown field to true, so the system treats the hidden-API
     * warning as already shown.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 子类可重写
     *
     * @param context
     */
    public void initEngineManager(Context context) {
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return mInstance;
    }

    public SharedUtil getSharedPreferencesUtil() {
        return mSharedPreferencesUtil;
    }

    /**
     * Returns the application context saved in onCreate.
     */
    public static Context getContext() {
        return mInstance.mContext;
    }

    /**
     * Resets the home-key flag, asks MyActivityManager to finish its activities and stops
     * AppUpdateService if Global.checkService reports it running. The process itself keeps
     * running.
     */
    public void exitApp() {
        HomeKeyReceiver.isPressedHomeKey = false;
        MyActivityManager.getInstance().finishAllActivity();
        boolean isServiceRuning = Global.checkService(this, AppUpdateService.class.getName());
        if (isServiceRuning) {
            Intent intent = new Intent(this, AppUpdateService.class);
            stopService(intent);
        }
    }

    /**
     * Clears the saved login data in SharedUtil (password flag, nickname, avatar, last cookie),
     * resets the Endpoint cookie and session id, clears the home-key flag and removes all
     * notifications. Open activities are left as they are.
     */
    public void loginout() {
        mSharedPreferencesUtil.setSavePassword(false);
        mSharedPreferencesUtil.setUserNickName(null);
        mSharedPreferencesUtil.setUserHeadPicture(null);
        mSharedPreferencesUtil.setLastLoginCookie(null);
        Endpoint.initCookie();
        Endpoint.SessionId = null;
        HomeKeyReceiver.isPressedHomeKey = false;
        MyNotificationManager.getInstances(this).clearAllNotifications();
        clearThirdAuthorInfo();
    }

    private void clearThirdAuthorInfo() {
    }

    public void stopPushServices() {
    }

    @Override
    public void crashExit() {
        LogEx.d(TAG, "crashExit() getLastActivity=" + MyActivityManager.getInstance().getLastActivity());
        exitApp();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void restartApp() {
        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent restartIntent = PendingIntent.getActivity(mContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        long triggerAtTime = System.currentTimeMillis() + 1000;
        mgr.set(AlarmManager.RTC_WAKEUP, triggerAtTime, restartIntent);
    }
}
