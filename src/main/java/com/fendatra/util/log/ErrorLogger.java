/*
 * Error-level sink that writes through Log.e under the given tag, and only while enabled.
 */
package com.fendatra.util.log;

import android.util.Log;

/**
 * Error logger. Logs using Log.e.
 *
 */
class ErrorLogger extends BaseLogger {
	ErrorLogger(boolean enabled, String tag) {
		super(enabled, tag);
	}

	@Override
	public void log(String message) {
		if (isEnabled()) {
			Log.e(getTag(), message);
		}
	}

}
