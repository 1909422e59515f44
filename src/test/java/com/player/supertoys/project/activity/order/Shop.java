package com.player.supertoys.project.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.pay.PaySelectActivity;
import com.player.supertoys.project.model.cart.CartResultEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.util.AES.AES;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.view.PickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/** Test-side shop client: signs a user in and sets up data through the app's own HTTP code. */
public class Shop {
	/**
	 * Seeded from the clock so separate runs start at different phone numbers; each signIn takes
	 * the next one, e.g. 42 gives "13900000043".
	 */
	private static int telSeq = (int) (System.nanoTime() % 1000000);

	public static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * kv alternates String key and value; an odd count fails on kv[i + 1]. A caller key that the
	 * encrypted base map already holds replaces its value.
	 */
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
		// The SMS code is requested first so that smsCode(tel) has a code for this number to hand
		// to REGISTER.
		post(BaseConstant.CONFIRMWORD, "tel", tel, "type", "0");
		JsonNode r = post(BaseConstant.REGISTER, "tel", tel, "verificationCode", TestServer.server.smsCode(tel),
				"plainPass", new AES().encrypt("123456".getBytes()), "inviteCode", "", "deviceId", "t", "deviceType", "1");
		// A response without data.token saves an empty token here instead of failing.
		SharedUtil.saveToken(ctx(), r.path("data").path("token").asText());
		return tel;
	}

	/** Sets the trade password with an SMS code, as the trade password screen does. */
	public static void setTradePass(String tel, String pass) throws Exception {
		post(BaseConstant.CONFIRMWORD, "tel", tel, "type", "1");
		post(BaseConstant.TRADEPASSWORD, "tel", tel, "verificationCode", TestServer.server.smsCode(tel),
				"newPass", new AES().encrypt(pass.getBytes()));
	}

	/** Exchanges a prepaid card of the shop's data (each card gives its balance once). */
	public static void exchangeCard(String card) throws Exception {
		post(BaseConstant.CARDEX, "num", card);
	}

	/** Pays an order from the balance a card gives, as the payment screen does. */
	public static void payFromBalance(String tel, String orderId, String card) throws Exception {
		// The password set here is the same "123456" that PAYBALANCE sends below, so the payment
		// is accepted.
		setTradePass(tel, "123456");
		exchangeCard(card);
		// PAYBALANCE pays the tradeId this preview hands out, so the preview must succeed first.
		String trade = post(BaseConstant.PAYPREVIEW, "method", "3", "target", "2", "orderId", orderId)
				.path("data").path("tradeId").asText();
		post(BaseConstant.PAYBALANCE, "tradeId", trade, "appTradePass", new AES().encrypt("123456".getBytes()));
	}

	public static void addAddress() throws Exception {
		post(BaseConstant.ADDRESSEDIT, "name", "张三", "tel", "13900000000", "city", "北京", "areaType", "1",
				"district", "朝阳区", "detailAddress", "建国路1号", "lat", "39.9", "lng", "116.4");
	}

	/** Puts the first listed goods in the cart and answers the cart as the server gives it. */
	public static JsonNode fillCart() throws Exception {
		// With an empty goods list, get(0) gives null and the next line throws.
		JsonNode goods = post(BaseConstant.PRODUCTLIST, "pageNo", "1", "pageSize", "15").path("data").path("list").get(0);
		post(BaseConstant.PRODUCTADD2CART, "goodsId", goods.path("goodsId").asText(), "goodsType", goods.path("goodsType").asText(), "offset", "1");
		return post(BaseConstant.CARTLIST, "pageNo", "1", "pageSize", "15");
	}

	/** Opens the order form on the cart's goods and waits for its preview. */
	public static SubmitOrderActivity openSubmit() throws Exception {
		// The cart JSON is parsed into the app's own entity so the form gets the same model the
		// app builds from a server reply.
		CartResultEntity cart = JacksonUtil.getInstance().readValue(fillCart().toString(), CartResultEntity.class);
		CartsDataEntity carts = new CartsDataEntity();
		carts.setList(cart.getData().getList());
		return open(new Intent(ctx(), SubmitOrderActivity.class)
				.putExtra(BaseConstant.INTENT_TYPE, "1").putExtra(BaseConstant.INTENT_CONTENT, carts));
	}

	/** Opens the order form the intent names and waits for its preview. */
	public static SubmitOrderActivity open(Intent intent) throws Exception {
		final SubmitOrderActivity a = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
		// The rent tip stays empty until the preview answer arrives, so its text marks the form as
		// ready.
		waitUntil(() -> a.rentTipText.getText().length() > 0);
		return a;
	}

	/** Scrolls the open picker until its choice starts with the given text (null: keep the first), then confirms. */
	public static void pick(String prefix) throws Exception {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		PickerView picker = (PickerView) pop.getContentView().findViewById(R.id.toy_pop_single_picker1);
		// prefix must begin one of the picker's choices, or this loop does not end.
		while (prefix != null && !picker.getSelectContent().startsWith(prefix)) {
			picker.moveHeadToTail();
		}
		click(pop.getContentView().findViewById(R.id.toy_pop_picker_sure));
	}

	/** Fills the form with an address, the first delivery day and a rent term of the given days. */
	public static SubmitOrderActivity fillOrder(String term) throws Exception {
		addAddress();
		return fill(openSubmit(), term);
	}

	/** Picks the first delivery day and a rent term of the given days on an open form. */
	public static SubmitOrderActivity fill(SubmitOrderActivity a, String term) throws Exception {
		click(a.sendTimeText);
		pick(null);
		click(a.rentDayText);
		// A term of "20" selects the choice starting "20天".
		pick(term + "天");
		return a;
	}

	/** Submits the form and answers the payment screen's intent the app starts. */
	public static Intent submit(final SubmitOrderActivity a) throws Exception {
		click(a.submitBtn);
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
		return pay;
	}

	/**
	 * Submits an order from the cart through the app's order form; 20 days of the first goods (2.50 a day)
	 * reach the shop's 50.00 minimum, and with 30.00 freight it costs 80.00.
	 */
	public static Intent submitOrder() throws Exception {
		return submit(fillOrder("20"));
	}

	/** Runs the main looper until the condition holds (background tasks finish in between). */
	public static void waitUntil(Callable<Boolean> cond) throws Exception {
		// Each round idles the looper, checks, then sleeps 20 ms so background threads can answer;
		// 400 rounds give up after about 8 s of sleeping.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.call()) {
				return;
			}
			Thread.sleep(20);
		}
		// The latest toast usually carries the app's error text, which tells why the wait failed.
		fail("condition not reached; last toast: " + ShadowToast.getTextOfLatestToast());
	}

	/** Clicks as a user does: ButterKnife drops a click until the looper has run since the last one. */
	public static void click(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
		// Idling again runs what the click posted, so callers see its effect right away.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
