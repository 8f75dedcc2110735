/*
 * A single instance is made by the first getInstance call, and later calls return it and ignore
 * their logDir. init makes it the process's default handler. On an uncaught exception it writes
 * the stack trace to a file named after the current time, logs any failure to write, and then
 * calls crashExit.
 */
package com.dramerix.androidwidget.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to a log file under the app's external files folder, then lets the
 * listener close the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();
    private static CrashHandler instance;

    private final String logDir;
    private Context context;
    private OnCrashListener listener;

    private CrashHandler(String logDir) {
        this.logDir = logDir;
    }

    public static synchronized CrashHandler getInstance(String logDir) {
        if (instance == null)
            instance = new CrashHandler(logDir);
        return instance;
    }

    /**
     * Must run before any crash, since uncaughtException reads context.
     */
    public void init(Context app, OnCrashListener listener) {
        this.context = app;
        this.listener = listener;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(context.getExternalFilesDir(null), logDir);
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".log";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
            ex.printStackTrace(writer);
        } catch (Exception e) {
            LogEx.e(TAG, "写入崩溃日志失败: " + e);
        }
        // Anything after the log is written, such as closing the app, is left to crashExit.
        if (listener != null)
            listener.crashExit();
    }

    public interface OnCrashListener {
        void crashExit();
    }
}
