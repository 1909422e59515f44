/*
 * Two stateless UI helpers: dimming or restoring an Activity window's background, and playing an
 * XML animation resource on a view.
 */
package com.player.supertoys.project.tool;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 动画工具
 */
public class AnimTools {

	/**
	 * 设置窗口背景透明度（弹窗时变暗，1.0f 恢复）
	 */
	public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
		// The window's attributes are read, changed and written back, because the change takes
		// effect only through setAttributes. For example, 0.5f dims the window and 1.0f restores
		// it.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * 在 view 上播放 anim 资源动画
	 */
	public static void startAnim(Context context, View view, int animId) {
		// The animation is loaded fresh on each call, so separate views never share one Animation
		// instance.
		Animation animation = AnimationUtils.loadAnimation(context, animId);
		view.startAnimation(animation);
	}
}
