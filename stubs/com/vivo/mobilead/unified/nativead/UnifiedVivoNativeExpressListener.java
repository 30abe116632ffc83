/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoNativeExpressListener {
	void onAdReady(VivoNativeExpressView adView);

	void onAdFailed(VivoAdError error);

	void onAdShow(VivoNativeExpressView adView);

	void onAdClick(VivoNativeExpressView adView);

	void onAdClose(VivoNativeExpressView adView);
}
