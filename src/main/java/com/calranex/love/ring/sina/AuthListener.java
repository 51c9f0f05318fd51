/*
 * Receives Weibo authorization results for a WeiboManager and turns them into ShareListener calls.
 * A completed login builds the shared static access token. Only when that session is valid does it
 * mark the manager authorized and store the token. Cancel and both error kinds pass straight to
 * the listener, and every callback does nothing to the listener when it is null.
 */
package com.calranex.love.ring.sina;

import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

class AuthListener implements WeiboAuthListener {

	final WeiboManager manager;

	AuthListener(WeiboManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCancel() {
		if (manager.listener != null) {
			manager.listener.onCancel();
		}
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		// Replaces the static token that WeiboManager.updateStatus and uploadStatus use for later
		// API calls.
		WeiboManager.accessToken = new Oauth2AccessToken(token, expires_in);
		if (WeiboManager.accessToken.isSessionValid()) {
			manager.setAuthorized(true);
			TokenStore.saveToken(WeiboManager.activity,
					WeiboManager.accessToken);
			if (manager.listener != null) {
				manager.listener.onResult(true);
			}
		} else {
			manager.setAuthorized(false);
			if (manager.listener != null) {
				manager.listener.onResult(false);
			}
		}
	}

	@Override
	public void onError(WeiboDialogError e) {
		if (manager.listener != null) {
			manager.listener.onError(e.getMessage());
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		if (manager.listener != null) {
			manager.listener.onError(e.getMessage());
		}
	}
}
