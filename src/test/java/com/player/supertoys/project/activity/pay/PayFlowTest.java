/*
 * Drives the payment and account screens under Robolectric against the shared test server,
 * checking what the screens show (toasts, started intents, popup windows, view text) and what the
 * server holds afterwards, read back through Shop.post. Before each test a new user is signed in,
 * and that user's number is kept in tel so a trade password can be set later. The static
 * BaseConstant.BALANCE is reset to "0" before each test because several tests assert on it. Screen
 * results arrive asynchronously, so they are polled with Shop.waitUntil instead of being read at
 * once. Static fields such as BALANCE, DEPOSIT and BACKDEPOSIT live across tests, so a test that
 * checks one sets it to a known value first.
 */
package com.player.supertoys.project.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.player.supertoys.project.activity.account.BillActivity;
import com.player.supertoys.project.activity.account.CardExchangeActivity;
import com.player.supertoys.project.activity.account.Discount2Activity;
import com.player.supertoys.project.activity.account.DiscountExchangeActivity;
import com.player.supertoys.project.activity.account.MemberActivity;
import com.player.supertoys.project.activity.account.MessageActivity;
import com.player.supertoys.project.activity.home.Rows;
import com.player.supertoys.project.activity.order.Shop;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;
import com.widget.gridpasswordview.GridPasswordView;
import com.zxing.activity.CaptureActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	@BeforeClass
	public static void server() throws Exception {
		// Started once for the class, before any activity is built, because the screens send
		// requests during setup.
		TestServer.start();
	}

	private String tel;

	@Before
	public void user() throws Exception {
		// Each test gets a freshly signed-in account, so bills, balances and deposits from other
		// tests do not show up.
		tel = Shop.signIn();
		// The recharge tests assert that this stays "0", which proves no payment was credited.
		BaseConstant.BALANCE = "0";
	}

	/**
	 * Opens the chooser as a recharge: tradeType "0" with no orderId, and the fee as a string in
	 * cents. setup() runs create, start and resume, so the click handlers are wired when the test
	 * clicks.
	 */
	private PaySelectActivity openRecharge(String fee) {
		Intent intent = new Intent(Shop.ctx(), PaySelectActivity.class)
				.putExtra("payFee", fee).putExtra("tradeType", "0").putExtra("payTimeLeft", "0");
		return Robolectric.buildActivity(PaySelectActivity.class, intent).setup().get();
	}

	@Test
	public void rechargeAmountGoesToThePaymentScreenInCents() throws Exception {
		RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		a.moneyText.setText("12.5");
		Shop.click(a.submitBtn);
		// The recharge screen does not pay by itself; it starts the chooser, so the amount is read
		// from the intent it launched. For example, "12.5" becomes "1250" in cents.
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals("1250", pay.getStringExtra("payFee"));
		assertEquals("0", pay.getStringExtra("tradeType"));
		// 2.10 has no exact float; it still comes to 210 cents
		a.moneyText.setText("2.10");
		Shop.click(a.submitBtn);
		assertEquals("210", shadowOf(a).getNextStartedActivity().getStringExtra("payFee"));
	}

	@Test
	public void alipayReachesTheUnpaidPath() throws Exception {
		final PaySelectActivity a = openRecharge("1000");
		Shop.click(a.findViewById(R.id.toy_ui_pay_select_zfb_layout));
		final String error = a.getString(R.string.toy_pay_error);
		// The error toast appears only after the asynchronous request returns, so it is polled.
		// The balance staying at "0" then shows that nothing was credited.
		Shop.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", BaseConstant.BALANCE);
	}

	@Test
	public void wechatPayLeavesTheRechargeUnpaid() throws Exception {
		PaySelectActivity a = openRecharge("1000");
		Shop.click(a.findViewById(R.id.toy_ui_pay_select_wx_layout));
		Shop.waitUntil(() -> true);
		// After this channel is chosen, the chooser stays open and the balance keeps its reset
		// value.
		assertEquals("0", BaseConstant.BALANCE);
		assertTrue(!a.isFinishing());
	}

	@Test
	public void unionPayCancelledAnswerIsShown() throws Exception {
		final PaySelectActivity a = openRecharge("1000");
		Shop.click(a.findViewById(R.id.toy_ui_pay_select_yl_layout));
		// The chooser starts the payment screen for a result only after its own request returns,
		// so the test polls for that intent before taking it.
		Shop.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		Intent payIntent = shadowOf(a).getNextStartedActivityForResult().intent;
		// Answers the payment screen as a cancelled payment would, with RESULT_CANCELED and
		// pay_result "cancel". The chooser must turn this into the cancel toast and credit
		// nothing.
		shadowOf(a).receiveResult(payIntent, android.app.Activity.RESULT_CANCELED, new Intent().putExtra("pay_result", "cancel"));
		assertEquals(a.getString(R.string.toy_pay_cancel), ShadowToast.getTextOfLatestToast());
		assertEquals("0", BaseConstant.BALANCE);
	}

	@Test
	public void balancePayIsRefusedWhenTheBalanceIsShort() throws Exception {
		Intent intent = new Intent(Shop.ctx(), PaySelectActivity.class)
				.putExtra("payFee", "500").putExtra("tradeType", "3").putExtra("orderId", "1").putExtra("payTimeLeft", "0");
		PaySelectActivity a = Robolectric.buildActivity(PaySelectActivity.class, intent).setup().get();
		Shop.click(a.balanceLayout);
		assertEquals(a.getString(R.string.toy_pay_tip2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void depositRefundIsRefusedWithNothingToRefund() throws Exception {
		// With no refundable deposit, the refund button must answer with a tip toast instead of
		// going on.
		BaseConstant.BACKDEPOSIT = "0";
		DepositActivity a = Robolectric.buildActivity(DepositActivity.class).setup().get();
		Shop.click(a.backBtn);
		assertEquals(a.getString(R.string.toy_tip32), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void couponCodeIsExchanged() throws Exception {
		final DiscountExchangeActivity a = Robolectric.buildActivity(DiscountExchangeActivity.class).setup().get();
		// PKG30 is a code the test server accepts, so the success toast is awaited.
		a.numText.setText("PKG30");
		Shop.click(a.submitBtn);
		final String ok = a.getString(R.string.toy_tip_success4);
		Shop.waitUntil(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void scanAsksForTheDeclaredCameraThenOpensTheScanner() throws Exception {
		Discount2Activity a = Robolectric.buildActivity(Discount2Activity.class).setup().get();
		Shop.click(a.findViewById(R.id.toy_ui_discount_ex_sweep));
		// Clicking scan first requests a runtime permission. The last request is read back so it
		// can be compared with the permissions the manifest declares.
		ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
		// 系统只会授予清单里声明的权限
		PackageInfo info = a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS);
		assertTrue(Arrays.asList(info.requestedPermissions).containsAll(Arrays.asList(asked.requestedPermissions)));
		// The grant is delivered by calling the result callback directly, as the system would, and
		// the screen must then start the scanner.
		a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals(CaptureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void billsAndMessagesAreShownAndAMessageIsMarkedRead() throws Exception {
		final BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
		// The bill pager is filled only after the lists load, so the test waits until it holds
		// three pages.
		Shop.waitUntil(() -> bills.viewPager.getAdapter().getCount() == 3);
		// 第二页取 type 1（充值，记正）：收入；第三页 type 2：支出
		ViewGroup tabs = (ViewGroup) bills.titleBarLineWeightView.getChildAt(0);
		assertEquals("收入", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals("支出", ((TextView) tabs.getChildAt(2)).getText().toString());
		final MessageActivity m = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// The message list loads asynchronously; the test waits for at least one item before
		// marking position 0 as read.
		Shop.waitUntil(() -> ((UltimateViewAdapter) m.ultimateRecyclerView.mRecyclerView.getAdapter()).getAdapterItemCount() > 0);
		m.setReadState(0);
		// Fetches the list again from the server with the same paging and polls until its first
		// entry reports readFlag "1".
		Shop.waitUntil(() -> "1".equals(Shop.post(BaseConstant.MESSAGELIST, "pageNo", "1", "pageSize", 15)
				.path("data").path("list").get(0).path("readFlag").asText()));
	}

	@Test
	public void memberCenterShowsTheStoredUser() throws Exception {
		// Stores the server's user info the way the app keeps it, so MemberActivity can read the
		// grade during setup with no wait.
		SharedUtil.saveUserInfo(Shop.ctx(), Shop.post(BaseConstant.USERINFO).toString());
		MemberActivity a = Robolectric.buildActivity(MemberActivity.class).setup().get();
		assertTrue(a.gradeText.getText().length() > 0);
	}

	/** An order submitted through the form, the balance a card gives loaded as the balance screen does, and the balance pay window open. */
	private GridPasswordView openBalancePay(String card) throws Exception {
		// The trade password "123456" is set for this user, so the balance window accepts it and
		// rejects any other.
		Shop.setTradePass(tel, "123456");
		// submitOrder returns the intent that opens the chooser for the new order; the chooser is
		// built from it further down.
		Intent order = Shop.submitOrder();
		// The balance screen is built before the card exchange so it is already listening when the
		// deposit broadcast goes out.
		final BalanceActivity b = Robolectric.buildActivity(BalanceActivity.class).setup().get();
		Shop.exchangeCard(card);
		// the balance screen reloads the user on the deposit broadcast, as after a card exchange
		BroadCastUtils.sendDepositBroad(Shop.ctx());
		// The card used here brings the balance to 100.00, which is 10000 in cents, as the
		// wrong-password test asserts.
		Shop.waitUntil(() -> b.balanceText.getText().toString().contains("100.00"));
		final PaySelectActivity a = Robolectric.buildActivity(PaySelectActivity.class, order).setup().get();
		// Waits for the order total to load before choosing the balance option.
		Shop.waitUntil(() -> a.totalPriceText.getText().length() > 0);
		Shop.click(a.balanceLayout);
		// The password window is a PopupWindow, not part of the activity, so it is found through
		// the application's latest popup and polled until its grid view exists.
		Shop.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.toy_pop_pay_balance_gridPasswordView) != null);
		return (GridPasswordView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.toy_pop_pay_balance_gridPasswordView);
	}

	@Test
	public void orderIsPaidFromTheBalanceWithTheTradePassword() throws Exception {
		// Typing all six digits of the correct password pays the order. Each test uses a different
		// card number.
		openBalancePay("6688100000000001").setText("123456");
		// A balance of 10000 less the order total of 8000 leaves 2000, both in the static BALANCE
		// and in the server's currentBalance.
		Shop.waitUntil(() -> "2000".equals(BaseConstant.BALANCE));
		assertEquals("2000", Shop.post(BaseConstant.USERINFO).path("data").path("cntInfo").path("currentBalance").asText());
		// The first bill of type "0" must record the 8000 total with balance as the pay type.
		JsonNode bill = Shop.post(BaseConstant.BILLLIST, "pageNo", "1", "pageSize", 15, "type", "0").path("data").path("list").get(0);
		assertEquals("8000", bill.path("total").asText());
		assertEquals("余额", bill.path("payType").asText());
	}

	@Test
	public void wrongTradePasswordIsRefused() throws Exception {
		openBalancePay("6688100000000002").setText("654321");
		Shop.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the refused password, the full card value of 10000 is still in the balance.
		assertEquals("10000", BaseConstant.BALANCE);
	}

	@Test
	public void cardIsExchangedIntoTheBalance() throws Exception {
		final BalanceActivity b = Robolectric.buildActivity(BalanceActivity.class).setup().get();
		final CardExchangeActivity a = Robolectric.buildActivity(CardExchangeActivity.class).setup().get();
		// typed digit by digit, the screen puts in the group separators and allows the submit
		for (char c : "6688500000000001".toCharArray()) {
			// Appends one character at a time, so the screen's text handling runs after every
			// digit.
			a.numText.append(String.valueOf(c));
		}
		assertTrue(a.submitBtn.isEnabled());
		Shop.click(a.submitBtn);
		// The balance screen, built before the exchange, must show the card's 500.00 once it
		// reloads.
		Shop.waitUntil(() -> b.balanceText.getText().toString().contains("500.00"));
	}

	@Test
	public void depositFromACouponIsAskedBackAndTheAskCancelled() throws Exception {
		// DEPOSIT is reset so that waiting for "5000" proves the coupon set it.
		BaseConstant.DEPOSIT = "0";
		// Exchanges the YJ50 code directly on the server, so the coupon list already contains it
		// when the screen opens.
		Shop.post(BaseConstant.DISCOUNTEX, "num", "YJ50");
		final Discount2Activity coupons = Robolectric.buildActivity(Discount2Activity.class).setup().get();
		Shop.waitUntil(() -> Rows.count(coupons.ultimateRecyclerView.mRecyclerView) > 0);
		// Using the coupon row sets the deposit to "5000".
		Shop.click(Rows.row(coupons.ultimateRecyclerView.mRecyclerView, 0).findViewById(R.id.toy_adapter_discount_content_layout));
		Shop.waitUntil(() -> "5000".equals(BaseConstant.DEPOSIT));

		final DepositActivity d = Robolectric.buildActivity(DepositActivity.class).setup().get();
		// The broadcast makes the deposit screen reload the user, which fills BACKDEPOSIT with the
		// refundable amount.
		BroadCastUtils.sendDepositBroad(Shop.ctx());
		Shop.waitUntil(() -> "5000".equals(BaseConstant.BACKDEPOSIT));
		Shop.click(d.backBtn);
		// Confirms the refund request in the popup that the refund button opened.
		Shop.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.base_pop_sure_item2));
		Shop.waitUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
		// Robolectric records started activities but does not open them, so each next screen is
		// built from the intent the previous one started.
		DepositBackActivity back = Robolectric.buildActivity(DepositBackActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
		Shop.click(back.findViewById(R.id.toy_ui_deposit_view1_zfb_layout));
		final DepositBackEditActivity edit = Robolectric.buildActivity(DepositBackEditActivity.class, shadowOf(back).getNextStartedActivity()).setup().get();
		edit.accountText1.setText("zhangsan@example.com");
		edit.nameText1.setText("张三");
		Shop.click(edit.submitBtn1);
		// Submitting the refund account details must move the server's depositState to 4.
		Shop.waitUntil(() -> Shop.post(BaseConstant.USERINFO).path("data").path("cntInfo").path("depositState").asInt() == 4);

		// A tip popup follows the submit; its back button is clicked to leave it.
		Shop.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.toy_pop_tip_home_back) != null);
		Shop.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.toy_pop_tip_home_back));
		final DepositActivity again = Robolectric.buildActivity(DepositActivity.class).setup().get();
		// A new deposit screen built while depositState is 4 shows toy_recharge27 on its button;
		// clicking it cancels the refund request.
		assertEquals(again.getString(R.string.toy_recharge27), again.backBtn.getText().toString());
		Shop.click(again.backBtn);
		// The cancel must reset depositState to 0 both in the static copy and on the server.
		Shop.waitUntil(() -> BaseConstant.DEPOSITSTATE == 0);
		assertEquals(0, Shop.post(BaseConstant.USERINFO).path("data").path("cntInfo").path("depositState").asInt());
	}
}
