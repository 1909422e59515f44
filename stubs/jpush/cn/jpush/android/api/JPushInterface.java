// A stand-in for the push SDK's entry point. No push service runs here: it keeps the state the calls
// set (started, stopped, paused, alias, tags) and answers alias/tags requests with success (code 0).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	/** Extras keys of a notification's title and text in the intent that opens the app. */
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	private static boolean inited;
	private static boolean stopped;
	private static boolean paused;
	private static String alias;
	private static Set<String> tags;

	public static synchronized void init(Context context) {
		inited = true;
	}

	public static synchronized void stopPush(Context context) {
		stopped = true;
	}

	public static synchronized void resumePush(Context context) {
		stopped = false;
		paused = false;
	}

	public static synchronized void onPause(Context context) {
		paused = true;
	}

	/** A null alias or null tags leaves that value as it was. */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		synchronized (JPushInterface.class) {
			if (alias != null) {
				JPushInterface.alias = alias;
			}
			if (tags != null) {
				JPushInterface.tags = tags;
			}
		}
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}
}
