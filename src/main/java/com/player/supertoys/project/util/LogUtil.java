/*
 * Routes app logging through one global switch, which starts on and can be changed at any time
 * with setShowLogEnabled.
 */
package com.player.supertoys.project.util;

import android.util.Log;

public class LogUtil {
    /**
     * 输出的TAG
     */
    private static final String TAG = "LogUtil";

    /**
     * 是否输出log的标志(log的开关,如果为true,表示输出,如果为false表示不输出)
     */
    private static boolean showLogEnabled = true;

    /**
     * 设置是否输出log(true会输出log,false则关闭log输出)
     *
     * @param open
     */
    public static void setShowLogEnabled(boolean open) {
        // The flag is static and shared, so turning it off silences every method here for the
        // whole process.
        showLogEnabled = open;
    }

    /**
     * 输出日志
     *
     * @param msg 日志信息
     */
    public static void out(String msg) {
        if (showLogEnabled) {
            // Unlike the other methods, this writes to standard output instead of the Android log,
            // with no tag or level.
            System.out.println(msg);
        }
    }

    /**
     * 输出Log(debug级别)
     *
     * @param msg
     */
    public static void d(String msg) {
        if (showLogEnabled) {
            // All Android-log methods use the single tag LogUtil, so filter by that tag to see
            // these messages.
            Log.d(TAG, msg);
        }
    }

    /**
     * 输出Log(information级别)
     *
     * @param msg
     */
    public static void i(String msg) {
        if (showLogEnabled) {
            Log.i(TAG, msg);
        }
    }

    /**
     * 输出Log(verbose级别)
     *
     * @param msg
     */
    public static void v(String msg) {
        if (showLogEnabled) {
            Log.v(TAG, msg);
        }
    }

    /**
     * 输出Log(warn级别)
     *
     * @param msg
     */
    public static void w(String msg) {
        if (showLogEnabled) {
            Log.w(TAG, msg);
        }
    }

    /**
     * 输出Log(error级别)
     *
     * @param msg
     */
    public static void e(String msg) {
        if (showLogEnabled) {
            Log.e(TAG, msg);
        }
    }
}
