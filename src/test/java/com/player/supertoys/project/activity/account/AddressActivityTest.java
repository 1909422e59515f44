/*
 * Robolectric tests of adding, editing, defaulting and deleting addresses, of picking a place on
 * the map, and of the edit form's input checks. Each test signs in as a newly registered account
 * against the stub server. Edit screens are filled by setting their fields and delivering a place
 * by broadcast, and what the server stored is read back with Shop.post. List rows are found by
 * walking the window's view tree for the row layout id.
 */
package com.player.supertoys.project.activity.account;

import static com.player.supertoys.project.activity.login.LoginSteps.click;
import static com.player.supertoys.project.activity.login.LoginSteps.clickSure;
import static com.player.supertoys.project.activity.login.LoginSteps.newTel;
import static com.player.supertoys.project.activity.login.LoginSteps.register;
import static com.player.supertoys.project.activity.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.fasterxml.jackson.databind.JsonNode;
import com.amap.api.services.core.PoiItem;
import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.home.Rows;
import com.player.supertoys.project.activity.order.Shop;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@Before
	public void signIn() throws Exception {
		// A fresh number per test gives each test its own account.
		register(newTel(), "secret1");
	}

	@Test
	public void placePickedOnMapFillsDistrict() throws Exception {
		AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
		// the map lists the places nearest to where the location setting puts the device
		mapAt(edit, "39.9165,116.4610,010,北京市,朝阳区,光华路,北京市朝阳区光华路", "阳光花园小区");
		// The second call uses a different location to show that the list follows the property;
		// the screen from this call is the one whose place is picked.
		MapLocationActivity map = mapAt(edit, "31.2330,121.5060,021,上海市,浦东新区,滨江大道,上海市浦东新区滨江大道", "陆家嘴新苑小区");
		// The title's parent is the clickable list row.
		click((View) map.findViewById(R.id.toy_adapter_poi_title).getParent());
		waitFor(() -> "陆家嘴新苑小区".equals(edit.districtText.getText().toString()));
		// Picking a place closes the map screen and sends the place name back to the edit screen's
		// district field.
		assertTrue(map.isFinishing());
	}

	private MapLocationActivity mapAt(AddressEditActivity edit, String location, String nearest) throws Exception {
		// The property is set before the click so it is in place when the map screen starts.
		System.setProperty("supertoys.location", location);
		click(edit.districtText);
		Intent intent = shadowOf(edit).getNextStartedActivity();
		MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, intent).setup().get();
		// findViewById returns null until the list has bound a row, so the null check comes before
		// reading the text.
		waitFor(() -> map.findViewById(R.id.toy_adapter_poi_title) != null
				&& nearest.equals(((TextView) map.findViewById(R.id.toy_adapter_poi_title)).getText().toString()));
		return map;
	}

	@Test
	public void addressAddedEditedMadeDefaultDeleted() throws Exception {
		addAddress("张三");
		assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.toy_tip_success1), ShadowToast.getTextOfLatestToast());
		addAddress("王五");

		ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
		AddressActivity list = controller.get();
		waitFor(() -> list.findViewById(R.id.toy_adapter_address2_name) != null);
		TextView firstName = (TextView) list.findViewById(R.id.toy_adapter_address2_name);
		// The first row's name is kept to check that the edit screen opens prefilled with it.
		String before = firstName.getText().toString();

		// edit the first row
		click(list.findViewById(R.id.toy_adapter_address2_edit));
		AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals(before, edit.nameText.getText().toString());
		edit.nameText.setText("李四");
		click(edit.submitBtn);
		// The edit screen finishes only after a successful save.
		waitFor(edit::isFinishing);
		assertEquals(edit.getString(R.string.toy_tip_success2), ShadowToast.getTextOfLatestToast());
		// the edit keeps the area that the address was saved with (b5, sent as "1")
		for (JsonNode saved : addresses()) {
			assertEquals("1", saved.path("area").asText());
		}
		// Pausing and resuming the list screen is followed by a wait for the renamed first row.
		controller.pause().resume();
		waitFor(() -> "李四".equals(((TextView) list.findViewById(R.id.toy_adapter_address2_name)).getText().toString()));

		// make the first row the default: its delete button goes away
		click(list.findViewById(R.id.toy_adapter_address2_default));
		waitFor(() -> list.findViewById(R.id.toy_adapter_address2_default).isSelected());
		assertEquals(View.GONE, list.findViewById(R.id.toy_adapter_address2_delete).getVisibility());

		// delete a row that is not the default
		int rowsBefore = countRows(list);
		View delete = null;
		for (View row : rows(list)) {
			if (row.findViewById(R.id.toy_adapter_address2_delete).getVisibility() == View.VISIBLE) {
				delete = row.findViewById(R.id.toy_adapter_address2_delete);
			}
		}
		click(delete);
		// Confirms the delete dialog.
		clickSure();
		waitFor(() -> countRows(list) == rowsBefore - 1);
	}

	@Test
	public void chosenAddressDeletedElsewhereIsNotHandedBackToTheOrder() throws Exception {
		addAddress("张三");
		String chosen = addresses().get(0).path("id").asText();
		// INTENT_TYPE false and the chosen id open the list the way an order hands in its current
		// address.
		ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class,
				new Intent(Shop.ctx(), AddressActivity.class).putExtra(BaseConstant.INTENT_TYPE, false)
						.putExtra(BaseConstant.INTENT_ID, chosen)).setup();
		AddressActivity list = controller.get();
		waitFor(() -> Rows.count(list.ultimateRecyclerView.mRecyclerView) == 1);
		// The address is deleted on the server while the list screen stays open.
		Shop.post(BaseConstant.ADDRESSDELETE, "id", chosen);
		controller.pause().resume();
		waitFor(() -> Rows.count(list.ultimateRecyclerView.mRecyclerView) == 0);
		click(list.findViewById(R.id.toy_ui_title_back_layout));
		// Going back must return no address extra, because the chosen one is gone.
		assertNull(shadowOf(list).getResultIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT));
	}

	private static JsonNode addresses() throws Exception {
		return Shop.post(BaseConstant.ADDRESSLIST, "pageNo", "1", "pageSize", 50).path("data").path("list");
	}

	@Test
	public void emptyNameAndBadPhoneAreRefused() throws Exception {
		AddressEditActivity edit = edit();
		fill(edit, "", "13812345678");
		click(edit.submitBtn);
		assertEquals(edit.getString(R.string.toy_tip_name), ShadowToast.getTextOfLatestToast());
		fill(edit, "张三", "1381234");
		click(edit.submitBtn);
		assertEquals(edit.getString(R.string.toy_tip_tel), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}

	private AddressEditActivity edit() {
		return Robolectric.buildActivity(AddressEditActivity.class).setup().get();
	}

	private void fill(AddressEditActivity edit, String name, String tel) {
		edit.nameText.setText(name);
		edit.telText.setText(tel);
		edit.b5RadioButton.setChecked(true);
		edit.addressText.setText("3号楼2单元101");
		// A place is delivered through BroadCastUtils.sendPoiBroad instead of opening the map, and
		// the main looper is idled so the receiver runs before submit.
		BroadCastUtils.sendPoiBroad(edit, new PoiItem("幸福里小区", "朝阳区光华路9号", new LatLonPoint(39.9171, 116.4562)));
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	private void addAddress(String name) throws Exception {
		AddressEditActivity edit = edit();
		fill(edit, name, "13812345678");
		// The submit button must be enabled once the form is filled.
		assertTrue(edit.submitBtn.isEnabled());
		click(edit.submitBtn);
		waitFor(edit::isFinishing);
	}

	private static java.util.List<View> rows(AddressActivity list) {
		java.util.List<View> rows = new java.util.ArrayList<>();
		collect(list.getWindow().getDecorView(), rows);
		return rows;
	}

	private static void collect(View view, java.util.List<View> rows) {
		// A row is the parent of the row layout; returning here stops the descent, so each row is
		// added once.
		if (view.getId() == R.id.toy_adapter_address2_layout) {
			rows.add((View) view.getParent());
			return;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), rows);
			}
		}
	}

	private static int countRows(AddressActivity list) {
		return rows(list).size();
	}
}
