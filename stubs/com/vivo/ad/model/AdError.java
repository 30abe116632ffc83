/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.ad.model;

public class AdError {
	private final int code;
	private final String msg;

	public AdError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public String getErrorMsg() {
		return code + ": " + msg;
	}
}
