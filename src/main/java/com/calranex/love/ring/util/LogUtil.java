/*
 * Logging entry points with empty bodies, so every log call does nothing; loading the class turns
 * analytics debug mode off.
 */
package com.calranex.love.ring.util;

public class LogUtil {

	static {
		AnalyticsUtil.setDebugMode(false);
	}

	public static void logInfo(String tag, Object msg) {
	}

	public static void logDebug(String tag, Object msg) {
	}

	public static void logWarning(String tag, Object msg) {
	}

	public static void logError(String tag, Object msg) {
	}

}
