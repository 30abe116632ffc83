package com.velsavex.ad.vivo;

import android.app.Activity;

import com.velsavex.jni.JNIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The vivo ads of one activity: a NativeMBInterstitialAd for each configured interstitial slot, in
 * order, each preloading from its constructor.
 */
public class VivoAd {
	private final List<NativeMBInterstitialAd> nativeMBInterstitialAds = new ArrayList<NativeMBInterstitialAd>();

	public VivoAd(Activity activity) {
		// Requires a "VivoAd" entry in the settings, since getAdConfig gives null without one.
		String[] ids = JNIHelper.getAdConfig("VivoAd").native_mb_interstitial_pos_ids;
		for (int i = 0; i < ids.length; i++) {
			// Each ad gets its slot index i, which matches its position in the list.
			nativeMBInterstitialAds.add(new NativeMBInterstitialAd(this, activity, ids[i], i));
		}
	}

	/**
	 * Shows the interstitial of slot index; past the last slot nothing is shown.
	 */
	public void showNativeMBInterstitialAd(int index) {
		// A negative index still reaches get and throws IndexOutOfBoundsException.
		if (index < nativeMBInterstitialAds.size()) {
			nativeMBInterstitialAds.get(index).showNativeAd();
		}
	}
}
