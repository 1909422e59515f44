package com.player.supertoys.project.activity.order;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.util.AES.AES;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.SharedUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

/** Test-side shop client: signs a user in and sets up data through the app's own HTTP code. */
public class Shop {
	private static int telSeq = (int) (System.nanoTime() % 1000000);

	public static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	public static JsonNode post(String url, Object... kv) throws Exception {
		Map<String, Object> m = EncryTools.getEncryMap(ctx());
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return new ObjectMapper().readTree(HttpUtil.post(ctx(), url, m));
	}

	/** Registers a fresh phone with the SMS code the server sent, and keeps its token as the app does. */
	public static String signIn() throws Exception {
		String tel = "139" + String.format("%08d", ++telSeq);
		post(BaseConstant.CONFIRMWORD, "tel", tel, "type", "0");
		JsonNode r = post(BaseConstant.REGISTER, "tel", tel, "verificationCode", TestServer.server.smsCode(tel),
				"plainPass", new AES().encrypt("123456".getBytes()), "inviteCode", "", "deviceId", "t", "deviceType", "1");
		SharedUtil.saveToken(ctx(), r.path("data").path("token").asText());
		return tel;
	}

	public static void addAddress() throws Exception {
		post(BaseConstant.ADDRESSEDIT, "name", "张三", "tel", "13900000000", "city", "北京", "areaType", "1",
				"district", "朝阳区", "detailAddress", "建国路1号", "lat", "39.9", "lng", "116.4");
	}

	/** Puts the first listed goods in the cart and answers the cart as the server gives it. */
	public static JsonNode fillCart() throws Exception {
		JsonNode goods = post(BaseConstant.PRODUCTLIST, "pageNo", "1", "pageSize", "15").path("data").path("list").get(0);
		post(BaseConstant.PRODUCTADD2CART, "goodsId", goods.path("goodsId").asText(), "goodsType", goods.path("goodsType").asText(), "offset", "1");
		return post(BaseConstant.CARTLIST, "pageNo", "1", "pageSize", "15");
	}

	/** Runs the main looper until the condition holds (background tasks finish in between). */
	public static void waitUntil(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached");
	}

	/** Clicks as a user does: ButterKnife drops a click until the looper has run since the last one. */
	public static void click(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** First view under root whose id name contains the given text. */
	public static View findByIdName(View root, String part) {
		if (root.getId() != View.NO_ID) {
			try {
				if (root.getResources().getResourceEntryName(root.getId()).contains(part)) {
					return root;
				}
			} catch (Exception e) {
				// not a named id
			}
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = findByIdName(((ViewGroup) root).getChildAt(i), part);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}
}
