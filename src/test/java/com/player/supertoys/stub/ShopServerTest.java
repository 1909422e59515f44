// Tests of the stand-in for the shop server (not the real one): its rules, over real loopback HTTP(S).
package com.player.supertoys.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ShopServerTest {
	private static ShopServer server;
	private static SSLContext trust;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ShopServer(0, 0);
		server.start();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/server/data/server.p12")) {
			ks.load(in, ShopServer.KEYSTORE_PASSWORD.toCharArray());
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ks);
		trust = SSLContext.getInstance("TLS");
		trust.init(null, tmf.getTrustManagers(), null);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** POSTs form fields (name, value, ...) to an /appapi/ (HTTP) or /appsapi/ (HTTPS) path. */
	private static JsonNode call(String path, String... kv) throws Exception {
		boolean secure = path.startsWith("appsapi/");
		URL url = new URL((secure ? "https://127.0.0.1:" + server.httpsPort() : "http://127.0.0.1:" + server.httpPort()) + "/" + path);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		if (secure) ((HttpsURLConnection) c).setSSLSocketFactory(trust.getSocketFactory());
		StringBuilder form = new StringBuilder("apiVersion=1&deviceType=android");
		for (int i = 0; i < kv.length; i += 2) {
			form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new ObjectMapper().readTree(in);
		}
	}

	private static String newUser(String tel) throws Exception {
		call("appapi/dynamic/getVerificationCode", "tel", tel, "type", "0");
		JsonNode res = call("appsapi/account/register", "tel", tel, "verificationCode", server.smsCode(tel), "plainPass", "pw-" + tel);
		assertEquals("200", res.path("code").asText());
		return res.path("data").path("token").asText();
	}

	private static String addressAndDay(String token) throws Exception {
		call("appsapi/cusInfo/addressEdit", "token", token, "name", "张三", "tel", "13800000000", "city", "北京市",
				"district", "朝阳区", "detailAddress", "幸福路1号", "areaType", "3", "lat", "39.9", "lng", "116.4");
		return call("appsapi/order/want2buy", "token", token).path("data").path("bookingDays").get(0).path("day").asText();
	}

	@Test
	public void smsCodeAndPasswordAreChecked() throws Exception {
		String tel = "13900000001";
		call("appapi/dynamic/getVerificationCode", "tel", tel, "type", "0");
		String code = server.smsCode(tel);
		String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
		JsonNode refused = call("appsapi/account/register", "tel", tel, "verificationCode", wrong, "plainPass", "secret");
		assertNotEquals("200", refused.path("code").asText());
		assertEquals("验证码错误", refused.path("msg").asText());

		JsonNode ok = call("appsapi/account/register", "tel", tel, "verificationCode", code, "plainPass", "secret");
		assertEquals("200", ok.path("code").asText());
		assertNotEquals("200", call("appsapi/account/login", "tel", tel, "appPass", "other").path("code").asText());
		assertEquals("200", call("appsapi/account/login", "tel", tel, "appPass", "secret").path("code").asText());
		assertEquals("401", call("appsapi/goods/shoppingCart").path("code").asText());
	}

	@Test
	public void orderTotalComesFromCartAndCoupon() throws Exception {
		String token = newUser("13900000002");
		String day = addressAndDay(token);
		call("appsapi/goods/add2ShoppingCart", "token", token, "goodsId", "101", "offset", "1");
		call("appsapi/goods/add2ShoppingCart", "token", token, "goodsId", "101", "offset", "1");
		call("appsapi/goods/add2ShoppingCart", "token", token, "goodsId", "104", "offset", "1");
		StringBuilder carts = new StringBuilder();
		for (JsonNode item : call("appsapi/goods/shoppingCart", "token", token).path("data").path("list")) {
			carts.append(carts.length() == 0 ? "" : ",").append(item.path("shopId").asText());
		}
		// the register gift: 20 yuan off from 50 yuan
		String coupon = call("appsapi/money/couponList2", "token", token, "type", "2").path("data").path("list").get(0).path("id").asText();
		call("appsapi/money/couponExchange", "token", token, "num", "PKG30");
		String pkgCoupon = call("appsapi/money/couponList2", "token", token, "type", "2").path("data").path("list").get(0).path("id").asText();

		JsonNode wrongCoupon = call("appsapi/order/submit", "token", token, "shoppingCarts", carts.toString(), "receiveId",
				addressId(token), "sendDay", day, "sendTime", "26", "leaseTerm", "10", "discountId", pkgCoupon);
		assertNotEquals("200", wrongCoupon.path("code").asText());

		JsonNode submit = call("appsapi/order/submit", "token", token, "shoppingCarts", carts.toString(), "receiveId",
				addressId(token), "sendDay", day, "sendTime", "26", "leaseTerm", "10", "discountId", coupon);
		assertEquals("200", submit.path("code").asText());
		JsonNode order = call("appsapi/order/detail", "token", token, "orderId", submit.path("data").path("orderId").asText()).path("data");
		// rent (2 x 2.50 + 3.00) x 10 days = 80.00, freight 30.00, coupon 20.00
		assertEquals("8000", order.path("rent").asText());
		assertEquals("3000", order.path("freight").asText());
		assertEquals("2000", order.path("couponPrice").asText());
		assertEquals("9000", order.path("totalPrice").asText());
		assertEquals(0, call("appsapi/goods/shoppingCart", "token", token).path("data").path("list").size());
	}

	private static String addressId(String token) throws Exception {
		return call("appsapi/cusInfo/addressList", "token", token).path("data").path("list").get(0).path("id").asText();
	}

	@Test
	public void balancePaymentNeedsTheTradePassword() throws Exception {
		String tel = "13900000003";
		String token = newUser(tel);
		call("appapi/dynamic/getVerificationCode", "tel", tel, "type", "2");
		assertEquals("200", call("appsapi/account/changeTradePass", "token", token, "tel", tel,
				"verificationCode", server.smsCode(tel), "newPass", "trade-1").path("code").asText());
		assertEquals("200", call("appsapi/money/cardExchange", "token", token, "num", "CARD100A").path("code").asText());
		String day = addressAndDay(token);
		// goods 101: 2.50 a day x 20 days = 50.00, freight 30.00
		String orderId = call("appsapi/order/submit", "token", token, "goodsType", "0", "goodsId", "101", "receiveId",
				addressId(token), "sendDay", day, "sendTime", "26", "leaseTerm", "20").path("data").path("orderId").asText();
		assertEquals("8000", call("appsapi/order/go2pay", "token", token, "orderId", orderId).path("data").path("total").asText());
		String tradeId = call("appsapi/money/want2pay", "token", token, "method", "3", "target", "2", "orderId", orderId,
				"total", "8000").path("data").path("tradeId").asText();

		JsonNode refused = call("appsapi/money/payByBalance", "token", token, "tradeId", tradeId, "appTradePass", "trade-2");
		assertEquals("交易密码错误", refused.path("msg").asText());
		assertEquals("10000", call("appsapi/account/userInfo", "token", token).path("data").path("cntInfo").path("currentBalance").asText());

		assertEquals("200", call("appsapi/money/payByBalance", "token", token, "tradeId", tradeId, "appTradePass", "trade-1").path("code").asText());
		assertEquals("2000", call("appsapi/account/userInfo", "token", token).path("data").path("cntInfo").path("currentBalance").asText());
		assertEquals("1", call("appsapi/order/detail", "token", token, "orderId", orderId).path("data").path("status").asText());
		assertTrue(call("appsapi/money/payByBalance", "token", token, "tradeId", tradeId, "appTradePass", "trade-1").path("msg").asText().contains("已支付"));
	}
}
