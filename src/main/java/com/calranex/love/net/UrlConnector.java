/*
 * Percent-encodes a URL string one character at a time, then creates an HttpURLConnection only
 * when NetworkUtil reports network type -1002. When NetworkUtil.useProxy is set, the request is
 * pointed at a proxy host instead. Blank input or any other network type returns null. The
 * connection is created but not connected, so the caller configures and connects it.
 */
package com.calranex.love.net;

import com.calranex.love.ring.util.NetworkUtil;
import com.calranex.love.ring.util.StringUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * URL链接器
 */
public class UrlConnector {
	public static HttpURLConnection open(String sourceUrl) throws IOException {
		HttpURLConnection connection = null;
		if (StringUtil.isBlank(sourceUrl))
			return connection;
		// URL编码
		StringBuilder encodeUrl = new StringBuilder();
		for (int i = 0, n = sourceUrl.length(); i < n; i++) {
			String src = sourceUrl.substring(i, i + 1);
			// URL separators % / : = & ? are kept, so existing %xx escapes survive. Every other
			// character goes through URLEncoder, and "+" becomes %20, so "a b.mp3" becomes
			// "a%20b.mp3".
			if (!src.matches("[%/:=&?]+")) {
				String encode = URLEncoder.encode(src, "UTF-8");
				encodeUrl.append(encode.replace("+", "%20"));
			} else {
				encodeUrl.append(src);
			}
		}
		sourceUrl = encodeUrl.toString();

		// 仅在网络类型为 -1002 时建立连接, 其他情况返回 null
		if (NetworkUtil.getNetworkType() == -1002) {
			URL url = new URL(sourceUrl);
			if (NetworkUtil.useProxy) { // 指定代理
				String host = url.getHost();
				int port = url.getPort();
				if (port != -1) {
					sourceUrl = sourceUrl.replace(host + ":" + port, NetworkUtil.proxyHost + ":" + 80);
				} else {
					sourceUrl = sourceUrl.replace(host, NetworkUtil.proxyHost + ":" + 80);
				}
				connection = (HttpURLConnection) new URL(sourceUrl).openConnection();
				// The real host name travels in the X-Online-Host header, because the URL now
				// names the proxy.
				connection.setRequestProperty("X-Online-Host", host);
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}
		}
		return connection;
	}
}
