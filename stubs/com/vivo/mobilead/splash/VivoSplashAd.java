/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

/**
 * A position id that is empty has no ad; any other shows a placeholder splash with the app's title
 * and description in the given orientation, then closes it on the main thread.
 */
public class VivoSplashAd {
	private final Activity activity;
	private final SplashAdListener listener;
	private final SplashAdParams params;

	public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
		this.activity = activity;
		this.listener = listener;
		this.params = params;
	}

	public void loadAd() {
		if (params.posId == null || params.posId.isEmpty()) {
			listener.onNoAD(new AdError(40218, "no splash ad for position id \"" + params.posId + "\""));
			return;
		}
		activity.setRequestedOrientation(params.orientation == Configuration.ORIENTATION_PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		TextView splash = new TextView(activity);
		splash.setText(params.appTitle + "\n" + params.appDesc);
		splash.setGravity(Gravity.CENTER);
		splash.setTextColor(Color.WHITE);
		splash.setBackgroundColor(Color.rgb(0x41, 0x5F, 0xFF));
		activity.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listener.onADPresent();
		new Handler(Looper.getMainLooper()).post(listener::onADDismissed);
	}
}
