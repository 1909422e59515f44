/*
 * Drives the goods filter menu and the goods list it leads to under Robolectric, against the local
 * TestServer that every test in the class shares. A filter choice travels as intents: the menu
 * starts ChooseCateActivity, the test builds that screen from the intent, clicks a row, and hands
 * the screen's result back to the menu with receiveResult. Robolectric does not run a started
 * activity by itself, which is why each hop is done by hand. ChoiceActivity's ChooseFragment loads
 * goods from the server in the background, so list checks go through waitFor, which idles the main
 * looper until rows arrive.
 */
package com.player.supertoys.project.activity.home;

import static com.player.supertoys.project.activity.home.Rows.count;
import static com.player.supertoys.project.activity.home.Rows.row;
import static com.player.supertoys.project.activity.home.Rows.text;
import static com.player.supertoys.project.activity.login.LoginSteps.click;
import static com.player.supertoys.project.activity.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.fragment.ChooseFragment;
import com.player.supertoys.project.util.BaseConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseListActivityTest {

	/**
	 * The server is started once for the class. Every test reads the same server data, so counts
	 * such as 17 depend on what it holds.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	/** Picks a category in the filter menu (ChooseCateActivity) and returns its answer to the menu. */
	private static void pick(ChooseListActivity menu, int filterRow, int itemRow) {
		click(row(menu.ultimateRecyclerView.mRecyclerView, filterRow));
		// The intent popped here is used twice: it builds the category screen, and it is passed
		// back to receiveResult so the menu can match the answer to its own request.
		Intent asked = shadowOf(menu).getNextStartedActivity();
		ChooseCateActivity cate = Robolectric.buildActivity(ChooseCateActivity.class, asked).setup().get();
		click(row(cate.ultimateRecyclerView.mRecyclerView, itemRow));
		// Fails at once if the clicked row did not close the category screen with RESULT_OK,
		// before any result reaches the menu.
		assertEquals(Activity.RESULT_OK, shadowOf(cate).getResultCode());
		shadowOf(menu).receiveResult(asked, Activity.RESULT_OK, shadowOf(cate).getResultIntent());
	}

	@Test
	public void categoryFilterNarrowsTheGoodsList() throws Exception {
		ChooseListActivity menu = Robolectric.buildActivity(ChooseListActivity.class).setup().get();
		RecyclerView filters = menu.ultimateRecyclerView.mRecyclerView;
		// single toys: category, age and brand
		assertEquals(3, count(filters));
		assertEquals("全部", text(filters, 0, R.id.toy_adapter_choose_list_show));

		// Row 0 of the menu is the category filter. Row 3 of the category screen is the choice
		// whose label then replaces the default one in that row.
		pick(menu, 0, 3);
		assertEquals("孕妇好物", text(filters, 0, R.id.toy_adapter_choose_list_show));

		click(menu.submitBtn);
		Intent result = shadowOf(menu).getNextStartedActivity();
		// The submitted menu starts ChoiceActivity with type 6, the same value
		// scrollingToTheEndLoadsTheNextPage passes directly.
		assertEquals(6, result.getIntExtra(BaseConstant.INTENT_TYPE, 0));
		ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, result).setup().get();
		ChooseFragment list = (ChooseFragment) choice.getSupportFragmentManager().findFragmentById(R.id.toy_ui_choice_layout);
		// The fragment's list stays empty until the server answers, so the row count is polled
		// before it is asserted.
		waitFor(() -> count(list.ultimateRecyclerView.mRecyclerView) > 0);
		// only the one pregnancy good is left
		assertEquals(1, count(list.ultimateRecyclerView.mRecyclerView));
		assertEquals("孕期托腹枕", text(list.ultimateRecyclerView.mRecyclerView, 0, R.id.toy_adapter_cart_name));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		// Opens the goods list directly with type 6, without going through the filter menu.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceActivity.class);
		intent.putExtra(BaseConstant.INTENT_TYPE, 6);
		ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, intent).setup().get();
		ChooseFragment list = (ChooseFragment) choice.getSupportFragmentManager().findFragmentById(R.id.toy_ui_choice_layout);
		RecyclerView goods = list.ultimateRecyclerView.mRecyclerView;
		// Waiting for exactly PAGER_COUNT rows makes sure the first page is in before the scroll
		// asks for the next one.
		waitFor(() -> count(goods) == BaseConstant.PAGER_COUNT);
		// The list is laid out at a phone-sized 1080x1920, so it shows only part of the first
		// page. Scrolling 100000 pixels then reaches its end and starts the next page's load.
		goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		goods.layout(0, 0, 1080, 1920);
		goods.scrollBy(0, 100000);
		// the server has 17 single toys: the second page holds the last two
		waitFor(() -> count(goods) == 17);
		// Index 16 is the last of the 17 rows, the final item of the second page.
		assertEquals("串珠绕珠架", text(goods, 16, R.id.toy_adapter_cart_name));
	}

	@Test
	public void monthRangeMustEndAfterItStarts() {
		ChooseListActivity menu = Robolectric.buildActivity(ChooseListActivity.class).setup().get();
		// Row 1 of the menu opens a category screen that has start and end month fields.
		click(row(menu.ultimateRecyclerView.mRecyclerView, 1));
		ChooseCateActivity cate = Robolectric.buildActivity(ChooseCateActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		cate.startMonthText.setText("24");
		cate.endMonthText.setText("12");
		// menuRightLayout confirms the month range. With an end of 12 before a start of 24, the
		// screen shows toy_choose_tip3 and stays open.
		click(cate.menuRightLayout);
		assertEquals(cate.getString(R.string.toy_choose_tip3), ShadowToast.getTextOfLatestToast());
		assertEquals(false, cate.isFinishing());
	}
}
