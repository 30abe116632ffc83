/* Stand-in for the host game's main activity, a host program that is not rebuilt here: it only asks for the interstitial ad. */
package com.velsavex.game;

import android.app.Activity;
import android.os.Bundle;

import com.velsavex.ad.vivo.VivoAd;

/** The activity that the settings' mainClass names: it asks VivoAd for the interstitial at slot 0. */
public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new VivoAd(this).showNativeMBInterstitialAd(0);
	}
}
