package com.velsavex.configs;

/**
 * The ad settings of one ad network.
 */
public class AdConfig {
	/**
	 * Empty, not null, when the settings lack the key.
	 */
	public String splash_pos_id;
	public String mainClass;
	/** The native template interstitial slots' position ids, in order. */
	public String[] native_mb_interstitial_pos_ids;
}
