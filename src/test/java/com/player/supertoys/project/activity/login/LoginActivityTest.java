/*
 * Exercises sign-up, sign-in, password setting, profile editing and the verification-code button
 * against the shared TestServer. Each test uses a fresh random phone from newTel so server
 * accounts do not clash. Screens are chained by hand: a test pops the intent a screen started and
 * builds the next activity from it. For screens opened for a result, it feeds the answer back with
 * receiveResult. Server calls run in the background, so checks wait through waitFor. Clicks go
 * through click, which idles the main looper after each one so the next click is not dropped.
 * Popup windows are reached as the application's latest popup window.
 */
package com.player.supertoys.project.activity.login;

import static com.player.supertoys.project.activity.login.LoginSteps.click;
import static com.player.supertoys.project.activity.login.LoginSteps.newTel;
import static com.player.supertoys.project.activity.login.LoginSteps.register;
import static com.player.supertoys.project.activity.login.LoginSteps.requestCode;
import static com.player.supertoys.project.activity.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;

import com.facebook.imagepipeline.request.ImageRequest;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.BaseHomeTabActivity;
import com.player.supertoys.project.activity.account.AccountActivity;
import com.player.supertoys.project.activity.account.AccountEditActivity;
import com.player.supertoys.project.fragment.MineFragment;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Started once per class; every test here talks to the same server instance.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@Test
	public void newPhoneGetsCodeRegistersAndIsSignedIn() throws Exception {
		String tel = newTel();
		// register returns only after the screen is finishing. The saved phone and the started
		// UserInfoActivity show that sign-up also signed the user in.
		LoginActivity activity = register(tel, "secret1");
		assertEquals(tel, SharedUtil.getUserTel(activity));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void profileFilledThenNickAndHeadChangedShowOnMineTab() throws Exception {
		LoginActivity login = register(newTel(), "secret1");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		info.nickText.setText("小明");
		click(info.sexText);
		// The sex row opens the app's list window and row 0 is picked. The account screen must
		// later show the same sex text.
		pickListItem(0);
		// The birth row opens a picker popup. Confirming with toy_pop_picker_sure keeps the
		// picker's initial value.
		click(info.findViewById(R.id.toy_ui_user_info_birth_layout));
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.toy_pop_picker_sure));
		click(info.submitBtn);
		// AccountActivity is built only after this, so its fields load the profile just submitted.
		waitFor(info::isFinishing);

		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		// The account screen fetches the profile from the server, so the nick is polled rather
		// than read at once.
		waitFor(() -> "小明".equals(account.nickText.getText().toString()));
		assertEquals(info.sexText.getText().toString(), account.babySexText.getText().toString());
		click(account.findViewById(R.id.toy_ui_account_nick_layout));
		// getNextStartedActivityForResult is used because the nick screen is opened for a result.
		// Its intent is kept so receiveResult can route the edit screen's answer back.
		Intent editIntent = shadowOf(account).getNextStartedActivityForResult().intent;
		AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class, editIntent).setup().get();
		edit.nickText.setText("大明");
		click(edit.submitBtn);
		shadowOf(account).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

		// head picture from the gallery, then cropped
		click(account.findViewById(R.id.toy_ui_account_head_layout));
		// Row 1 of the head-picture list window starts a gallery pick for result.
		pickListItem(1);
		Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
		// A real 16x16 PNG is written to the cache directory. The pick answer then points at a
		// file that both the crop step and BitmapFactory can read.
		File png = new File(account.getCacheDir(), "head.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
		// The account screen answers the pick by starting a crop on the same file URI.
		assertEquals(Uri.fromFile(png), crop.getData());
		// The crop answer carries the bitmap in the "data" extra. The head image is then polled
		// until its request address contains "/upload/".
		shadowOf(account).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(png.getPath())));
		waitFor(() -> imageUri(account.headImageView).contains("/upload/"));

		// A new home screen. naviText3 selects the mine tab, whose fragment is found by the tag
		// "3".
		BaseHomeTabActivity home = Robolectric.buildActivity(BaseHomeTabActivity.class).setup().get();
		click(home.naviText3);
		MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("3");
		waitFor(() -> "大明".equals(mine.nickText.getText().toString()));
		// Both screens must request the same head image address.
		assertEquals(imageUri(account.headImageView), imageUri(mine.headImageView));
	}

	/** Picks a row of the app's list window (PopupwindowTool.showListWindow). */
	private static void pickListItem(int position) {
		// performItemClick with a null view still calls the list's item click listener. The looper
		// is then idled so the handling it posts runs before the test goes on.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pop_list_listview);
		list.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
	}

	/** The address the image view's Fresco controller asks for; "" when it has none. */
	private static String imageUri(InstrumentedDraweeView view) {
		// Reads the controller's private mDataSourceSupplier by reflection and scans the
		// supplier's own fields for an ImageRequest. Any reflection failure is rethrown as
		// AssertionError, so the test fails rather than the helper needing a throws clause.
		try {
			Field supplier = view.getController().getClass().getDeclaredField("mDataSourceSupplier");
			supplier.setAccessible(true);
			Object source = supplier.get(view.getController());
			// getDeclaredFields returns fields in no particular order. If the supplier held two
			// ImageRequest fields, either could be the one returned.
			for (Field field : source.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				if (field.get(source) instanceof ImageRequest) {
					return ((ImageRequest) field.get(source)).getSourceUri().toString();
				}
			}
			return "";
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void codeButtonCountsDownAndComesBack() throws Exception {
		String tel = newTel();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.rightTitleText);
		activity.tel2EditText.setText(tel);
		requestCode(activity, tel);
		// Once a code is requested, the button shows a count-down whose text ends with toy_login5.
		assertTrue(activity.confirmBtn.getText().toString().endsWith(activity.getString(R.string.toy_login5)));
		// skip to the last second of the count-down
		Field seconds = BaseActivity.class.getDeclaredField("confirmSeconds");
		// confirmSeconds in BaseActivity holds the seconds left. Setting it to 1 lets the next
		// tick end the count-down instead of waiting through all of it.
		seconds.setAccessible(true);
		seconds.setInt(activity, 1);
		// At the end of the count-down the button is clickable again and shows the toy_login3
		// text.
		waitFor(() -> activity.confirmBtn.isClickable());
		assertEquals(activity.getString(R.string.toy_login3), activity.confirmBtn.getText().toString());
	}

	@Test
	public void emptyCodeIsRefused() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.rightTitleText);
		activity.tel2EditText.setText(newTel());
		activity.newPassEditText.setText("secret1");
		// The button is disabled with no code typed, but performClick still runs the click
		// handler. The handler refuses with toy_tip24 and saves no token.
		assertFalse(activity.registerButton.isEnabled());
		click(activity.registerButton);
		assertEquals(activity.getString(R.string.toy_tip24), ShadowToast.getTextOfLatestToast());
		// An empty token string is the signed-out state checked here and in the later tests.
		assertEquals("", SharedUtil.getToken(activity));
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		String tel = newTel();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.rightTitleText);
		activity.tel2EditText.setText(tel);
		requestCode(activity, tel);
		// smsCode gives the code the server sent. The entered code is whichever of two fixed
		// values differs from it, so it can never match by chance.
		String wrong = TestServer.server.smsCode(tel).equals("000000") ? "111111" : "000000";
		activity.confirmEditText.setText(wrong);
		activity.newPassEditText.setText("secret1");
		click(activity.registerButton);
		// Waits until the click has disabled the register button before the server's refusal toast
		// is read.
		waitFor(() -> !activity.registerButton.isEnabled());
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", SharedUtil.getToken(activity));
		// No next screen was started after the refused code.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void passwordSetOnLoginPassLogsIn() throws Exception {
		String tel = newTel();
		register(tel, "secret1");
		// Clearing the token signs the user out while the saved phone stays. This is why the
		// password screen and the later LoginActivity come prefilled with it.
		SharedUtil.saveToken(org.robolectric.RuntimeEnvironment.getApplication(), "");

		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginPassActivity.class);
		// LoginPassActivity gets type 0 and toy_login11 as its content. Opened this way, its phone
		// field shows the saved number.
		intent.putExtra(BaseConstant.INTENT_TYPE, 0);
		intent.putExtra(BaseConstant.INTENT_CONTENT, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.toy_login11));
		LoginPassActivity pass = Robolectric.buildActivity(LoginPassActivity.class, intent).setup().get();
		assertEquals(tel, pass.telEditText.getText().toString());
		requestCode(pass, tel);
		pass.confirmEditText.setText(TestServer.server.smsCode(tel));
		pass.newEditText.setText("newpass2");
		click(pass.submitButton);
		// The screen finishes once the new password is accepted, and only then is the success
		// toast checked.
		waitFor(pass::isFinishing);
		assertEquals(pass.getString(R.string.toy_tip_success7), ShadowToast.getTextOfLatestToast());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(tel, login.telEditText.getText().toString());
		login.passwordEditText.setText("newpass2");
		// Signing in with the new password finishes the screen and leaves a non-empty token.
		click(login.loginButton);
		waitFor(login::isFinishing);
		assertTrue(!"".equals(SharedUtil.getToken(login)));

		// a new home screen opens the mine tab signed in, with the user's numbers from the server
		BaseHomeTabActivity home = Robolectric.buildActivity(BaseHomeTabActivity.class).setup().get();
		click(home.naviText3);
		assertTrue(home.naviText3.isSelected());
		MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("3");
		// integralText is filled from the server after the signed-in mine tab loads, so it is
		// polled until it is non-empty.
		waitFor(() -> !mine.integralText.getText().toString().isEmpty());
	}

	@Test
	public void thirdPartySignInStaysSignedOut() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Tapping the QQ button leaves the screen open, wxLayout enabled, no token saved and no
		// screen started. In this test environment, third-party sign-in does not sign anyone in.
		click(activity.findViewById(R.id.toy_ui_login_step1_qq));
		assertTrue(activity.wxLayout.isEnabled());
		assertFalse(activity.isFinishing());
		assertEquals("", SharedUtil.getToken(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
