package com.velsavex.common;

import android.util.Log;

public class LogUtil {
	/**
	 * Writes the parts, joined, to the debug log under the tag.
	 */
	public static void debug(String tag, Object... parts) {
		StringBuilder msg = new StringBuilder();
		for (Object part : parts) {
			// A null part appends as "null", and no separator goes between parts.
			msg.append(part);
		}
		Log.d(tag, msg.toString());
	}
}
