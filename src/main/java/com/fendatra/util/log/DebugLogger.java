/*
 * Debug-level sink that writes through Log.d under the default tag, and only while enabled.
 */
package com.fendatra.util.log;

import android.util.Log;

/**
 * Debug logger. Logs using Log.d.
 *
 */
class DebugLogger extends BaseLogger {
	DebugLogger(boolean enabled) {
		super(enabled);
	}

	@Override
	public void log(String message) {
		if (isEnabled()) {
			Log.d(getTag(), message);
		}
	}

}
