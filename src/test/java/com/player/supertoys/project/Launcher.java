package com.player.supertoys.project;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start: launches the manifest's launcher activity against the running stub server
 * (hosts from -Dsupertoys.host / -Dsupertoys.hosts) and prints the texts the screen shows. The map library's
 * own requests, which would leave this machine, are switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		// Switched off before any activity exists, so the map library's first requests are covered
		// too.
		MapsInitializer.setNetworkEnable(false);
		// Uses the manifest's launch intent, so whichever activity is marked as launcher is the
		// one started.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// About 5 s of real time for server replies on other threads. Queued main-thread work runs
		// between the sleeps.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		System.out.println("=== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Hidden subtrees are skipped whole, so only text a user could see is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
