/*
 * Stores small per-user and per-app values in Android SharedPreferences, each value or group in
 * its own private preferences file named by a constant. Every save method opens that file, clears
 * it, writes its key or keys and commits synchronously. The matching getter reads the same file
 * and key, with a fixed default when nothing is saved. Because each save clears its whole file,
 * values that share a file, such as the location fields or the two registration flags, are always
 * written together.
 */
package com.player.supertoys.project.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
	/**
	 * Each constant names a private preferences file and, for most, also the key inside it.
	 * LOCATION and REGISTERSTEP2 name only files, while LATITUDE and LONGITUDE are only keys
	 * within the LOCATION file.
	 */
	public static final String USER_ID = "USER_ID";
	public static final String USER_TEL = "USER_TEL";
	public static final String LOCATION = "LOCATION";
	public static final String LATITUDE = "LATITUDE";
	public static final String LONGITUDE = "LONGITUDE";
	public static final String HELP = "HELP";
	public static final String HOMEINFO = "HOMEINFO";
	public static final String BABYHOMEINFO = "BABYHOMEINFO";
	public static final String PAYTRADETYPE = "PAYTRADETYPE";
	public static final String TOKEN = "TOKEN";
	public static final String USERINFO = "USERINFO";
	/**
	 * The stored file and key are both the string "PROTYPE2", not the constant's name, so anything
	 * written under "PROTYPE" is not read by getProType.
	 */
	public static final String PROTYPE = "PROTYPE2";
	public static final String PROAGE="PROAGE";
	public static final String REGISTERSTEP2="REGISTERSTEP2";
	public static final String BOOKTIP="BOOKTIP";
	public static final String PUSHACT="PUSHACT";
	public static final String IGNOREVERSION="IGNOREVERSION";

	/************************************
	 * 保存当前用户Id
	 * 
	 * @param context
	 * @param userid
	 ***********************************/
	public static void saveUserId(Context context,String userid) {
		// getSharedPreferences creates the file on first use, and MODE_PRIVATE keeps it private to
		// this app.
		SharedPreferences sp = context
				.getSharedPreferences(USER_ID, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// clear() and the put go into one commit, so the file ends up holding only this key. A
		// null userid counts as a removal, and getUserId then returns the empty default.
		editor.clear();
		editor.putString(USER_ID, userid);
		// commit() writes to disk synchronously on the calling thread, and its boolean success
		// result is ignored.
		editor.commit();
	}

	/************************************
	 * 获取上次的用户id
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getUserId(Context context) {
		// Returns "" when no id was ever saved, so callers should test for empty rather than null.
		return context.getSharedPreferences(USER_ID, Context.MODE_PRIVATE)
				.getString(USER_ID, "");
	}

	/************************************
	 * 保存当前用户tel
	 * 
	 * @param context
	 * @param userTel
	 ***********************************/
	public static void saveUserTel(Context context,String userTel) {
		SharedPreferences sp = context
				.getSharedPreferences(USER_TEL, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putString(USER_TEL, userTel);
		editor.commit();
	}

	/************************************
	 * 获取上次的用户tel
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getUserTel(Context context) {
		// Returns "" before the first saveUserTel, the same as for a cleared value.
		return context.getSharedPreferences(USER_TEL, Context.MODE_PRIVATE)
				.getString(USER_TEL, "");
	}
	
	/************************************
	 * 保存位置信息信息
	 * 
	 * @param context
	 * @param lat
	 * @param lng
	 * @param addr
	 * @param city
	 * @param district
	 * @param street
	 * @param cityCode
	 ***********************************/
	public static void saveLocation(Context context,String lat, String lng,
			String addr, String city, String district, String street, String cityCode) {
		// All seven location fields live in one LOCATION file; the getters below read latitude,
		// longitude, city and cityCode from it.
		SharedPreferences sp = context.getSharedPreferences(LOCATION,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Because the file is cleared first, a field passed as null is dropped rather than left at
		// its old value.
		editor.clear();
		editor.putString(LATITUDE, lat);
		editor.putString(LONGITUDE, lng);
		// address, district, street, city and cityCode use literal keys, so any reader must spell
		// them exactly as here.
		editor.putString("address", addr);
		editor.putString("city", city);
		editor.putString("district", district);
		editor.putString("street", street);
		editor.putString("cityCode", cityCode);
		editor.commit();
	}

	/************************************
	 * 获取纬度
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getLat(Context context) {
		// Latitude and longitude are kept as strings, so the empty default must be checked before
		// any numeric parse.
		return context.getSharedPreferences(LOCATION, Context.MODE_PRIVATE)
				.getString(LATITUDE, "");
	}
	/************************************
	 * 获取经度
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getLng(Context context) {
		return context.getSharedPreferences(LOCATION, Context.MODE_PRIVATE)
				.getString(LONGITUDE, "");
	}
	/************************************
	 * 获取City
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getCity(Context context) {
		return context.getSharedPreferences(LOCATION, Context.MODE_PRIVATE)
				.getString("city", "");
	}
	/************************************
	 * 获取cityCode
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getCityCode(Context context) {
		return context.getSharedPreferences(LOCATION, Context.MODE_PRIVATE)
				.getString("cityCode", "");
	}

	/********************************************
	 * 保存帮助页的状态和版本
	 * 
	 * @param context
	 * @param flag
	 * @param code
	 ********************************************/
	public static void saveHelpStatus(Context context, boolean flag, int code) {
		// flag and code share the HELP file, so saving one always rewrites the other.
		SharedPreferences sp = context.getSharedPreferences(HELP,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putBoolean(HELP, flag);
		editor.putInt("code", code);
		editor.commit();
	}
	/********************************************
	 * 获取帮助页的状态
	 * 
	 * @param context
	 * @return
	 ********************************************/
	public static boolean getHelpStatus(Context context) {
		// Defaults to true when nothing is saved, so a fresh install reads true until
		// saveHelpStatus stores false.
		return context.getSharedPreferences(HELP, Context.MODE_PRIVATE)
				.getBoolean(HELP, true);
	}

	/********************************************
	 * 获取帮助页的版本
	 * 
	 * @param context
	 * @return
	 ********************************************/
	public static int getHelpCode(Context context) {
		// Defaults to 1 when nothing is saved. For example, saveHelpStatus(ctx, false, 3) makes
		// this return 3 and getHelpStatus return false.
		return context.getSharedPreferences(HELP, Context.MODE_PRIVATE)
				.getInt("code", 1);
	}

	/************************************
	 * 保存首页信息
	 * 
	 * @param context
	 * @param data
	 ***********************************/
	public static void saveHomeInfo(Context context,
			String data) {
		SharedPreferences sp = context.getSharedPreferences(HOMEINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		// The whole home data is one string value, replaced in full on each save.
		editor.putString(HOMEINFO, data);
		editor.commit();
	}

	/************************************
	 * 获取首页信息
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getHomeInfo(Context context) {
		// Returns "" before the first save, which callers must treat as no cached data.
		return context.getSharedPreferences(HOMEINFO, Context.MODE_PRIVATE)
				.getString(HOMEINFO, "");
	}

	/************************************
	 * 保存育儿首页信息
	 * 
	 * @param context
	 * @param data
	 ***********************************/
	public static void saveBabyHomeInfo(Context context,
			String data) {
		SharedPreferences sp = context.getSharedPreferences(BABYHOMEINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putString(BABYHOMEINFO, data);
		editor.commit();
	}

	/************************************
	 * 获取育儿首页信息
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getBabyHomeInfo(Context context) {
		// Same empty default as getHomeInfo, but from the separate BABYHOMEINFO file, so the two
		// caches never overwrite each other.
		return context.getSharedPreferences(BABYHOMEINFO, Context.MODE_PRIVATE)
				.getString(BABYHOMEINFO, "");
	}
	
	/************************************
	 * 保存支付类型信息
	 * 
	 * @param context
	 * @param type
	 ***********************************/
	public static void savePayTradeType(Context context,String type) {
		SharedPreferences sp = context.getSharedPreferences(PAYTRADETYPE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putString(PAYTRADETYPE, type);
		editor.commit();
	}
	
	/************************************
	 * 获取支付类型信息
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getPayTradeType(Context context) {
		// Returns "" until savePayTradeType has been called.
		return context.getSharedPreferences(PAYTRADETYPE, Context.MODE_PRIVATE)
				.getString(PAYTRADETYPE, "");
	}
	/************************************
	 * 保存Token信息
	 * 
	 * @param context
	 * @param Token
	 ***********************************/
	public static void saveToken(Context context,String Token) {
		SharedPreferences sp = context
				.getSharedPreferences(TOKEN, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		// Saving null removes the key, so getToken then returns "", the same as never having saved
		// one.
		editor.putString(TOKEN, Token);
		editor.commit();
	}
	/************************************
	 * 获取Token信息
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getToken(Context context) {
		return context.getSharedPreferences(TOKEN, Context.MODE_PRIVATE)
				.getString(TOKEN, "");
	}

	/************************************
	 * 保存用户信息
	 * 
	 * @param context
	 * @param data
	 ***********************************/
	public static void saveUserInfo(Context context,
			String data) {
		SharedPreferences sp = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		// UserInfoUtils saves the raw response text of the user-info request here after a
		// successful result code.
		editor.putString(USERINFO, data);
		editor.commit();
	}

	/************************************
	 * 获取用户信息
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getUserInfo(Context context) {
		return context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE)
				.getString(USERINFO, "");
	}

	/*************************************
	 * 保存商品类型
	 * 
	 * @param context
	 * @param cateString
	 *************************************/
	public static void saveProType(Context context,String cateString) {
		SharedPreferences sp = context.getSharedPreferences(PROTYPE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		// Both the file and the key are "PROTYPE2", so getProType reads exactly what this writes.
		editor.putString(PROTYPE, cateString);
		editor.commit();
	}

	/************************************
	 * 获取商品类型
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getProType(Context context) {
		return context.getSharedPreferences(PROTYPE, Context.MODE_PRIVATE)
				.getString(PROTYPE, "");
	}
	/*************************************
	 * 保存商品年龄段
	 * 
	 * @param context
	 * @param proAge
	 *************************************/
	public static void saveProAge(Context context,String proAge) {
		SharedPreferences sp = context.getSharedPreferences(PROAGE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putString(PROAGE, proAge);
		// The age value shares nothing with the product-type file, so either can be saved without
		// clearing the other.
		editor.commit();
	}
	/************************************
	 * 获取商品年龄段
	 * @param context context
	 * @return
	 ***********************************/
	public static String getProage(Context context) {
		return context.getSharedPreferences(PROAGE, Context.MODE_PRIVATE)
				.getString(PROAGE, "");
	}
	/*************************************
	 * 保存注册状态
	 * 
	 * @param context
	 * @param start 注册是否已开始
	 * @param done 注册是否已完成
	 *************************************/
	public static void saveRegisterStatus(Context context,boolean start,boolean done) {
		// start and done share the REGISTERSTEP2 file and are written as a pair, so neither can be
		// updated alone.
		SharedPreferences sp = context.getSharedPreferences(REGISTERSTEP2,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putBoolean("start", start);
		// The done flag is stored under the key "registering", and getRegisterDone reads that same
		// key, so any new reader must use it too.
		editor.putBoolean("registering", done);
		editor.commit();
	}
	/************************************
	 * 获取注册开始状态
	 * @param context context
	 * @return
	 ***********************************/
	public static boolean getRegisterStart(Context context) {
		// Returns false when nothing is saved, so a fresh install reads registration as not
		// started.
		return context.getSharedPreferences(REGISTERSTEP2, Context.MODE_PRIVATE)
				.getBoolean("start", false);
	}
	/************************************
	 * 获取注册完成状态
	 * @param context context
	 * @return
	 ***********************************/
	public static boolean getRegisterDone(Context context) {
		// Reads the "registering" key written from the done argument, defaulting to false.
		return context.getSharedPreferences(REGISTERSTEP2, Context.MODE_PRIVATE)
				.getBoolean("registering", false);
	}
	/*************************************
	 * 保存BookTip状态
	 * 
	 * @param context
	 * @param status true 代表提示，false 代表不提示
	 *************************************/
	public static void saveBookStatus(Context context,boolean status) {
		SharedPreferences sp = context.getSharedPreferences(BOOKTIP,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putBoolean(BOOKTIP, status);
		editor.commit();
	}
	/************************************
	 * 获取BookTip状态
	 * @param context context
	 * @return
	 ***********************************/
	public static boolean getBookStatus(Context context) {
		// Defaults to true, so the tip reads as on until saveBookStatus(ctx, false) is called.
		return context.getSharedPreferences(BOOKTIP, Context.MODE_PRIVATE)
				.getBoolean(BOOKTIP, true);
	}
	/*************************************
	 * 保存推送开关状态
	 * 
	 * @param context
	 * @param status
	 *************************************/
	public static void savePushStatus(Context context,boolean status) {
		SharedPreferences sp = context.getSharedPreferences(PUSHACT,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putBoolean(PUSHACT, status);
		editor.commit();
	}
	/************************************
	 * 推送开关状态
	 * @param context context
	 * @return
	 ***********************************/
	public static boolean getPushStatus(Context context) {
		// Defaults to true, so push reads as enabled on a fresh install.
		return context.getSharedPreferences(PUSHACT, Context.MODE_PRIVATE)
				.getBoolean(PUSHACT, true);
	}
	
	
	/************************************
	 * 保存忽略的版本号更新升级
	 * 
	 * @param context
	 * @param version
	 ***********************************/
	public static void saveIgnoreVersion(Context context,String version) {
		SharedPreferences sp = context
				.getSharedPreferences(IGNOREVERSION, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		// Only one ignored version is remembered; saving another replaces it.
		editor.putString(IGNOREVERSION, version);
		editor.commit();
	}
	/************************************
	 * 获取忽略的版本号
	 * 
	 * @param context
	 * @return
	 ***********************************/
	public static String getIgnoreVersion(Context context) {
		// Returns "" when no version was ignored, so comparing it with a real version string never
		// matches.
		return context.getSharedPreferences(IGNOREVERSION, Context.MODE_PRIVATE)
				.getString(IGNOREVERSION, "");
	}
}
