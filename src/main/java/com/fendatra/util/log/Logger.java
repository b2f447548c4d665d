/*
 * Static entry point that lazily builds and caches one debug sink and one error sink from the
 * shared application settings. Those settings are read once per sink, on first use, so later
 * changes to the enabled flag or tag do not reach a sink that already exists.
 */
package com.fendatra.util.log;

import com.fendatra.app.FendatraApplication;

/**
 * Helper to create instances of loggers according to Logging configuration.
 *
 */
public class Logger {
	private static LogSink logger = null; // default
	private static LogSink fallbackLogger = null;
	private static LogSink errorLogger = null;
	private static LogSink fallbackErrorLogger = null;

	public static LogSink createLogger() {
		if (logger == null) {
			boolean enabled = FendatraApplication.getSharedSettings().isEnabled();
			String tag = FendatraApplication.getSharedSettings().getTag();
			// With no configured tag the plain DebugLogger keeps the default tag. The error sink
			// below passes the tag straight through and relies on BaseLogger to keep the default
			// when it is null.
			if (tag == null) {
				logger = new DebugLogger(enabled);
			} else {
				logger = new TaggedDebugLogger(enabled, tag);
			}
		}
		return logger;
	}

	public static LogSink getLogger() {
			return createLogger();

	}
	
	private static LogSink createErrorLogger() {
		if(errorLogger == null){
			errorLogger = new ErrorLogger(FendatraApplication.getSharedSettings().isEnabled(), FendatraApplication.getSharedSettings().getTag());
		}
		return errorLogger;
	}
	public static LogSink getErrorLogger() {
			return createErrorLogger();
	}
	
	public static void log(String message){
		getLogger().log(message);
	}
	
	public static void logError(String message){
		getErrorLogger().log(message);
	}
	
	public static void logObject(Object message){
		// Objects are written through the error sink, at error level.
		getErrorLogger().logObject(message);
	}
}
