/*
 * Formats a millisecond duration as hours:minutes:seconds.
 */
package com.player.supertoys.project.util;

/**
 * 时长格式化
 */
public class TimerLimit {

	/**
	 * 毫秒时长转为 时:分:秒，小时不按天折算，如 30 小时为 "30:00:00"
	 */
	public static String dealTime(long time) {
		// Negative input is made positive first. For example, 3,725,000 ms is 3725 s, which
		// becomes "1:02:05". Hours are not zero-padded.
		long second = Math.abs(time) / 1000;
		long hour = second / 3600;
		long minute = second % 3600 / 60;
		second = second % 60;
		return hour + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
	}
}
