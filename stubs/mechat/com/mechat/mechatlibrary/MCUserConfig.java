// A stand-in for the customer-chat SDK's visitor details: it keeps the user info and extra fields;
// the chat client reads them when a conversation starts.
package com.mechat.mechatlibrary;

import android.content.Context;

import java.util.Map;

public class MCUserConfig {
	/** Told when the details are stored. */
	public interface OnSetListener {
		void onDone();
	}

	public void setUserInfo(Context context, Map<String, String> userInfo, Map<String, String> userInfoExtra,
			OnSetListener listener) {
		MCClient.getInstance().setUser(context, userInfo, userInfoExtra);
		if (listener != null) {
			listener.onDone();
		}
	}
}
