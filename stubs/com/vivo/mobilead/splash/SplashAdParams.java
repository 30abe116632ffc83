/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
	String posId;
	int fetchTimeout;
	String appTitle;
	String appDesc;
	BackUrlInfo backUrlInfo;
	int orientation;

	public static class Builder {
		private final SplashAdParams params = new SplashAdParams();

		public Builder(String posId) {
			params.posId = posId;
		}

		public Builder setFetchTimeout(int fetchTimeout) {
			params.fetchTimeout = fetchTimeout;
			return this;
		}

		public Builder setAppTitle(String appTitle) {
			params.appTitle = appTitle;
			return this;
		}

		public Builder setAppDesc(String appDesc) {
			params.appDesc = appDesc;
			return this;
		}

		public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
			params.backUrlInfo = backUrlInfo;
			return this;
		}

		public Builder setSplashOrientation(int orientation) {
			params.orientation = orientation;
			return this;
		}

		public SplashAdParams build() {
			return params;
		}
	}
}
