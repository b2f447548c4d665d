package com.fendatra.util.log;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 *
 * Generic interface to represent various types of logs.
 *
 */
public interface LogSink {
	/**
	 * BaseLogger reduces the other two methods to this one.
	 */
	void log(String message);

	void logObject(Object message);

	void logWithParams(String message, List<NameValuePair> params);
}
