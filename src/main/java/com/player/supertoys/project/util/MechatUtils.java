/*
 * Opens the customer-chat screen of the MCClient library after attaching the visitor's profile,
 * read from the locally stored user record. One static method builds the display options, a
 * name/phone/gender map and an extra-field map, passes both maps to MCUserConfig.setUserInfo, then
 * starts the conversation activity. Any exception is printed and swallowed, so a failure leaves
 * the caller on its current screen.
 */
package com.player.supertoys.project.util;

import android.content.Context;

import com.mechat.mechatlibrary.MCClient;
import com.mechat.mechatlibrary.MCOnlineConfig;
import com.mechat.mechatlibrary.MCOptions;
import com.mechat.mechatlibrary.MCUserConfig;
import com.player.supertoys.project.R;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.tool.PublicTools;

import java.util.HashMap;
import java.util.Map;

public class MechatUtils {
	/**
	 * 启动美洽界面
	 */
	public static void startConversation(Context mContext) {

		try {
			MCOptions options = new MCOptions(mContext);
			options.setShowAgentJoinEvent(true);
			options.setShowVoiceMessage(true);
			MCOnlineConfig onlineConfig = new MCOnlineConfig();
			UserInfoEntity userEntity = PublicTools.queryUserInfo(mContext);
			/**
			 * 设置访客身份（用户信息）
			 */
			MCUserConfig mcUserConfig = new MCUserConfig();
			/**
			 * 设置用户信息(访客真实姓名、电话、性别）
			 */
			Map<String, String> userInfo = new HashMap<String, String>();
			// With no stored user, each of the three fields gets the toy_empty string instead, so
			// the map always carries the same three keys.
			if (userEntity!=null) {
				userInfo.put("realName", "" + userEntity.getAliasname());
				userInfo.put("tel", "" + userEntity.getTel());
				userInfo.put("sex", "" + PublicTools.getGenderStr(mContext,userEntity.getSex()));
			}else {
				userInfo.put("realName", "" + mContext.getString(R.string.toy_empty));
				userInfo.put("tel", "" + mContext.getString(R.string.toy_empty));
				userInfo.put("sex", "" + mContext.getString(R.string.toy_empty));
			}
			
			/**
			 * 设置自定义扩展字段
			 */
			Map<String, String> userInfoExtra = new HashMap<String, String>();
			// The user id goes in only when a stored user exists, so a visitor with no stored user
			// sends extras without extra_key.
			if (userEntity!=null) {
				userInfoExtra.put("extra_key", "" + userEntity.getUserId());
			}
			// The gold field is sent with this fixed value for every visitor, whether or not a
			// user is stored.
			userInfoExtra.put("gold", "10000");
			/**
			 * 设置用户信息和扩展信息
			 */
			mcUserConfig.setUserInfo(mContext, userInfo, userInfoExtra, null);
			MCClient.getInstance().startMCConversationActivity(onlineConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
