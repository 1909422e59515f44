/*
 * Builds the common request parameters: a fixed API version and device type, the device ID and
 * version name obtained through PublicTools, and the saved token.
 */
package com.player.supertoys.project.tool;

import android.content.Context;

import com.player.supertoys.project.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

public class EncryTools {
	
	public static Map<String, Object> getEncryMap(Context context) {
		Map<String, Object> arg = new HashMap<String, Object>();
		arg.put("apiVersion", "1");
		arg.put("deviceType", "android");
		arg.put("deviceID", PublicTools.getDeviceId(context));
		arg.put("appVersion", PublicTools.getVersionName(context));
		// The token key is left out of the map entirely while the stored token is empty.
		if (!SharedUtil.getToken(context).isEmpty())
			arg.put("token", "" + SharedUtil.getToken(context));
		return arg;
	}
}
