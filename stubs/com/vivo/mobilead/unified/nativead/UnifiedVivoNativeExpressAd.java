/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A position id that is empty has no ad; any other gets a ready ad view. The answer comes on the
 * main thread after the caller returns, as a load over the network does.
 */
public class UnifiedVivoNativeExpressAd {
	private final Activity activity;
	private final AdParams params;
	private final UnifiedVivoNativeExpressListener listener;

	public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressListener listener) {
		this.activity = activity;
		this.params = params;
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (params.posId == null || params.posId.isEmpty()) {
				listener.onAdFailed(new VivoAdError(40218, "no native ad for position id \"" + params.posId + "\""));
			} else {
				listener.onAdReady(new VivoNativeExpressView(activity, params.nativeExpressWidth, listener));
			}
		});
	}
}
