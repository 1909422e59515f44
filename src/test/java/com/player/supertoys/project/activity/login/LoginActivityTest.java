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

import android.content.Intent;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.SharedUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

// the in-process HTTPS stub server needs the JDK TLS provider, not Conscrypt
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@Test
	public void newPhoneGetsCodeRegistersAndIsSignedIn() throws Exception {
		String tel = newTel();
		LoginActivity activity = register(tel, "secret1");
		assertEquals(tel, SharedUtil.getUserTel(activity));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void codeButtonCountsDownAndComesBack() throws Exception {
		String tel = newTel();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.rightTitleText);
		activity.tel2EditText.setText(tel);
		requestCode(activity, tel);
		assertTrue(activity.confirmBtn.getText().toString().endsWith(activity.getString(R.string.toy_login5)));
		// skip to the last second of the count-down
		Field seconds = BaseActivity.class.getDeclaredField("confirmSeconds");
		seconds.setAccessible(true);
		seconds.setInt(activity, 1);
		waitFor(() -> activity.confirmBtn.isClickable());
		assertEquals(activity.getString(R.string.toy_login3), activity.confirmBtn.getText().toString());
	}

	@Test
	public void emptyCodeIsRefused() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.rightTitleText);
		activity.tel2EditText.setText(newTel());
		activity.newPassEditText.setText("secret1");
		assertFalse(activity.registerButton.isEnabled());
		click(activity.registerButton);
		assertEquals(activity.getString(R.string.toy_tip24), ShadowToast.getTextOfLatestToast());
		assertEquals("", SharedUtil.getToken(activity));
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		String tel = newTel();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.rightTitleText);
		activity.tel2EditText.setText(tel);
		requestCode(activity, tel);
		String wrong = TestServer.server.smsCode(tel).equals("000000") ? "111111" : "000000";
		activity.confirmEditText.setText(wrong);
		activity.newPassEditText.setText("secret1");
		click(activity.registerButton);
		waitFor(() -> !activity.registerButton.isEnabled());
		assertEquals("", SharedUtil.getToken(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void passwordSetOnLoginPassLogsIn() throws Exception {
		String tel = newTel();
		register(tel, "secret1");
		SharedUtil.saveToken(org.robolectric.RuntimeEnvironment.getApplication(), "");

		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginPassActivity.class);
		intent.putExtra(BaseConstant.INTENT_TYPE, 0);
		intent.putExtra(BaseConstant.INTENT_CONTENT, org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.toy_login11));
		LoginPassActivity pass = Robolectric.buildActivity(LoginPassActivity.class, intent).setup().get();
		assertEquals(tel, pass.tel2EditText.getText().toString());
		requestCode(pass, tel);
		pass.confirmEditText.setText(TestServer.server.smsCode(tel));
		pass.newEditText.setText("newpass2");
		click(pass.registerButton);
		waitFor(pass::isFinishing);
		assertEquals(pass.getString(R.string.toy_tip_success7), ShadowToast.getTextOfLatestToast());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(tel, login.telEditText.getText().toString());
		login.passwordEditText.setText("newpass2");
		click(login.loginButton);
		waitFor(login::isFinishing);
		assertTrue(!"".equals(SharedUtil.getToken(login)));
	}

	@Test
	public void thirdPartySignInStaysSignedOut() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.findViewById(R.id.toy_ui_login_step1_qq));
		assertTrue(activity.wxLayout.isEnabled());
		assertFalse(activity.isFinishing());
		assertEquals("", SharedUtil.getToken(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
