/*
 * Stand-in for the Sina Weibo SDK's request listener. The stand-in status
 * API calls it on the calling thread instead of after a network request.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {

	void onComplete(String response);

	void onError(WeiboException e);

	void onIOException(IOException e);
}
