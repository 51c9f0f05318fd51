/*
 * Reads the device SDK level and compares it with a minimum.
 */
package com.calranex.love.ring.util;

import android.os.Build;

public class VersionUtil {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isSdkAtLeast(int sdkVersion) {
		return getSdkVersion() >= sdkVersion;
	}

}
