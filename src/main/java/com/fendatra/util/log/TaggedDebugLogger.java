package com.fendatra.util.log;

import android.util.Log;

/**
 * Debug logger with a configured tag. Logs using Log.d.
 *
 */
class TaggedDebugLogger extends BaseLogger {
	/**
	 * A null tag falls back to the default tag in BaseLogger.
	 */
	TaggedDebugLogger(boolean enabled, String tag) {
		super(enabled, tag);
	}

	@Override
	public void log(String message) {
		if (isEnabled()) {
			Log.d(getTag(), message);
		}
	}

}
