/*
 * Robolectric tests of the tabbed home screen, run against the stub server that TestServer starts.
 * Each test builds a fresh activity, drives it with clicks or direct calls, then uses waitFor
 * until the server's data reaches the views before checking adapters, which tab text is selected,
 * toasts, popups or started intents. Tab fragments are looked up by the tags "0" to "3". The
 * static cart count is reset before each test, and the private helpers search a view tree for the
 * first RecyclerView or ViewPager.
 */
package com.player.supertoys.project.activity;

import static com.player.supertoys.project.activity.login.LoginSteps.click;
import static com.player.supertoys.project.activity.login.LoginSteps.newTel;
import static com.player.supertoys.project.activity.login.LoginSteps.register;
import static com.player.supertoys.project.activity.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.account.Discount2Activity;
import com.player.supertoys.project.activity.home.ChoiceActivity;
import com.player.supertoys.project.activity.home.Rows;
import com.player.supertoys.project.activity.order.Shop;
import com.player.supertoys.project.activity.set.SetActivity;
import com.player.supertoys.project.fragment.CartFragment;
import com.player.supertoys.project.fragment.ChooseFragment;
import com.player.supertoys.project.fragment.HomeFragment2;
import com.player.supertoys.project.model.home2.HomeResultEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseHomeTabActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// TestServer.start() starts the server only when none exists yet, so every test class in
		// the JVM shares one server and its system properties.
		TestServer.start();
	}

	@Before
	public void resetCounts() {
		// CART_COUNT is static, so a count left by an earlier test would carry into the cart badge
		// checks.
		BaseConstant.CART_COUNT = 0;
	}

	private static BaseHomeTabActivity start() {
		return Robolectric.buildActivity(BaseHomeTabActivity.class).setup().get();
	}

	@Test
	public void homeShowsServerBannersAndSections() throws Exception {
		BaseHomeTabActivity home = start();
		// The home tab's fragment is registered under the tag "0".
		HomeFragment2 fragment = (HomeFragment2) home.getSupportFragmentManager().findFragmentByTag("0");
		// A filled banner pager means the home data has arrived, so the JSON read back through
		// SharedUtil can be compared with the views.
		waitFor(() -> pager(fragment.autoPageView).getAdapter().getCount() > 0);
		HomeResultEntity.HomeDataEntity data = JacksonUtil.getInstance()
				.readValue(SharedUtil.getHomeInfo(home), HomeResultEntity.class).getData();
		assertEquals(data.getBannerList().size(), pager(fragment.autoPageView).getAdapter().getCount());
		// three goods a page
		assertEquals((data.getSkuList().size() + 2) / 3, pager(fragment.skuPageView).getAdapter().getCount());
		// The same ceiling division applies to packages: 4 packages give (4 + 2) / 3 = 2 pages,
		// and 3 give 5 / 3 = 1.
		assertEquals((data.getPacList().size() + 2) / 3, pager(fragment.pkgPageView).getAdapter().getCount());
		assertTrue(home.naviText0.isSelected());
		assertEquals(home.getString(R.string.app_name), fragment.titleName.getText().toString());
	}

	@Test
	public void themeTileListsOnlyItsTheme() throws Exception {
		BaseHomeTabActivity home = start();
		HomeFragment2 fragment = (HomeFragment2) home.getSupportFragmentManager().findFragmentByTag("0");
		// The click only records the ChoiceActivity intent, so the test builds that activity
		// itself from the intent.
		click(fragment.getView().findViewById(R.id.toy_fragment_home_item4_layout2));
		Intent intent = shadowOf(home).getNextStartedActivity();
		ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, intent).setup().get();
		ChooseFragment list = (ChooseFragment) choice.getSupportFragmentManager().findFragmentById(R.id.toy_ui_choice_layout);
		waitFor(() -> Rows.count(list.ultimateRecyclerView.mRecyclerView) > 0);
		// 运动户外: the intro row and the one outdoor package
		assertEquals(2, Rows.count(list.ultimateRecyclerView.mRecyclerView));
		assertEquals("户外运动套餐", Rows.text(list.ultimateRecyclerView.mRecyclerView, 1, R.id.toy_adapter_cart_name));
	}

	@Test
	public void chooseTabListsGoods() throws Exception {
		BaseHomeTabActivity home = start();
		click(home.naviText1);
		assertTrue(home.naviText1.isSelected());
		ChooseFragment fragment = (ChooseFragment) home.getSupportFragmentManager().findFragmentByTag("1");
		// ultimateRecyclerView can still be null right after the tab switch, so it is checked
		// before count walks into it.
		waitFor(() -> fragment.ultimateRecyclerView != null && count(fragment.ultimateRecyclerView) > 0);
		assertTrue(fragment.sortText.isSelected());
	}

	@Test
	public void packageCouponOpensTheChooseTabWithItsGoods() throws Exception {
		// A freshly registered account redeems the code through DISCOUNTEX before any screen
		// opens.
		register(newTel(), "secret1");
		Shop.post(BaseConstant.DISCOUNTEX, "num", "PKG30");
		BaseHomeTabActivity home = start();
		Discount2Activity coupons = Robolectric.buildActivity(Discount2Activity.class).setup().get();
		RecyclerView list = coupons.ultimateRecyclerView.mRecyclerView;
		waitFor(() -> Rows.count(list) == 2);
		// The two coupons may come back in either order, so the row whose price text is "30" is
		// chosen.
		int row = "30".equals(Rows.text(list, 0, R.id.toy_adapter_discount_price)) ? 0 : 1;
		click(Rows.row(list, row).findViewById(R.id.toy_adapter_discount_content_layout));
		// the home screen switches tabs 50 ms after the coupon screen's broadcast
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(home.naviText1.isSelected());
		ChooseFragment fragment = (ChooseFragment) home.getSupportFragmentManager().findFragmentByTag("1");
		waitFor(() -> Rows.count(fragment.ultimateRecyclerView.mRecyclerView) > 0);
	}

	@Test
	public void newUserGetsLoginPromptOnMineTab() throws Exception {
		// An empty token leaves the user signed out.
		SharedUtil.saveToken(RuntimeEnvironment.getApplication(), "");
		BaseHomeTabActivity home = start();
		click(home.naviText3);
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		assertEquals(home.getString(R.string.dialog_item5),
				((TextView) window.getContentView().findViewById(R.id.base_pop_sure_content)).getText().toString());
		// The mine tab is not entered: tab 0 stays selected and no fragment with tag "3" is
		// created.
		assertTrue(home.naviText0.isSelected());
		assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("3"));
	}

	@Test
	public void cartTabShowsCartAndTabBarCountFollowsIt() throws Exception {
		register(newTel(), "secret1");
		// The item goes into the cart straight through HttpUtil with the encrypted base parameters
		// before the home screen starts, so the badge must come from the server when the screen
		// loads.
		Map<String, Object> args = EncryTools.getEncryMap(RuntimeEnvironment.getApplication());
		args.put("goodsId", "101");
		args.put("goodsType", "0");
		args.put("offset", "1");
		HttpUtil.post(RuntimeEnvironment.getApplication(), BaseConstant.PRODUCTADD2CART, args);

		BaseHomeTabActivity home = start();
		waitFor(() -> home.cartCountText.getVisibility() == View.VISIBLE);
		assertEquals("1", home.cartCountText.getText().toString());

		click(home.naviText2);
		assertTrue(home.naviText2.isSelected());
		CartFragment cart = (CartFragment) home.getSupportFragmentManager().findFragmentByTag("2");
		waitFor(() -> cart.ultimateRecyclerView != null && count(cart.ultimateRecyclerView) == 1);
		// one more of the same toy through the cart's plus button
		cart.setCartCount(true, 0);
		waitFor(() -> "2".equals(home.cartCountText.getText().toString()));
	}

	@Test
	public void versionCheckAnswers() throws Exception {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(set.findViewById(R.id.toy_ui_set10));
		waitFor(() -> set.getString(R.string.toy_version_newest).equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Returns 0 while there is no RecyclerView or no adapter yet, so a waitFor condition keeps
	 * waiting instead of throwing.
	 */
	private static int count(View ultimate) {
		RecyclerView recyclerView = find(ultimate, RecyclerView.class);
		return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
	}

	private static ViewPager pager(View view) {
		return find(view, ViewPager.class);
	}

	/**
	 * Depth-first search in child order that checks the view itself first; the first match wins
	 * and null means no view of that type exists in the tree.
	 */
	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
