// A stand-in for the customer-chat SDK's display options: it keeps the switches set.
package com.mechat.mechatlibrary;

import android.content.Context;

public class MCOptions {
	private boolean showAgentJoinEvent;
	private boolean showVoiceMessage;

	public MCOptions(Context context) {
	}

	public void setShowAgentJoinEvent(boolean show) {
		this.showAgentJoinEvent = show;
	}

	public void setShowVoiceMessage(boolean show) {
		this.showVoiceMessage = show;
	}
}
