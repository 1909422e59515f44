/*
 * Opens the product detail screen for a package and for single toys against the test server, using
 * the same extras IntentUtils.intent2ProDetail sends. The tests check the loaded pictures, price,
 * contents and comment count. For a signed-in user they follow collecting, adding to the cart and
 * uncollecting, and they check how these changes show up in ProductCollectActivity.
 * BaseConstant.CART_COUNT is static, so it is set to 0 before each test and cart checks start from
 * a known count.
 */
package com.player.supertoys.project.activity.product;

import static com.player.supertoys.project.activity.home.Rows.count;
import static com.player.supertoys.project.activity.home.Rows.text;
import static com.player.supertoys.project.activity.login.LoginSteps.click;
import static com.player.supertoys.project.activity.login.LoginSteps.newTel;
import static com.player.supertoys.project.activity.login.LoginSteps.register;
import static com.player.supertoys.project.activity.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductTestActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@Before
	public void emptyCart() {
		BaseConstant.CART_COUNT = 0;
	}

	/** The product screen as IntentUtils.intent2ProDetail opens it, once its detail has loaded. */
	private static ProductTestActivity open(String id, String type) throws Exception {
		// Type "1" opens a package and "0" a single toy, as the tests below use them.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductTestActivity.class);
		intent.putExtra(BaseConstant.INTENT_ID, id);
		intent.putExtra(BaseConstant.INTENT_TYPE, type);
		ProductTestActivity product = Robolectric.buildActivity(ProductTestActivity.class, intent).setup().get();
		// The detail loads asynchronously; a non-empty name is taken as the sign that the whole
		// screen is filled.
		waitFor(() -> product.nameTextView.getText().length() > 0);
		return product;
	}

	@Test
	public void packageShowsPicturesPriceToysAndComments() throws Exception {
		ProductTestActivity product = open("201", "1");
		assertEquals("宝宝启蒙套餐", product.nameTextView.getText().toString());
		// The picture pager is the first child of autoPageView; this package has three pictures.
		ViewPager pictures = (ViewPager) product.autoPageView.getChildAt(0);
		assertEquals(3, pictures.getAdapter().getCount());
		// The price text is the price prefix resource, then the server price "480" formatted by
		// PublicTools.formatMoneyPoint, then the unit resource.
		assertEquals(product.getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("480")
				+ product.getString(R.string.toy_pro_price_unit), product.priceText.getText().toString());
		// the three toys of the package
		assertEquals(3, product.goodsListLayout.getChildCount());
		// Each row of goodsListLayout is one toy of the package; the first row shows its name.
		assertEquals("婴儿健身架", ((TextView) product.goodsListLayout.getChildAt(0)
				.findViewById(R.id.toy_ui_product_detail_pro_item_name)).getText().toString());
		// detail, arguments, comments (one comment)
		assertEquals(product.getString(R.string.toy_pro_comment) + "(1)",
				((TextView) product.titleBarWeightView.getChildAt(2)).getText().toString());
	}

	@Test
	public void signedInUserCollectsPutsInCartThenUncollects() throws Exception {
		// Collecting and the cart need a signed-in user, so a new one is registered for this test.
		register(newTel(), "secret1");
		ProductTestActivity product = open("101", "0");
		assertEquals("1岁以上，会抓握、爱堆叠", product.babyStatusText.getText().toString());
		// The star is selected right after the click. The test then waits on product.result before
		// reading the collect list.
		click(product.collectText);
		assertTrue(product.collectText.isSelected());
		waitFor(() -> product.result);

		// The controller is kept so the same collect screen can be paused and resumed later.
		ActivityController<ProductCollectActivity> controller = Robolectric.buildActivity(ProductCollectActivity.class).setup();
		ProductCollectActivity collects = controller.get();
		waitFor(() -> count(collects.ultimateRecyclerView.mRecyclerView) == 1);
		assertEquals("木质积木桶", text(collects.ultimateRecyclerView.mRecyclerView, 0, R.id.toy_adapter_collect_name));

		// Adding to the cart raises the static CART_COUNT from its reset 0 to 1 and shows the
		// badge with "1".
		click(product.findViewById(R.id.toy_ui_product_test_add_cart));
		waitFor(() -> BaseConstant.CART_COUNT == 1);
		assertEquals(View.VISIBLE, product.cartCountText.getVisibility());
		assertEquals("1", product.cartCountText.getText().toString());

		// uncollected, it leaves the collect list when that list shows again
		click(product.collectText);
		assertFalse(product.collectText.isSelected());
		waitFor(() -> product.result);
		// Pausing and resuming makes the collect screen reload, and it must drop the uncollected
		// toy.
		controller.pause().resume();
		waitFor(() -> count(collects.ultimateRecyclerView.mRecyclerView) == 0);
	}

	@Test
	public void collectMovedToTheCartLeavesTheCollects() throws Exception {
		register(newTel(), "secret1");
		ProductTestActivity product = open("102", "0");
		click(product.collectText);
		waitFor(() -> product.result);
		ProductCollectActivity collects = Robolectric.buildActivity(ProductCollectActivity.class).setup().get();
		waitFor(() -> count(collects.ultimateRecyclerView.mRecyclerView) == 1);
		// The count is captured first, so the check below needs exactly one more item.
		int cart = BaseConstant.CART_COUNT;
		// findViewById on the RecyclerView returns the add button of its first and only row.
		click(collects.ultimateRecyclerView.mRecyclerView.findViewById(R.id.toy_adapter_collect_add));
		waitFor(() -> BaseConstant.CART_COUNT == cart + 1);
		// opened again, the list stays empty
		ProductCollectActivity again = Robolectric.buildActivity(ProductCollectActivity.class).setup().get();
		// A freshly built collect screen must show its empty layout and no rows.
		waitFor(() -> again.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(0, count(again.ultimateRecyclerView.mRecyclerView));
	}
}
