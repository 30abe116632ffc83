/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.mobilead.model;

/** Where the ad's landing page leads back to. */
public class BackUrlInfo {
	final String url;
	final String title;

	public BackUrlInfo(String url, String title) {
		this.url = url;
		this.title = title;
	}
}
