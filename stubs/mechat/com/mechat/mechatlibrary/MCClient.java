// A stand-in for the customer-chat SDK's client. There is no chat service in this build: starting a
// conversation tells the user the chat is unavailable and opens no screen.
package com.mechat.mechatlibrary;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

public class MCClient {
	private static final MCClient instance = new MCClient();

	private Context context;
	private Map<String, String> userInfo;
	private Map<String, String> userInfoExtra;

	public static MCClient getInstance() {
		return instance;
	}

	void setUser(Context context, Map<String, String> userInfo, Map<String, String> userInfoExtra) {
		this.context = context.getApplicationContext();
		this.userInfo = userInfo;
		this.userInfoExtra = userInfoExtra;
	}

	public void startMCConversationActivity(MCOnlineConfig config) {
		Log.i("MCClient", "no chat service in this build; visitor " + userInfo + " " + userInfoExtra);
		if (context != null) {
			Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
		}
	}
}
