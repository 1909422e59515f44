/*
 * Converts dp values to pixels using the screen density.
 */
package com.player.supertoys.project.tool;

import android.content.Context;

/**
 * 图片、尺寸工具
 */
public class ImageTools {

	/**
	 * dp 转 px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
