/*
 * Stand-in for the Sina Weibo SDK's access token. It holds the token text
 * and its expiry time in milliseconds; nothing is checked with a server.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private String token = "";

	private long expiresTime = 0;

	public Oauth2AccessToken() {
	}

	/**
	 * The token expires expiresIn seconds from now. A missing or unreadable
	 * expiresIn leaves the expiry at 0, so the session is not valid.
	 */
	public Oauth2AccessToken(String token, String expiresIn) {
		setToken(token);
		if (expiresIn != null) {
			try {
				expiresTime = System.currentTimeMillis()
						+ Long.parseLong(expiresIn.trim()) * 1000;
			} catch (NumberFormatException e) {
				expiresTime = 0;
			}
		}
	}

	/**
	 * True when there is a token and it has not expired yet.
	 */
	public boolean isSessionValid() {
		return token.length() > 0
				&& System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token == null ? "" : token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
