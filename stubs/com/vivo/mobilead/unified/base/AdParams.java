/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.mobilead.unified.base;

public class AdParams {
	public final String posId;
	int videoPolicy;
	public int nativeExpressWidth;

	private AdParams(String posId) {
		this.posId = posId;
	}

	public static class Builder {
		private final AdParams params;

		public Builder(String posId) {
			params = new AdParams(posId);
		}

		public Builder setVideoPolicy(int videoPolicy) {
			params.videoPolicy = videoPolicy;
			return this;
		}

		public Builder setNativeExpressWidth(int width) {
			params.nativeExpressWidth = width;
			return this;
		}

		public AdParams build() {
			return params;
		}
	}
}
