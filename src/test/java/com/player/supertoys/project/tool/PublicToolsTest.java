/*
 * Checks PublicTools against fixed cases: amounts given as strings in fen become yuan text, cart
 * entries are summed into fees split by goods type, and relative image paths get the image host.
 * The image case reads BaseConstant, so it relies on startServer having set the host properties
 * once before that class was loaded.
 */
package com.player.supertoys.project.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.util.BaseConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 金额按“分”换算的规则，以及订单费用的分类汇总
 */
@RunWith(RobolectricTestRunner.class)
public class PublicToolsTest {

	/**
	 * JUnit runs this once, before the first test method of the class.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// BaseConstant 读取主机的属性要在它加载前设好
		TestServer.start();
	}

	@Test
	public void moneyIsFenShownAsYuan() {
		// Fen become yuan with two decimals: 1250 gives 12.50, and 5 gives 0.05, so the leading
		// zeros are kept.
		assertEquals("12.50", PublicTools.formatMoneyPoint("1250"));
		assertEquals("0.05", PublicTools.formatMoneyPoint("5"));
		assertEquals("0.00", PublicTools.formatMoneyPoint("0"));
		// 优惠券面值：整元不带小数，"0" 用来判断有无抵扣
		assertEquals("10", PublicTools.formatPoint2Inte("1000"));
		// Unlike formatMoneyPoint, trailing zeros are dropped: 1050 gives 10.5, not 10.50.
		assertEquals("10.5", PublicTools.formatPoint2Inte("1050"));
		assertEquals("0", PublicTools.formatPoint2Inte("0"));
		assertTrue(PublicTools.showPay("100"));
		assertFalse(PublicTools.showPay("0"));
		assertFalse(PublicTools.showPay(null));
	}

	@Test
	public void unitFeeUsesDiscountTimesCountSplitByPackage() {
		List<CartListEntity> list = new ArrayList<CartListEntity>();
		list.add(item("1", "800", "600", "2"));   // 套餐，折扣价 600 × 2
		list.add(item("2", "500", "", "1"));      // 多规格，无折扣 500 × 1
		list.add(item("2", "300", "null", "3"));  // "" + null 拼出的 "null" 也算无折扣
		assertArrayEquals(new int[] { 2600, 1200, 1400 }, PublicTools.calculateUnitFee(list));
		assertEquals(6, PublicTools.calculateCount(list));
	}

	@Test
	public void relativeImageUrlsGetTheImageHost() {
		assertEquals(BaseConstant.SERVICE_HOST_IP_LAN_IMG + "/img/a.jpg", PublicTools.judgeImageUrl("/img/a.jpg"));
		assertEquals("https://cdn.example/a.jpg", PublicTools.judgeImageUrl("https://cdn.example/a.jpg"));
	}

	/**
	 * Sets only goods type, price, discount price and count, so every other field keeps the
	 * entity's default.
	 */
	private static CartListEntity item(String type, String price, String discount, String count) {
		CartListEntity entity = new CartListEntity();
		entity.setGoodsType(type);
		entity.setPrice(price);
		entity.setDiscountPrice(discount);
		entity.setShopCount(count);
		return entity;
	}
}
