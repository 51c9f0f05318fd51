package com.calranex.love.ring.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.calranex.love.ring.App;

public class NetworkUtil {

	/**
	 * Whether connections go through the mobile network's proxy, and its host; both are set by
	 * the last getNetworkType call.
	 */
	public static boolean useProxy = false;

	public static String proxyHost;

	/**
	 * -1001 no network, -1002 wifi, -1003 a mobile network.
	 */
	public static int getNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) App.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is not yet connected counts as no network.
		if (info == null || !info.isConnected()) {
			useProxy = false;
			return -1001;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			useProxy = false;
			return -1002;
		}
		// Only a mobile connection reads the proxy. After a wifi or no-network call, proxyHost
		// keeps its last value, so read useProxy first.
		proxyHost = Proxy.getDefaultHost();
		useProxy = !StringUtil.isBlank(proxyHost);
		return -1003;
	}
}
