/*
 * Follows orders from cart to payment screen, then through listing, cancelling, deleting,
 * evaluation, logistics, rebooking and renewal. Before each test the Shop helper creates a fresh
 * signed-in user and sets up address, cart and payment through the app's own HTTP code. Screens
 * are built from intents with Robolectric and polled with Shop.waitUntil until their server data
 * shows. detail reads the order straight from the server, so on-screen state and server state can
 * be compared. Prices come back as strings in hundredths, so 80.00 is checked as "8000". The
 * evaluation test moves the server clock and restores it in a finally block.
 */
package com.player.supertoys.project.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fasterxml.jackson.databind.JsonNode;
import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.account.DiscountChooseActivity;
import com.player.supertoys.project.activity.home.Rows;
import com.player.supertoys.project.adapter.FragmentOrderAdapter;
import com.player.supertoys.project.fragment.OrderFragment;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.order.OrderListEntity;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.view.PickerView;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
	/**
	 * Started once for the class. Users still differ per test because signIn registers a new phone
	 * each time.
	 */
	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	private String tel;

	@Before
	public void user() throws Exception {
		// A new user per test keeps one test's cart, address and orders out of the next.
		tel = Shop.signIn();
	}

	static OrderListEntity detail(String orderId) throws Exception {
		// Posts orderId to ORDERDETAIL and maps the "data" node into OrderListEntity with the
		// app's Jackson instance. Tests call it again after each change to read the server's
		// current state.
		JsonNode d = Shop.post(BaseConstant.ORDERDETAIL, "orderId", orderId).path("data");
		return JacksonUtil.getInstance().readValue(d.toString(), OrderListEntity.class);
	}

	@Test
	public void orderWithoutAddressIsRefusedWithTheAppMessage() throws Exception {
		SubmitOrderActivity a = Shop.openSubmit();
		// The cart is filled but no address was added, so submit is refused with toy_tip_order1.
		Shop.click(a.submitBtn);
		assertEquals(a.getString(R.string.toy_tip_order1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderBelowTheMinimumAmountIsRefusedWithTheShortfall() throws Exception {
		SubmitOrderActivity a = Shop.fillOrder("7");
		Shop.click(a.submitBtn);
		// 7 days at 2.50 is 17.50, which is 32.50 short of the 50.00 minimum. The toast names that
		// shortfall, and no payment screen is started.
		assertEquals("还差￥32.50起送", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(a).peekNextStartedActivity());
	}

	@Test
	public void cartGoodsBecomeAnOrderWithAddressDaysAndServerTotal() throws Exception {
		Intent pay = Shop.submitOrder();
		OrderListEntity order = detail(pay.getStringExtra("orderId"));
		assertNotNull(order.getAddress());
		assertEquals("20", order.getShopDay());
		// 20 days at 2.50 plus 30.00 freight, the same on the form and at the server
		assertEquals("8000", pay.getStringExtra("payFee"));
		assertEquals("8000", order.getTotalPrice());
		// After the order is placed, the server's cart list is empty.
		assertEquals(0, Shop.post(BaseConstant.CARTLIST, "pageNo", "1", "pageSize", "15").path("data").path("list").size());
	}

	/** The rows of an order list tab, or -1 before the tab's page is made. */
	static int rows(OrderListActivity list, int tab) {
		OrderFragment f = (OrderFragment) ((FragmentOrderAdapter) list.viewPager.getAdapter()).getItem(tab);
		// Callers wait for rows(...) == n, so a tab whose page is not yet made keeps them waiting,
		// since -1 never equals a row count.
		return f.ultimateRecyclerView == null ? -1 : Rows.count(f.ultimateRecyclerView.mRecyclerView);
	}

	static String rowText(OrderListActivity list, int tab, int id) {
		OrderFragment f = (OrderFragment) ((FragmentOrderAdapter) list.viewPager.getAdapter()).getItem(tab);
		// Always reads row 0, so callers use it only when the tab holds a single row.
		return Rows.text(f.ultimateRecyclerView.mRecyclerView, 0, id);
	}

	@Test
	public void orderListShowsTheOrderUnderItsStateAndDetailCancelsAndDeletesIt() throws Exception {
		final String orderId = Shop.submitOrder().getStringExtra("orderId");
		String num = detail(orderId).getOrderNum();
		// Type 1 opens the order list on tab 1, the unpaid tab.
		Intent unpaid = new Intent(Shop.ctx(), OrderListActivity.class).putExtra(BaseConstant.INTENT_TYPE, 1);
		final OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, unpaid).setup().get();
		Shop.waitUntil(() -> rows(list, 1) == 1);
		assertEquals(num, rowText(list, 1, R.id.toy_adapter_order_num));
		assertEquals("待付款", rowText(list, 1, R.id.toy_adapter_order_state));

		Intent intent = new Intent(Shop.ctx(), OrderDetailActivity.class).putExtra(BaseConstant.INTENT_ID, orderId);
		final OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		// The detail loads from the server. Waiting for numText makes sure the cancel acts on the
		// loaded order.
		Shop.waitUntil(() -> d.numText.getText().length() > 0);
		Shop.click(d.cancelText);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Cancelling asks for confirmation in the app's sure window; base_pop_sure_item2 confirms
		// it.
		Shop.click(pop.getContentView().findViewById(R.id.base_pop_sure_item2));
		// Status "0" is the state a fresh order has, as the renewal test also checks. The test
		// waits for the server to leave it, then expects "18", the status the finished tab shows
		// as cancelled.
		Shop.waitUntil(() -> !"0".equals(detail(orderId).getStatus()));
		assertEquals("18", detail(orderId).getStatus());
		// the detail's broadcast reloads the tabs: the order leaves the unpaid tab for the finished one
		Shop.waitUntil(() -> rows(list, 1) == 0);
		// Selecting tab 4 gets its page made and loaded, so its rows can be polled.
		list.viewPager.setCurrentItem(4);
		Shop.waitUntil(() -> rows(list, 4) == 1);
		assertEquals(num, rowText(list, 4, R.id.toy_adapter_order_num));
		assertEquals("已取消", rowText(list, 4, R.id.toy_adapter_order_state));

		// The delete button appears only once the detail shows the cancelled order, so it is
		// waited for before the click.
		Shop.waitUntil(() -> d.deleteText.getVisibility() == View.VISIBLE);
		Shop.click(d.deleteText);
		pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Shop.click(pop.getContentView().findViewById(R.id.base_pop_sure_item2));
		Shop.waitUntil(() -> d.isFinishing());
		// Deleting closes the detail screen and empties tab 4. The server's full order list, type
		// 0, is then empty as well.
		Shop.waitUntil(() -> rows(list, 4) == 0);
		assertEquals(0, Shop.post(BaseConstant.ORDERLIST, "pageNo", "1", "pageSize", "15", "type", "0")
				.path("data").path("list").size());
	}

	/**
	 * NATIVE graphics mode makes Robolectric really decode the picked PNG, so the image view gets
	 * a drawable to check.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void evaluationOfReceivedToysIsSent() throws Exception {
		String orderId = Shop.submitOrder().getStringExtra("orderId");
		// Pays the order from the balance a prepaid card gives, so it moves past the unpaid state
		// before the clock advances.
		Shop.payFromBalance(tel, orderId, "6688100000000003");
		// two days on, the toys booked for tomorrow have been delivered
		TestServer.server.passDays(2);
		// The finally block moves the server clock back two days whatever happens, since later
		// tests in the class share the server.
		try {
			CartListEntity goods = detail(orderId).getGoodsList().get(0);
			Intent intent = new Intent(Shop.ctx(), EvaluateEditActivity.class)
					.putExtra(BaseConstant.INTENT_ID, orderId).putExtra(BaseConstant.INTENT_CONTENT, goods);
			final EvaluateEditActivity a = Robolectric.buildActivity(EvaluateEditActivity.class, intent).setup().get();
			a.starBar.setRating(4);
			a.contentText.setText("好玩");
			// a picture picked from the gallery is shown beside the add button
			a.addBtn.performClick();
			// The add button starts a gallery pick. Its answer is the app's logo file in the
			// source tree, read relative to the working directory.
			shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/app_logo2.png"))));
			assertNotNull(((ImageView) a.imgsLayout.getChildAt(0)).getDrawable());
			Shop.click(a.findViewById(R.id.toy_ui_eva_edit_submit));
			Shop.waitUntil(() -> a.isFinishing());
			assertEquals(a.getString(R.string.toy_eva_edit_success), ShadowToast.getTextOfLatestToast());
			// the evaluate screen opened again on the order shows the toy as evaluated
			Intent again = new Intent(Shop.ctx(), OrderEvaluateActivity.class).putExtra(BaseConstant.INTENT_CONTENT, detail(orderId));
			OrderEvaluateActivity list = Robolectric.buildActivity(OrderEvaluateActivity.class, again).setup().get();
			// The evaluate list is built from a fresh detail, so its first row's option text
			// reflects the server's record of the evaluation.
			assertEquals(a.getString(R.string.toy_eva_done), Rows.text(list.ultimateRecyclerView.mRecyclerView, 0, R.id.toy_adapter_order_eva_opt));
		} finally {
			TestServer.server.passDays(-2);
		}
	}

	@Test
	public void evaluationWithoutTextIsRefused() throws Exception {
		// The screen gets only the ID "1" and an empty CartListEntity. The test checks just the
		// toast for a missing text with a rating set.
		Intent intent = new Intent(Shop.ctx(), EvaluateEditActivity.class)
				.putExtra(BaseConstant.INTENT_ID, "1").putExtra(BaseConstant.INTENT_CONTENT, new CartListEntity());
		EvaluateEditActivity a = Robolectric.buildActivity(EvaluateEditActivity.class, intent).setup().get();
		a.starBar.setRating(3);
		Shop.click(a.findViewById(R.id.toy_ui_eva_edit_submit));
		assertEquals(a.getString(R.string.toy_eva_edit_tip2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logisticsAreListed() throws Exception {
		String orderId = Shop.submitOrder().getStringExtra("orderId");
		Intent intent = new Intent(Shop.ctx(), OrderLogisticActivity.class)
				.putExtra(BaseConstant.INTENT_ID, orderId).putExtra(BaseConstant.INTENT_CONTENT, "N1");
		// fifteen delivery day changes: with the submit entry, one more than a page of fifteen
		for (int i = 0; i < 15; i++) {
			// Each call moves the booking day to two days ahead (86400000 ms a day) and adds one
			// logistics entry. With the submit entry that makes 16 in all.
			Shop.post(BaseConstant.ORDEREDITTIME, "orderId", orderId, "bookingDay", "" + (System.currentTimeMillis() + 2 * 86400000L), "bookingTime", "1");
		}
		final OrderLogisticActivity a = Robolectric.buildActivity(OrderLogisticActivity.class, intent).setup().get();
		final UltimateViewAdapter adapter = (UltimateViewAdapter) a.ultimateRecyclerView.mRecyclerView.getAdapter();
		// The first page holds PAGER_COUNT entries. Scrolling to the end must then load the
		// sixteenth.
		Shop.waitUntil(() -> adapter.getAdapterItemCount() == BaseConstant.PAGER_COUNT);
		a.ultimateRecyclerView.mRecyclerView.scrollBy(0, 100000);
		Shop.waitUntil(() -> adapter.getAdapterItemCount() == 16);
	}

	@Test
	public void bookingTimeIsChanged() throws Exception {
		final String orderId = Shop.submitOrder().getStringExtra("orderId");
		String before = detail(orderId).getStartDay();
		Intent intent = new Intent(Shop.ctx(), OrderRebookActivity.class)
				.putExtra(BaseConstant.INTENT_TYPE, "1").putExtra(BaseConstant.INTENT_CONTENT, detail(orderId));
		final OrderRebookActivity a = Robolectric.buildActivity(OrderRebookActivity.class, intent).setup().get();
		Shop.waitUntil(() -> a.orderText.getText().length() > 0);
		Shop.click(a.monthText);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((PickerView) pop.getContentView().findViewById(R.id.toy_pop_single_picker1)).moveHeadToTail();
		// moveHeadToTail above moves the picker to its next month before confirming. The assertion
		// below checks that this pushed the start day later.
		Shop.click(pop.getContentView().findViewById(R.id.toy_pop_picker_sure));
		Shop.click(a.submitBtn);
		Shop.waitUntil(() -> a.isFinishing());
		assertTrue(Long.parseLong(detail(orderId).getStartDay()) > Long.parseLong(before));
	}

	@Test
	public void renewedGoodsAreOrderedAgain() throws Exception {
		String orderId = Shop.submitOrder().getStringExtra("orderId");
		Intent intent = new Intent(Shop.ctx(), OrderRenewActivity.class).putExtra(BaseConstant.INTENT_ID, orderId);
		final OrderRenewActivity a = Robolectric.buildActivity(OrderRenewActivity.class, intent).setup().get();
		// The adapter is set only after the renewable goods load, so both its presence and a
		// non-empty group count are awaited.
		Shop.waitUntil(() -> a.expandableListView.getExpandableListAdapter() != null
				&& a.expandableListView.getExpandableListAdapter().getGroupCount() > 0);
		// Builds group 0's row straight from the adapter to reach its checkbox without laying the
		// list out.
		View check = a.expandableListView.getExpandableListAdapter().getGroupView(0, false, null, a.expandableListView)
				.findViewById(R.id.toy_adapter_renew_group_checkBox);
		// the goods come ticked but the button waits for a choice: untick and tick again
		assertTrue(check.isSelected());
		assertFalse(a.submitBtn.isEnabled());
		Shop.click(check);
		Shop.click(check);
		// The renew screen starts an order form with the chosen goods. That form is opened, given
		// a 20-day term and submitted like a cart order.
		Shop.click(a.submitBtn);
		// the chosen goods go to the order form as a new order of their own
		Intent pay = Shop.submit(Shop.fill(Shop.open(shadowOf(a).getNextStartedActivity()), "20"));
		OrderListEntity renewed = detail(pay.getStringExtra("orderId"));
		// The renewed order is a separate new order in the fresh state "0", with the original
		// order's first goods.
		assertEquals("0", renewed.getStatus());
		assertEquals("20", renewed.getShopDay());
		assertEquals(detail(orderId).getGoodsList().get(0).getGoodsId(), renewed.getGoodsList().get(0).getGoodsId());
	}

	@Test
	public void chosenCouponIsTakenOffTheOrder() throws Exception {
		// A 30-day term at 2.50 a day comes to 75.00 before coupon and freight.
		SubmitOrderActivity a = Shop.fillOrder("30");
		Shop.click(a.findViewById(R.id.toy_ui_submit_order_discount_layout));
		Intent choose = shadowOf(a).getNextStartedActivity();
		final DiscountChooseActivity c = Robolectric.buildActivity(DiscountChooseActivity.class, choose).setup().get();
		Shop.waitUntil(() -> Rows.count(c.ultimateRecyclerView.mRecyclerView) > 0);
		// Clicking the first coupon's content layout chooses it. The choice returns to the order
		// form through the result code and intent passed on below.
		Shop.click(Rows.row(c.ultimateRecyclerView.mRecyclerView, 0).findViewById(R.id.toy_adapter_discount_content_layout));
		shadowOf(a).receiveResult(choose, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		Intent pay = Shop.submit(a);
		// 30 days at 2.50, less the 20.00 new-user coupon, plus 30.00 freight
		assertEquals("8500", pay.getStringExtra("payFee"));
		assertEquals("8500", detail(pay.getStringExtra("orderId")).getTotalPrice());
	}
}
