/*
 * Tracks live activities in one process-wide list, in the order they were pushed, so screens can
 * be finished by class. pushActivity and existClass first drop entries that are already finishing,
 * so activities that closed themselves do not stay listed. The close methods remove each matching
 * entry, through the iterator where they loop, before calling finish on it. No method is
 * synchronized, so all of them share the list without locking.
 */
package com.player.supertoys.project.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 界面栈：BaseActivity / BaseFragmentActivity 创建时入栈，经此关闭时出栈。
 * 自行 finish 的界面在下次操作时清出。
 */
public class ScreenManager {

	private static ScreenManager screenManager;
	private final List<Activity> activities = new ArrayList<Activity>();

	private ScreenManager() {
	}

	public static synchronized ScreenManager getScreenManagerInstance() {
		if (screenManager == null) {
			screenManager = new ScreenManager();
		}
		return screenManager;
	}

	public void pushActivity(Activity activity) {
		removeFinished();
		activities.add(activity);
	}

	/**
	 * 关闭指定界面并出栈
	 */
	public void closeActivity(Activity activity) {
		if (activity != null) {
			// Removing an activity that is not in the list simply returns false, so finish still
			// runs for it.
			activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 关闭除该类之外的所有界面
	 */
	public void closeAllExceptOne(Class<?> cls) {
		closeAllExcept(new Class<?>[] { cls });
	}

	/**
	 * 关闭除这些类之外的所有界面
	 */
	public void closeAllExcept(Class<?>[] classes) {
		// Classes are compared exactly through getClass, so a subclass of a kept class is still
		// closed.
		List<Class<?>> keep = Arrays.asList(classes);
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (!keep.contains(activity.getClass())) {
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// list is being walked.
				iterator.remove();
				activity.finish();
			}
		}
	}

	/**
	 * 关闭指定类的界面
	 */
	public void closeClass(Class<?> cls) {
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity.getClass().equals(cls)) {
				iterator.remove();
				activity.finish();
			}
		}
	}

	/**
	 * 栈中是否有该类的界面
	 */
	public boolean existClass(Class<?> cls) {
		// Pruning first means an activity that is already finishing no longer counts as present.
		removeFinished();
		for (Activity activity : activities) {
			if (activity.getClass().equals(cls)) {
				return true;
			}
		}
		return false;
	}

	private void removeFinished() {
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().isFinishing()) {
				iterator.remove();
			}
		}
	}
}
