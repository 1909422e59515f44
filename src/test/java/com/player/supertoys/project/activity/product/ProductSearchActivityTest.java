/*
 * Checks ProductSearchActivity against the test server. Typing a word lists matching packages
 * first. Clicking typeText switches the search to toys and runs it again. An empty word is refused
 * with a toast and an empty list.
 */
package com.player.supertoys.project.activity.product;

import static com.player.supertoys.project.activity.home.Rows.count;
import static com.player.supertoys.project.activity.home.Rows.text;
import static com.player.supertoys.project.activity.login.LoginSteps.click;
import static com.player.supertoys.project.activity.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@Test
	public void findsPackagesThenToysByWord() throws Exception {
		ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
		// The test takes no other action before waiting for the rows, so setting the text is
		// enough to run the search.
		search.contentText.setText("积木");
		// packages first: 宝宝启蒙套餐 and 动手创意套餐 hold blocks
		waitFor(() -> count(search.ultimateRecyclerView.mRecyclerView) == 2);
		// Clicking the type label switches to toys, changes the label to toy_search_type2, and
		// reloads the list to a single toy.
		click(search.typeText);
		assertEquals(search.getString(R.string.toy_search_type2), search.typeText.getText().toString());
		waitFor(() -> count(search.ultimateRecyclerView.mRecyclerView) == 1);
		assertEquals("木质积木桶", text(search.ultimateRecyclerView.mRecyclerView, 0, R.id.toy_adapter_cart_name));
	}

	@Test
	public void emptyWordIsRefused() {
		ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
		// With no word entered, the click must show toy_tip26 and the list must stay empty.
		click(search.typeText);
		assertEquals(search.getString(R.string.toy_tip26), ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(search.ultimateRecyclerView.mRecyclerView));
	}
}
