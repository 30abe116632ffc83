/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
	void onADPresent();

	void onADClicked();

	void onADDismissed();

	void onNoAD(AdError error);
}
