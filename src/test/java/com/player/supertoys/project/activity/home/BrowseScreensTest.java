/*
 * Each test builds one browse screen with Robolectric, passing whatever extras the screen needs,
 * waits until the stub server's data fills its list, pager or layout, and then checks texts or the
 * product intent a row click starts. act() fetches the banner response and picks an activity entry
 * by its type, so the festival and preferential screens get the same kind of extra the home screen
 * passes.
 */
package com.player.supertoys.project.activity.home;

import static com.player.supertoys.project.activity.home.Rows.count;
import static com.player.supertoys.project.activity.home.Rows.row;
import static com.player.supertoys.project.activity.home.Rows.text;
import static com.player.supertoys.project.activity.login.LoginSteps.click;
import static com.player.supertoys.project.activity.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.product.ProductTestActivity;
import com.player.supertoys.project.adapter.FragmentVPAdapter;
import com.player.supertoys.project.fragment.BabyHomeFragment;
import com.player.supertoys.project.fragment.HotFragment;
import com.player.supertoys.project.fragment.PreferFragment;
import com.player.supertoys.project.model.home2.ActEntity;
import com.player.supertoys.project.model.home2.HomeResultEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The plan, festival, hot and preferential screens open from home and list the server's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	/** The home activity of the given type ("0" preferential, "1" festival) as the home screen gets it. */
	private static ActEntity act(String type) throws Exception {
		// Posts the encrypted base parameters to BANNER and parses the reply as home data.
		String json = HttpUtil.post(RuntimeEnvironment.getApplication(), BaseConstant.BANNER,
				EncryTools.getEncryMap(RuntimeEnvironment.getApplication()));
		for (ActEntity act : JacksonUtil.getInstance().readValue(json, HomeResultEntity.class).getData().getActList()) {
			if (act.getType().equals(type)) {
				return act;
			}
		}
		// Failing here gives a clear error instead of handing null to a screen.
		throw new AssertionError("no act of type " + type);
	}

	@Test
	public void planGroupOpensAndItsPlanShowsGoods() throws Exception {
		PlanActivity plans = Robolectric.buildActivity(PlanActivity.class).setup().get();
		ExpandableListView list = plans.expandableListView;
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
		// The list has no child views until it is measured and laid out; measure(0, 0) passes
		// unspecified specs.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 4000);
		click(list.getChildAt(0));
		assertTrue(list.isGroupExpanded(0));
		// After the group expands, a second layout creates the child rows: index 0 is the group, 1
		// its first plan and 2 its second.
		list.layout(0, 0, 1080, 4000);
		// the group's second plan, 三岁动手计划
		click(list.getChildAt(2));

		Intent detail = shadowOf(plans).getNextStartedActivity();
		PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class, detail).setup().get();
		// Either pager may be empty, so the wait only needs their combined page count to be
		// positive.
		waitFor(() -> plan.pacViewPager.getAdapter().getCount() + plan.skuViewPager.getAdapter().getCount() > 0);
		assertEquals("以建构类玩具锻炼动手能力。", plan.introContentText.getText().toString());
	}

	@Test
	public void babyHomeShowsTheServersProducts() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BabyHomeFragment baby = new BabyHomeFragment();
		// commit() runs later on the main looper, so the wait also covers productLayout still
		// being null.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, baby).commit();
		waitFor(() -> baby.productLayout != null && baby.productLayout.getChildCount() > 0);
		TextView name = (TextView) baby.productLayout.findViewById(R.id.toy_adapter_choice_double_left_name);
		assertTrue(name.getText().length() > 0);
	}

	@Test
	public void festivalListsTheFestivalGoodsAndLeadsToAProduct() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FestivalActivity.class);
		intent.putExtra(BaseConstant.INTENT_CONTENT, act("1"));
		FestivalActivity festival = Robolectric.buildActivity(FestivalActivity.class, intent).setup().get();
		// single toys tagged for the festival: 早教点读笔, 磁力片百变拼搭, 遥控工程车
		waitFor(() -> count(festival.ultimateRecyclerView.mRecyclerView) == 3);

		// row 0 is the festival header: row 2 is the second goods
		click(row(festival.ultimateRecyclerView.mRecyclerView, 2));
		Intent product = shadowOf(festival).getNextStartedActivity();
		assertEquals(ProductTestActivity.class.getName(), product.getComponent().getClassName());
		// The started intent carries the product id and type as strings.
		assertEquals("104", product.getStringExtra(BaseConstant.INTENT_ID));
		assertEquals("0", product.getStringExtra(BaseConstant.INTENT_TYPE));
	}

	@Test
	public void hotListsTheBestSellersFirst() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotActivity.class);
		intent.putExtra(BaseConstant.INTENT_TYPE, 1);
		HotActivity hot = Robolectric.buildActivity(HotActivity.class, intent).setup().get();
		assertEquals(hot.getString(R.string.toy_home_hot), hot.titleNameText.getText().toString());
		// The adapter's item at index 1 is the fragment on the pager's second page.
		HotFragment skus = (HotFragment) ((FragmentVPAdapter) hot.viewPager.getAdapter()).getItem(1);
		waitFor(() -> skus.ultimateRecyclerView != null && count(skus.ultimateRecyclerView.mRecyclerView) > 0);
		assertEquals("洞洞书绘本套装", text(skus.ultimateRecyclerView.mRecyclerView, 0, R.id.toy_adapter_cart_name));
	}

	@Test
	public void preferListsThePreferentialGoods() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferActivity.class);
		intent.putExtra(BaseConstant.INTENT_CONTENT, act("0"));
		PreferActivity prefer = Robolectric.buildActivity(PreferActivity.class, intent).setup().get();
		PreferFragment list = (PreferFragment) ((FragmentVPAdapter) prefer.viewPager.getAdapter()).getItem(0);
		// The fragment's list may not exist yet, so it is checked for null before counting rows.
		waitFor(() -> list.ultimateRecyclerView != null && count(list.ultimateRecyclerView.mRecyclerView) > 0);
		// single toys on offer: 木质积木桶, 婴儿健身架, 孕期托腹枕
		assertEquals(3, count(list.ultimateRecyclerView.mRecyclerView));
		// what is left in stock
		assertEquals("仅剩10件", text(list.ultimateRecyclerView.mRecyclerView, 1, R.id.toy_adapter_prefer_self));
	}
}
