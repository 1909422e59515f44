/*
 * Checks SetActivity and the screens it opens: clearing the external cache, signing out, the help
 * and agreement pages, the about page, the push switch and sending advice. Screens that
 * SetActivity starts are built from the intents it recorded, because Robolectric does not open
 * them. The push setting and the token are read back through SharedUtil to show that they were
 * stored.
 */
package com.player.supertoys.project.activity.set;

import static com.player.supertoys.project.activity.login.LoginSteps.click;
import static com.player.supertoys.project.activity.login.LoginSteps.clickSure;
import static com.player.supertoys.project.activity.login.LoginSteps.newTel;
import static com.player.supertoys.project.activity.login.LoginSteps.register;
import static com.player.supertoys.project.activity.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.SharedUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@Test
	public void clearCacheEmptiesExternalCache() throws Exception {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// Writes 4096 bytes into the external cache so there is something to count and clear.
		File file = new File(set.getExternalCacheDir(), "pic.jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[4096]);
		out.close();
		// The cache size is read during setup, so a new screen is built after the file exists.
		set = Robolectric.buildActivity(SetActivity.class).setup().get();
		assertFalse(set.cacheText.getText().toString().isEmpty());
		// The clear row must delete the file and leave the size text empty.
		click(set.findViewById(R.id.toy_ui_set7));
		assertFalse(file.exists());
		assertEquals("", set.cacheText.getText().toString());
	}

	@Test
	public void signOutClearsToken() throws Exception {
		// Signing out needs a signed-in user, so a new one is registered for this test.
		register(newTel(), "secret1");
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(set.findViewById(R.id.toy_ui_set_quit));
		// Signing out asks for confirmation; after it the stored token is "" and the screen
		// finishes.
		clickSure();
		assertEquals("", SharedUtil.getToken(set));
		assertTrue(set.isFinishing());
	}

	@Test
	public void helpAndAgreementOpenInWebViewAboutShowsVersion() throws Exception {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// Each row must open the agreement screen with its own title and load the matching
		// BaseConstant address.
		assertEquals(BaseConstant.toy_agree_service, openPage(set, R.id.toy_ui_set9, R.string.toy_set9));
		assertEquals(BaseConstant.toy_agree_help, openPage(set, R.id.toy_ui_set6, R.string.toy_agree_help2));
		click(set.findViewById(R.id.toy_ui_set5));
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				shadowOf(set).getNextStartedActivity()).setup().get();
		// The about screen shows the toy_about1 text followed by the app's version name.
		assertEquals(set.getString(R.string.toy_about1) + PublicTools.getVersionName(set),
				about.versionText.getText().toString());
	}

	/** Clicks a settings row and returns the address its page's WebView loads. */
	private static String openPage(SetActivity set, int row, int title) {
		// Clicks the row and builds the agreement screen from the intent it started.
		click(set.findViewById(row));
		AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class,
				shadowOf(set).getNextStartedActivity()).setup().get();
		assertEquals(set.getString(title), page.titleText.getText().toString());
		return shadowOf(page.webView).getLastLoadedUrl();
	}

	@Test
	public void pushSwitchedOffAndOnIsStored() throws Exception {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// Push starts selected; one click turns it off and stores false.
		assertTrue(set.pushSwitch.isSelected());
		click(set.findViewById(R.id.toy_ui_set4));
		assertFalse(SharedUtil.getPushStatus(set));
		// a new settings screen reads the stored setting back
		SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
		assertFalse(again.pushSwitch.isSelected());
		click(again.findViewById(R.id.toy_ui_set4));
		assertTrue(again.pushSwitch.isSelected());
		// Read through the first screen's context, which shares the same stored settings, so it
		// must now be true again.
		assertTrue(SharedUtil.getPushStatus(set));
	}

	@Test
	public void adviceIsSent() throws Exception {
		register(newTel(), "secret1");
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(set.findViewById(R.id.toy_ui_set8));
		OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class,
				shadowOf(set).getNextStartedActivity()).setup().get();
		opinion.contentText.setText("希望多一些积木玩具");
		// The counter shows the characters typed out of 100; this text has 9.
		assertEquals("9/100", opinion.countText.getText().toString());
		click(opinion.submitBtn);
		// Sending is asynchronous; the screen finishes and shows toy_tip_success9 once the server
		// accepts it.
		waitFor(opinion::isFinishing);
		assertEquals(opinion.getString(R.string.toy_tip_success9), ShadowToast.getTextOfLatestToast());
	}
}
