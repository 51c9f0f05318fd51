/*
 * Stand-in for the Sina Weibo SDK's API base class. It only holds the access
 * token the calls are made with; no server is contacted.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;

public class WeiboAPI {

	protected final Oauth2AccessToken accessToken;

	public WeiboAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}
}
