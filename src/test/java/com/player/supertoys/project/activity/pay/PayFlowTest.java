package com.player.supertoys.project.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.account.BillActivity;
import com.player.supertoys.project.activity.account.DiscountExchangeActivity;
import com.player.supertoys.project.activity.account.MemberActivity;
import com.player.supertoys.project.activity.account.MessageActivity;
import com.player.supertoys.project.activity.order.Shop;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.view.ultimate.UltimateViewAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	@BeforeClass
	public static void server() throws Exception {
		TestServer.start();
	}

	@Before
	public void user() throws Exception {
		Shop.signIn();
		BaseConstant.BALANCE = "0";
	}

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
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals("1250", pay.getStringExtra("payFee"));
		assertEquals("0", pay.getStringExtra("tradeType"));
	}

	@Test
	public void alipayReachesTheUnpaidPath() throws Exception {
		final PaySelectActivity a = openRecharge("1000");
		Shop.click(a.findViewById(R.id.toy_ui_pay_select_zfb_layout));
		final String error = a.getString(R.string.toy_pay_error);
		Shop.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", BaseConstant.BALANCE);
	}

	@Test
	public void wechatPayLeavesTheRechargeUnpaid() throws Exception {
		PaySelectActivity a = openRecharge("1000");
		Shop.click(a.findViewById(R.id.toy_ui_pay_select_wx_layout));
		Shop.waitUntil(() -> true);
		assertEquals("0", BaseConstant.BALANCE);
		assertTrue(!a.isFinishing());
	}

	@Test
	public void unionPayCancelledAnswerIsShown() throws Exception {
		final PaySelectActivity a = openRecharge("1000");
		Shop.click(a.findViewById(R.id.toy_ui_pay_select_yl_layout));
		Shop.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		Intent payIntent = shadowOf(a).getNextStartedActivityForResult().intent;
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
		BaseConstant.BACKDEPOSIT = "0";
		DepositActivity a = Robolectric.buildActivity(DepositActivity.class).setup().get();
		Shop.click(a.backBtn);
		assertEquals(a.getString(R.string.toy_tip32), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void couponCodeIsExchanged() throws Exception {
		final DiscountExchangeActivity a = Robolectric.buildActivity(DiscountExchangeActivity.class).setup().get();
		a.numText.setText("PKG30");
		Shop.click(a.submitBtn);
		final String ok = a.getString(R.string.toy_tip_success4);
		Shop.waitUntil(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void billsAndMessagesAreShownAndAMessageIsMarkedRead() throws Exception {
		final BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
		Shop.waitUntil(() -> bills.viewPager.getAdapter().getCount() == 3);
		final MessageActivity m = Robolectric.buildActivity(MessageActivity.class).setup().get();
		Shop.waitUntil(() -> ((UltimateViewAdapter) m.ultimateRecyclerView.mRecyclerView.getAdapter()).getAdapterItemCount() > 0);
		m.setReadState(0);
		Shop.waitUntil(() -> "1".equals(Shop.post(BaseConstant.MESSAGELIST, "pageNo", "1", "pageSize", 15)
				.path("data").path("list").get(0).path("readFlag").asText()));
	}

	@Test
	public void memberCenterShowsTheStoredUser() throws Exception {
		SharedUtil.saveUserInfo(Shop.ctx(), Shop.post(BaseConstant.USERINFO).toString());
		MemberActivity a = Robolectric.buildActivity(MemberActivity.class).setup().get();
		assertTrue(a.gradeText.getText().length() > 0);
	}
}
