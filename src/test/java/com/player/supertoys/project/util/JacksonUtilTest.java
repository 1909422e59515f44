/*
 * Feeds JSON answers shaped like the server's replies through the shared JacksonUtil mapper and
 * checks the entity trees it builds. The cases cover a paged order list with nested address, goods
 * and image objects, an order preview with booking days, and a payment trade answer. They also
 * cover input that is not JSON, cut short, empty or null, for which readValue is expected to
 * return null instead of throwing.
 */
package com.player.supertoys.project.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.player.supertoys.project.model.order.OrderListEntity;
import com.player.supertoys.project.model.order.OrderListResultEntity;
import com.player.supertoys.project.model.order.OrderPreviewResultEntity;
import com.player.supertoys.project.model.pay.TradeResultEntity;

import org.junit.Test;

public class JacksonUtilTest {

	@Test
	public void readsAPagedOrderListWithNestedObjectsAndIgnoresUnknownFields() {
		// Quoted strings are mixed with a bare number and booleans. The getters below still give
		// pageSize and shopCount back as strings and extendable as a boolean.
		String json = "{\"code\":\"200\",\"msg\":\"成功\",\"serverTime\":1700000000000,\"data\":{"
				+ "\"listInfo\":{\"pageNo\":\"1\",\"pageSize\":\"15\",\"totalCount\":\"1\"},"
				+ "\"list\":[{\"orderId\":\"9\",\"orderNum\":\"T20240101001\",\"status\":\"1\",\"totalPrice\":\"128.50\",\"extendable\":true,"
				+ "\"address\":{\"id\":\"3\",\"username\":\"张三\",\"tel\":\"13800138000\",\"city\":\"上海市\",\"district\":\"徐汇区\","
				+ "\"address\":\"漕溪北路1号\",\"isDefault\":\"true\",\"lat\":\"31.19\",\"lng\":\"121.43\",\"openTip\":\"0\",\"zip\":\"200030\"},"
				+ "\"goodsList\":[{\"goodsId\":\"101\",\"title\":\"积木城堡\",\"goodsType\":\"1\",\"price\":\"20\",\"shopCount\":\"2\","
				+ "\"thumbImg\":{\"path\":\"/img/101.png\",\"width\":200}}]}]}}";
		OrderListResultEntity res = JacksonUtil.getInstance().readValue(json, OrderListResultEntity.class);

		assertEquals("200", res.getCode());
		assertEquals("成功", res.getMsg());
		assertEquals("15", res.getData().getListInfo().getPageSize());
		assertEquals(1, res.getData().getList().size());
		OrderListEntity order = res.getData().getList().get(0);
		assertEquals("T20240101001", order.getOrderNum());
		assertTrue(order.isExtendable());
		assertEquals("0", order.getFreight());// 没有返回的字段保持默认值
		// isDefault arrives as the string "true", not a JSON boolean, so callers parse it
		// themselves.
		assertTrue(Boolean.parseBoolean(order.getAddress().getIsDefault()));
		assertEquals("徐汇区", order.getAddress().getDistrict());
		assertEquals("/img/101.png", order.getGoodsList().get(0).getThumbImg().getPath());
		assertEquals("2", order.getGoodsList().get(0).getShopCount());
	}

	@Test
	public void readsBookingDaysAndPaymentParameters() {
		// The address is an explicit JSON null and vipPrice is absent, two different ways of
		// having no value.
		String preview = "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"limitPrice\":\"99\",\"address\":null,"
				+ "\"bookingDays\":[{\"day\":\"1704067200000\",\"morning\":\"true\",\"afternoon\":\"false\"},"
				+ "{\"day\":\"1704153600000\",\"morning\":\"false\",\"afternoon\":\"true\"}]}}";
		OrderPreviewResultEntity p = JacksonUtil.getInstance().readValue(preview, OrderPreviewResultEntity.class);
		assertEquals("99", p.getData().getLimitPrice());
		// vipPrice is not in the preview, so the expected "0" can only come from the entity's own
		// default, as with freight in the order list.
		assertEquals("0", p.getData().getVipPrice());
		// An explicit null overrides the field and gives null, not an empty object.
		assertNull(p.getData().getAddress());
		assertEquals(2, p.getData().getBookingDays().size());
		// Days stay as millisecond timestamp strings; index 1 is the second entry, 1704153600000.
		assertEquals("1704153600000", p.getData().getBookingDays().get(1).getDay());
		assertFalse(Boolean.parseBoolean(p.getData().getBookingDays().get(1).getMorning()));

		String trade = "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"tradeId\":\"77\",\"partnerid\":\"1900000109\","
				+ "\"prepayid\":\"wx201410272009395522657a690389285100\",\"noncestr\":\"5K8264ILTKCH16CQ\",\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2\"}}";
		TradeResultEntity t = JacksonUtil.getInstance().readValue(trade, TradeResultEntity.class);
		assertEquals("77", t.getData().getTradeId());
		assertEquals("1412000000", t.getData().getTimestamp());
		// tn is absent here and comes back null. Defaults therefore differ by field: freight and
		// vipPrice give "0", tn gives null.
		assertNull(t.getData().getTn());
	}

	@Test
	public void malformedOrMissingAnswerGivesNull() {
		JacksonUtil json = JacksonUtil.getInstance();
		// Four different failures: an HTML error page, JSON cut off inside an array, an empty
		// string and null. All four are expected to give null, so callers must check the result
		// before calling getCode.
		assertNull(json.readValue("<html>502 Bad Gateway</html>", OrderListResultEntity.class));
		assertNull(json.readValue("{\"code\":\"200\",\"data\":{\"list\":[", OrderListResultEntity.class));
		assertNull(json.readValue("", TradeResultEntity.class));
		assertNull(json.readValue(null, TradeResultEntity.class));
	}
}
