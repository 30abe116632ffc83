package com.velsavex.common;

import android.app.Activity;
import android.view.View;

public class NavbarUtil {
	/**
	 * Hides the navigation bar of the activity's window; a swipe shows it for a moment.
	 */
	public static void hideNavbar(Activity activity) {
		// IMMERSIVE_STICKY hides the bar again by itself after a swipe shows it.
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
