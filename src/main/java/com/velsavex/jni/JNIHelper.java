/*
 * Parses sdk_config.json from the classpath on first use. It builds an SdkConfig from the "sdk"
 * object and an AdConfig from the object under each name asked for, and caches both. Later calls
 * return the same objects, so a field one caller sets is seen by every later caller. The readers
 * are static and synchronized on the class.
 */
package com.velsavex.jni;

import android.app.Activity;
import android.content.Intent;

import com.velsavex.configs.AdConfig;
import com.velsavex.configs.SdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands the settings of sdk_config.json, read once, to the ad code, and moves between activities.
 */
public class JNIHelper {
	private static JSONObject config;
	private static SdkConfig sdkConfig;
	private static final Map<String, AdConfig> adConfigs = new HashMap<String, AdConfig>();

	private static synchronized JSONObject config() {
		if (config == null) {
			try (InputStream in = JNIHelper.class.getResourceAsStream("/sdk_config.json")) {
				// A missing resource leaves in null, so readAllBytes throws and the catch wraps
				// that like a read or JSON error; config stays null, and the next call tries
				// again.
				config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("sdk_config.json can't be read", e);
			}
		}
		return config;
	}

	public static synchronized SdkConfig getSdkConfig() {
		if (sdkConfig == null) {
			JSONObject sdk = config().optJSONObject("sdk");
			sdkConfig = new SdkConfig();
			sdkConfig.adName = sdk.optString("adName");
			sdkConfig.screenOrientation = sdk.optString("screenOrientation");
		}
		return sdkConfig;
	}

	/**
	 * Returns the settings stored under name, or null when there are none.
	 */
	public static synchronized AdConfig getAdConfig(String name) {
		AdConfig adConfig = adConfigs.get(name);
		// A cached entry skips the JSON; an unknown name leaves ad null, so null is returned and
		// nothing is cached.
		JSONObject ad = adConfig == null ? config().optJSONObject(name) : null;
		if (ad != null) {
			adConfig = new AdConfig();
			adConfig.splash_pos_id = ad.optString("splash_pos_id");
			adConfig.mainClass = ad.optString("mainClass");
			JSONArray ids = ad.optJSONArray("native_mb_interstitial_pos_ids");
			// A missing array becomes an empty one rather than null, so VivoAd's constructor then
			// builds no slots.
			adConfig.native_mb_interstitial_pos_ids = new String[ids == null ? 0 : ids.length()];
			for (int i = 0; i < adConfig.native_mb_interstitial_pos_ids.length; i++) {
				adConfig.native_mb_interstitial_pos_ids[i] = ids.optString(i);
			}
			adConfigs.put(name, adConfig);
		}
		return adConfig;
	}

	/**
	 * Starts the activity of that class name and finishes the current one.
	 */
	public static void curActivityToActivity(Activity activity, String className) {
		activity.startActivity(new Intent().setClassName(activity, className));
		activity.finish();
	}
}
