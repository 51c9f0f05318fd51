/*
 * Saves and loads the Weibo access token in a shared preferences file as the token string and its
 * expiry time. loadToken always returns a new token object, filled with the preference defaults
 * when nothing was saved.
 */
package com.calranex.love.ring.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * token存储
 * 
 */
public class TokenStore {

	public static Oauth2AccessToken loadToken(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences sp = context.getSharedPreferences(
				"com.nmhai.qms.fm.token", Context.MODE_APPEND);
		token.setToken(sp.getString("token", ""));
		token.setExpiresTime(sp.getLong("expiresTime", 0));
		return token;
	}

	public static void saveToken(Context context, Oauth2AccessToken token) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.nmhai.qms.fm.token", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		// commit writes synchronously, so the token is stored before saveToken returns.
		editor.commit();
	}

}
