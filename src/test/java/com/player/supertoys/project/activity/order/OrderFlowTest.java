package com.player.supertoys.project.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.fasterxml.jackson.databind.JsonNode;
import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.pay.PaySelectActivity;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.cart.CartResultEntity;
import com.player.supertoys.project.model.cart.CartsDataEntity;
import com.player.supertoys.project.model.order.OrderListEntity;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.PickerView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	@Before
	public void user() throws Exception {
		Shop.signIn();
	}

	private SubmitOrderActivity openSubmit() throws Exception {
		CartResultEntity cart = JacksonUtil.getInstance().readValue(Shop.fillCart().toString(), CartResultEntity.class);
		CartsDataEntity carts = new CartsDataEntity();
		carts.setList(cart.getData().getList());
		Intent intent = new Intent(Shop.ctx(), SubmitOrderActivity.class)
				.putExtra(BaseConstant.INTENT_TYPE, "1").putExtra(BaseConstant.INTENT_CONTENT, carts);
		final SubmitOrderActivity a = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
		Shop.waitUntil(() -> a.rentTipText.getText().length() > 0);
		return a;
	}

	/** Scrolls the open picker until its choice starts with the given text (null: keep the first), then confirms. */
	private static void pick(String prefix) throws Exception {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		PickerView picker = (PickerView) pop.getContentView().findViewById(R.id.toy_pop_single_picker1);
		while (prefix != null && !picker.getSelectContent().startsWith(prefix)) {
			picker.moveHeadToTail();
		}
		Shop.click(pop.getContentView().findViewById(R.id.toy_pop_picker_sure));
		Shop.waitUntil(() -> true);
	}

	/** Fills the form with an address, the first delivery day and the given rent term, and presses submit. */
	private SubmitOrderActivity fillAndSubmit(String term) throws Exception {
		Shop.addAddress();
		final SubmitOrderActivity a = openSubmit();
		Shop.click(a.sendTimeText);
		pick(null);
		Shop.click(a.rentDayText);
		pick(term);
		Shop.click(a.submitBtn);
		return a;
	}

	/** Submits an order from the cart through the app's order form, answers its id. */
	static String submitOrder(OrderFlowTest t) throws Exception {
		// 30 days of the first goods (2.50 a day) reach the shop's 50.00 minimum order amount
		final SubmitOrderActivity a = t.fillAndSubmit("30");
		Shop.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
		return pay.getStringExtra("orderId");
	}

	static OrderListEntity detail(String orderId) throws Exception {
		JsonNode d = Shop.post(BaseConstant.ORDERDETAIL, "orderId", orderId).path("data");
		return JacksonUtil.getInstance().readValue(d.toString(), OrderListEntity.class);
	}

	@Test
	public void orderWithoutAddressIsRefusedWithTheAppMessage() throws Exception {
		SubmitOrderActivity a = openSubmit();
		Shop.click(a.submitBtn);
		assertEquals(a.getString(R.string.toy_tip_order1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderBelowTheMinimumAmountIsRefusedWithTheShortfall() throws Exception {
		SubmitOrderActivity a = fillAndSubmit("7");
		assertEquals("还差￥32.50起送", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(a).peekNextStartedActivity());
	}

	@Test
	public void cartGoodsBecomeAnOrderWithAddressDaysAndServerTotal() throws Exception {
		String orderId = submitOrder(this);
		OrderListEntity order = detail(orderId);
		assertNotNull(order.getAddress());
		assertTrue(Integer.parseInt(order.getShopDay()) > 0);
		assertTrue(Integer.parseInt(order.getTotalPrice()) > 0);
	}

	@Test
	public void orderListShowsTheOrderAndDetailCancelsIt() throws Exception {
		final String orderId = submitOrder(this);
		final OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		Shop.waitUntil(() -> list.viewPager.getAdapter().getCount() == 5);

		Intent intent = new Intent(Shop.ctx(), OrderDetailActivity.class).putExtra(BaseConstant.INTENT_ID, orderId);
		final OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		Shop.waitUntil(() -> d.numText.getText().length() > 0);
		Shop.click(d.cancelText);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Shop.click(Shop.findByIdName(pop.getContentView(), "sure"));
		Shop.waitUntil(() -> !"0".equals(detail(orderId).getStatus()));
		assertEquals("18", detail(orderId).getStatus());
	}

	@Test
	public void evaluationIsSentAndMarksTheGoods() throws Exception {
		String orderId = submitOrder(this);
		CartListEntity goods = detail(orderId).getGoodsList().get(0);
		Intent intent = new Intent(Shop.ctx(), EvaluateEditActivity.class)
				.putExtra(BaseConstant.INTENT_ID, orderId).putExtra(BaseConstant.INTENT_CONTENT, goods);
		final EvaluateEditActivity a = Robolectric.buildActivity(EvaluateEditActivity.class, intent).setup().get();
		a.starBar.setRating(4);
		a.contentText.setText("好玩");
		Shop.click(a.findViewById(R.id.toy_ui_eva_edit_submit));
		Shop.waitUntil(() -> a.isFinishing());
		assertEquals(a.getString(R.string.toy_eva_edit_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void evaluationWithoutTextIsRefused() throws Exception {
		Intent intent = new Intent(Shop.ctx(), EvaluateEditActivity.class)
				.putExtra(BaseConstant.INTENT_ID, "1").putExtra(BaseConstant.INTENT_CONTENT, new CartListEntity());
		EvaluateEditActivity a = Robolectric.buildActivity(EvaluateEditActivity.class, intent).setup().get();
		a.starBar.setRating(3);
		Shop.click(a.findViewById(R.id.toy_ui_eva_edit_submit));
		assertEquals(a.getString(R.string.toy_eva_edit_tip2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logisticsAreListed() throws Exception {
		String orderId = submitOrder(this);
		Intent intent = new Intent(Shop.ctx(), OrderLogisticActivity.class)
				.putExtra(BaseConstant.INTENT_ID, orderId).putExtra(BaseConstant.INTENT_CONTENT, "N1");
		final OrderLogisticActivity a = Robolectric.buildActivity(OrderLogisticActivity.class, intent).setup().get();
		Shop.waitUntil(() -> ((UltimateViewAdapter) a.ultimateRecyclerView.mRecyclerView.getAdapter()).getAdapterItemCount() > 0);
	}

	@Test
	public void bookingTimeIsChanged() throws Exception {
		final String orderId = submitOrder(this);
		Intent intent = new Intent(Shop.ctx(), OrderRebookActivity.class)
				.putExtra(BaseConstant.INTENT_TYPE, "1").putExtra(BaseConstant.INTENT_CONTENT, detail(orderId));
		final OrderRebookActivity a = Robolectric.buildActivity(OrderRebookActivity.class, intent).setup().get();
		Shop.waitUntil(() -> true);
		Shop.click(a.monthText);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Shop.click(Shop.findByIdName(pop.getContentView(), "sure"));
		Shop.click(a.submitBtn);
		Shop.waitUntil(() -> a.isFinishing());
		assertNotNull(detail(orderId).getStartDay());
	}

	@Test
	public void renewGoodsAreListed() throws Exception {
		String orderId = submitOrder(this);
		Intent intent = new Intent(Shop.ctx(), OrderRenewActivity.class).putExtra(BaseConstant.INTENT_ID, orderId);
		final OrderRenewActivity a = Robolectric.buildActivity(OrderRenewActivity.class, intent).setup().get();
		Shop.waitUntil(() -> a.expandableListView.getExpandableListAdapter() != null
				&& a.expandableListView.getExpandableListAdapter().getGroupCount() > 0);
	}
}
