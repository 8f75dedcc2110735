/*
 * Static helpers for Android logging and for a single reusable toast. Logging goes through
 * printLog, which drops everything while debug is off and splits long messages into 1000-character
 * lines. Each line is logged under the global tag set by init and prefixed with the caller's tag.
 * showToast builds one custom-layout Toast on first use and afterwards only swaps its text,
 * recomputing the vertical offset from the current screen size on every call.
 */
package com.dramerix.androidwidget.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dramerix.androidwidget.R;

public class LogEx
{
    /**
     * Defaults to true, so logging works before init is called.
     */
    private static boolean isDebug = true;
    private static String LOG_TAG = "";
    private static int LOG_MAX_LENGTH = 1000;

    private enum Type {
        TYPE_I,
        TYPE_D,
        TYPE_W,
        TYPE_E
    }

    public static void init(String tag, boolean isDebugMode) {
        LOG_TAG = tag;
        isDebug = isDebugMode;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void i(String tag, String msg) {
        printLog(Type.TYPE_I, tag, msg);
    }

    public static void d(String tag, String msg) {
        printLog(Type.TYPE_D, tag, msg);
    }

    public static void w(String tag, String msg) {
        printLog(Type.TYPE_W, tag, msg);
    }

    public static void e(String tag, String msg) {
        printLog(Type.TYPE_E, tag, msg);
    }

    private static void printLog(Type type, String tag, String msg) {
        // A null message is dropped without output.
        if (!isDebug || msg == null)
            return;
        int segmentSize = LOG_MAX_LENGTH;
        // Runs length/1000 + 1 times: a 2500-character message logs [0,1000), [1000,2000) and
        // [2000,2500), and an empty message logs one line holding only the prefix.
        for (int i = 0; i <= msg.length() / segmentSize; i++) {
            int start = i * segmentSize;
            int end = (i + 1) * segmentSize;
            end = end > msg.length() ? msg.length() : end;
            String line = "[" + tag + "] " + msg.substring(start, end);
            switch (type) {
                case TYPE_I:
                    Log.i(LOG_TAG, line);
                    break;
                case TYPE_D:
                    Log.d(LOG_TAG, line);
                    break;
                case TYPE_W:
                    Log.w(LOG_TAG, line);
                    break;
                case TYPE_E:
                    Log.e(LOG_TAG, line);
                    break;
                default:
                    break;
            }
        }
    }

    private static Toast mToast;

    /**
     * Shared by both branches below and recomputed before every show, so a rotation between calls
     * changes the position.
     */
    private static int yOffset;
    private static TextView mTvToast;


    public static void showToast(Context context, int messageId)
    {
        showToast(context, context.getText(messageId).toString());
    }

    public static void showToast(Context context, String msg)
    {
        DisplayMetrics dm = getDisplayMetrics(context);
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        boolean isPortrait = heightPixels > widthPixels;
        // Places the toast well below center: a 1920px-tall portrait screen at density 3 gives 960
        // - 360 = 600px below center.
        yOffset = heightPixels / 2 - (int) ((isPortrait ? 120 : 80) * dm.density);

        // mToast and mTvToast are assigned together, so the else branch can rely on mTvToast.
        if(mToast == null)
        {

            // The static toast and its view take the application context, so no Activity is kept.
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_layout, null);
            mTvToast = (TextView) view.findViewById(R.id.toast_text);
            mTvToast.setText(msg);

            mToast = new Toast(context.getApplicationContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER, 0, yOffset);
            mToast.show();
        }
        else
        {
            mTvToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, yOffset);
            mToast.show();
        }
    }

    private static DisplayMetrics getDisplayMetrics(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
