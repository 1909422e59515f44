/*
 * Throttles clicks with one timestamp shared across the whole app.
 */
package com.player.supertoys.project.util;

public class BtnClickUtil {
    private static long mLastClickTime = 0;

    /**
     * 构造方法
     */
    private BtnClickUtil() {
    }

    public static boolean isFastDoubleClick() {
        boolean flag = false;
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // True only within 1000 ms of the last accepted click, and rejected taps keep the old
        // timestamp, so tapping every 500 ms accepts every other tap.
        if (0 < timeD && timeD < 1000) {
            flag = true;
        } else
            mLastClickTime = time;
        return flag;
    }
}
