package com.calranex.love.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientFactory {

	/**
	 * One client for the whole app: stats, lists and checks run on several threads at once, so its
	 * connections come from a thread-safe manager.
	 */
	public static DefaultHttpClient create() {
		// Built without explicit params, so the manager uses its default connection limits.
		DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager());
		HttpParams params = client.getParams();
		// Both are 30 seconds: one for connecting and one for waiting between data.
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		return client;
	}
}
