package com.velsavex.configs;

/**
 * The settings of the ad sdk as a whole.
 */
public class SdkConfig {
	/**
	 * Empty, not null, when the "sdk" object lacks the key.
	 */
	public String adName;
	/** "portrait", or anything else for landscape. */
	public String screenOrientation;
}
