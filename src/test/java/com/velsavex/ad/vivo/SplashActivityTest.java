/*
 * Checks SplashActivity's launch paths under Robolectric. Without permissions it is expected to
 * hide the navigation bar and ask for both; with them held it shows the splash ad and, once the
 * stub's posted dismissal runs, starts the VivoAd settings' mainClass and finishes. A denial,
 * another request code, a dismissal while paused and an empty splash id are each traced to that
 * hand-off, which assertHandedOff checks.
 */
package com.velsavex.ad.vivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsavex.ad.xm.R;
import com.velsavex.configs.AdConfig;
import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
	/**
	 * JNIHelper hands out one cached AdConfig, so a field changed here is seen by every later
	 * getAdConfig caller until it is put back.
	 */
	private final AdConfig adConfig = JNIHelper.getAdConfig("VivoAd");

	/** Builds SplashActivity from the launcher intent, as Android's launcher starts the app. */
	private static ActivityController<SplashActivity> launch(boolean permissionsHeld) {
		if (permissionsHeld) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(SplashActivity.class, main);
	}

	private void assertHandedOff(SplashActivity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(adConfig.mainClass, next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchWithoutPermissionsHidesNavbarAndRequestsBoth() {
		SplashActivity splash = launch(false).setup().get();
		// A nonzero masked value means the hide-navigation flag is set.
		assertNotEquals(0, splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		// The later tests feed this same code, 1024, to onRequestPermissionsResult to take the
		// matching path.
		assertEquals(1024, request.requestCode);
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
		assertFalse(splash.isFinishing());
	}

	@Test
	public void permissionsHeldShowSplashAdThenHandOffOnDismiss() {
		SplashActivity splash = launch(true).setup().get();
		TextView ad = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(ad.getText().toString().startsWith(splash.getString(R.string.app_name)));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
		// Runs the dismissal the splash stub posted; only after that is the hand-off expected.
		shadowOf(Looper.getMainLooper()).idle();
		assertHandedOff(splash);
	}

	@Test
	public void denialOrOtherRequestCodeToastsAndHandsOff() {
		SplashActivity splash = launch(false).setup().get();
		// One denied entry out of two is enough for the toast and the hand-off.
		splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限！"));
		assertHandedOff(splash);

		splash = launch(false).setup().get();
		// A code other than 1024 hands off even with both granted.
		splash.onRequestPermissionsResult(1, PERMISSIONS, GRANTED);
		assertHandedOff(splash);
	}

	@Test
	public void dismissWhilePausedWaitsForResume() {
		// Paused before the result arrives: the test expects no finish while paused and the
		// hand-off only on resume.
		ActivityController<SplashActivity> controller = launch(false).setup().pause();
		SplashActivity splash = controller.get();
		splash.onRequestPermissionsResult(1024, PERMISSIONS, GRANTED);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(splash.isFinishing());
		controller.resume();
		assertHandedOff(splash);
	}

	@Test
	public void noSplashAdHandsOffAtOnce() {
		String posId = adConfig.splash_pos_id;
		// An empty id makes the stub call onNoAD synchronously inside loadAd, so create() alone,
		// with no looper idle, must already hand off. The finally puts the shared value back for
		// other tests.
		adConfig.splash_pos_id = "";
		try {
			assertHandedOff(launch(true).create().get());
		} finally {
			adConfig.splash_pos_id = posId;
		}
	}

	@Test
	public void backAndHomeAreSwallowed() {
		SplashActivity splash = launch(false).setup().get();
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Home is consumed like back; another key such as A returns false.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}
}
