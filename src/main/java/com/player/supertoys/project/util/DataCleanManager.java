/*
 * Measures cache usage by walking the internal and external cache directories recursively and
 * formatting the byte total as KB, MB or GB. Cleaning empties the external cache directory and
 * leaves the directory itself in place.
 */
package com.player.supertoys.project.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除
 */
public class DataCleanManager {

	/** 内部缓存与外部缓存的总大小，如 "0KB"、"1.25MB" */
	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		size += getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	/** 清除外部缓存 */
	public static void cleanExternalCache(Context context) {
		deleteContents(context.getExternalCacheDir());
	}

	/**
	 * A null or missing directory counts as 0. If listFiles returns null, as it does for a plain
	 * file, that file's own length is used.
	 */
	private static long getFolderSize(File file) {
		long size = 0;
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		for (File f : files) {
			if (f.isDirectory()) {
				size += getFolderSize(f);
			} else {
				size += f.length();
			}
		}
		return size;
	}

	/**
	 * Recurses before deleting so that each subdirectory is emptied before its own delete, which
	 * File.delete needs for directories. The return values of delete are not checked.
	 */
	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}

	private static String getFormatSize(long size) {
		// Integer division truncates, so 1536 bytes shows as "1KB" and anything under 1024 bytes
		// shows as "0KB".
		long kiloByte = size / 1024;
		if (kiloByte < 1024) {
			return kiloByte + "KB";
		}
		double megaByte = kiloByte / 1024d;
		if (megaByte < 1024) {
			// Two decimals, half up. For example, 1300 KB is 1.2695… MB, shown as "1.27MB".
			// toPlainString keeps exponent notation out of the result.
			return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(megaByte / 1024d).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
