/*
 * Shared base for the log sinks that holds the enabled flag and tag. It turns objects and
 * parameter lists into strings and sends them to the subclass's log method.
 */
package com.fendatra.util.log;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Base class for logging.
 *
 */
abstract class BaseLogger implements LogSink {
	private boolean enabled = false;
	private String tag = "fendatra";

	protected BaseLogger(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * A null tag keeps the default tag "fendatra".
	 */
	protected BaseLogger(boolean enabled, String tag) {
		this.enabled = enabled;
		if (tag != null) {
			this.tag = tag;
		}
	}

	public String getTag() {
		return tag;
	}

	@Override
	public void logObject(Object message) {
		log(String.valueOf(message));
	}

	@Override
	public void logWithParams(String message, List<NameValuePair> params) {
		if (params != null) {
			if(!message.endsWith("?")){
				message+="?";
			}
			message += URLEncodedUtils.format(params, "utf-8");
		}
		log(message);
	}

	public boolean isEnabled() {
		return enabled;
	}

}
