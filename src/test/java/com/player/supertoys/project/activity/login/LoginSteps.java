package com.player.supertoys.project.activity.login;

import android.view.View;
import android.widget.PopupWindow;

import com.player.supertoys.project.R;

import com.player.supertoys.project.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Test steps shared by the login, address and settings tests: clicks, waiting for the server, a signed-in user.
 */
public class LoginSteps {

	private static final Random RANDOM = new Random();

	public static String newTel() {
		// This gives "139" plus 8 zero-padded digits, so every number has 11 digits, for example
		// 13900004217.
		return "139" + String.format("%08d", RANDOM.nextInt(100000000));
	}

	/** Clicks, then lets ButterKnife's debounce re-enable clicks. */
	public static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Server calls finish on other threads in real time, so the wait is on the clock and gives
		// up after 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		ShadowLooper.idleMainLooper();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
			// Each poll idles the main looper so callbacks posted from those threads run before
			// the condition is checked again.
			ShadowLooper.idleMainLooper();
		}
	}

	/** Registers a new phone through LoginActivity's register page; the screen has then closed. */
	public static LoginActivity register(String tel, String pass) throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.rightTitleText);
		activity.tel2EditText.setText(tel);
		requestCode(activity, tel);
		activity.confirmEditText.setText(TestServer.server.smsCode(tel));
		activity.newPassEditText.setText(pass);
		click(activity.registerButton);
		waitFor(activity::isFinishing);
		return activity;
	}

	/** Clicks the verification-code button and waits until the count-down runs. */
	public static void requestCode(com.player.supertoys.project.base.BaseActivity activity, String tel)
			throws InterruptedException {
		click(activity.confirmBtn);
		// Both must hold: the button is counting down, and the server has recorded a code for this
		// phone.
		waitFor(() -> !activity.confirmBtn.isClickable() && TestServer.server.smsCode(tel) != null);
	}

	/** Confirms the app's sure window (PopupwindowTool.showSureWindow). */
	public static void clickSure() {
		PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// base_pop_sure_item2 is the confirm button of the sure window.
		click(window.getContentView().findViewById(R.id.base_pop_sure_item2));
	}
}
