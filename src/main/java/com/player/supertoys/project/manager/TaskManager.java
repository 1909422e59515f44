/*
 * Groups running tasks by a screen's tag in one process-wide map, so all of a screen's tasks can
 * be cancelled together. Every method is synchronized on the single instance. A tag's entry is
 * removed when its list becomes empty or when its tasks are cancelled, so the map holds only tags
 * that still have tasks registered.
 */
package com.player.supertoys.project.manager;

import com.player.supertoys.project.task.BaseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务管理：任务按界面的 taskTag 分组登记，界面销毁时按组取消
 */
public class TaskManager {

	private static TaskManager taskManager;
	private final Map<String, List<BaseTask>> taskMap = new HashMap<String, List<BaseTask>>();

	private TaskManager() {
	}

	public static synchronized TaskManager getTaskManagerInstance() {
		if (taskManager == null) {
			taskManager = new TaskManager();
		}
		return taskManager;
	}

	public synchronized void addTask(String tag, BaseTask task) {
		List<BaseTask> tasks = taskMap.get(tag);
		if (tasks == null) {
			tasks = new ArrayList<BaseTask>();
			taskMap.put(tag, tasks);
		}
		// Registering the same task twice is ignored, so cancel runs only once for each task.
		if (!tasks.contains(task)) {
			tasks.add(task);
		}
	}

	/**
	 * 任务结束后移出登记
	 */
	public synchronized void removeTask(String tag, BaseTask task) {
		List<BaseTask> tasks = taskMap.get(tag);
		if (tasks != null) {
			tasks.remove(task);
			if (tasks.isEmpty()) {
				taskMap.remove(tag);
			}
		}
	}

	/**
	 * 取消该 tag 下所有未结束的任务
	 */
	public synchronized void cancelLimitTasks(String tag) {
		// The list is taken out of the map before cancelling, so a later removeTask for these
		// tasks finds no entry and does nothing.
		List<BaseTask> tasks = taskMap.remove(tag);
		if (tasks != null) {
			for (BaseTask task : tasks) {
				task.cancel(true);
			}
		}
	}
}
