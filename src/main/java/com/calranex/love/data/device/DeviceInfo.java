package com.calranex.love.data.device;

import android.os.Build;
import android.provider.Settings;

import com.calranex.love.ring.App;

/**
 * What every request says about the device.
 */
public class DeviceInfo {

	/**
	 * Static values read once, when the class loads. They never change afterwards.
	 */
	public static String model = Build.MODEL;

	public static String os = Build.VERSION.RELEASE;

	/**
	 * The device's own id, read once; empty before the app has started.
	 */
	public static String imei = App.getInstance() == null ? "" : Settings.Secure.getString(
			App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
}
