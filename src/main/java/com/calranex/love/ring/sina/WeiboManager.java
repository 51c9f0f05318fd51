/*
 * Manages Weibo login and posting through one lazily created shared instance. login creates or
 * reuses that instance, points it at the current activity and callback, and then either starts
 * authorization or reports success at once. AuthListener later updates the static accessToken and
 * the authorized flag. Authorization uses single sign-on when the SsoHandler class can be loaded,
 * and otherwise the SDK's dialog. For the single sign-on path to finish, the hosting activity must
 * forward onActivityResult here. updateStatus and uploadStatus post with whatever token is
 * current.
 */
package com.calranex.love.ring.sina;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.calranex.love.ring.R;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪微博
 * 
 */
public class WeiboManager {

	/**
	 * Static and read by AuthListener when saving the token; each login or setActivity call
	 * replaces it.
	 */
	public static Activity activity = null;
	public static Oauth2AccessToken accessToken;
	/**
	 * Created by the first login and reused afterwards, so its weibo client and single sign-on
	 * flag are fixed at that point.
	 */
	private static WeiboManager instance;
	private Weibo weibo;
	private SsoHandler ssoHandler = null;
	private WeiboAuthListener authListener = null;
	private boolean ssoAvailable = false;
	/**
	 * Set from a valid stored token in setup, or by AuthListener after each login attempt; login
	 * skips authorization while it is true.
	 */
	public boolean authorized = false;

	ShareListener listener = null;

	/**
	 * 根据错误码获取错误消息
	 */
	public static String getErrorMessage(final Activity activity,
			String errorMessage) {
		// Starts as the generic message, which is returned when errorMessage is not JSON or lacks
		// error_code.
		String errorMsg = activity.getString(R.string.share_error);
		try {
			JSONObject json = new JSONObject(errorMessage);
			int errorCode = json.getInt("error_code");
			String error = "";

			// For example, {"error_code":20017} gives error_repeat_content, while any unlisted
			// code gives share_error.
			switch (errorCode) {
			case 20006:
				error = activity.getString(R.string.error_too_frequent);
				break;
			case 20012:
				error = activity.getString(R.string.error_too_long);
				break;
			case 20013:
				error = activity.getString(R.string.error_too_long2);
				break;
			case 20016:
				error = activity.getString(R.string.error_too_frequent2);
				break;
			case 20017:
				error = activity.getString(R.string.error_repeat_content);
				break;
			case 20019:
				error = activity.getString(R.string.error_repeat_content2);
				break;
			default:
				error = activity.getString(R.string.share_error);
				break;
			}

			errorMsg = error;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return errorMsg;
	}

	/**
	 * 微博登录
	 */
	public static void login(final Activity activity,
			final ResultCallback callback) {
		if (instance == null) {
			instance = new WeiboManager(activity, null);
		} else {
			instance.setActivity(activity);
		}
		instance.setListener(new ShareCallback(activity, callback));
		// An instance that is already authorized answers true at once without contacting Weibo.
		if (!instance.isAuthorized()) {
			instance.authorize();
		} else {
			callback.onResult(true);
		}
	}

	public WeiboManager(final Activity activity, ShareListener listener) {
		this.listener = listener;
		weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html");
		// Checked once per instance, so authorize always takes the same path for that instance.
		ssoAvailable = isSsoAvailable();
		authListener = new AuthListener(this);
		setup(activity, authListener);
	}

	private void setup(Activity activity, WeiboAuthListener authListener) {
		WeiboManager.activity = activity;
		this.authListener = authListener;
		accessToken = TokenStore.loadToken(WeiboManager.activity);
		// Only a saved token whose session is still valid marks the instance authorized.
		if (accessToken.isSessionValid()) {
			this.authorized = true;
			Weibo.isWifi = Utility.isWifi(WeiboManager.activity);
		}
	}

	/**
	 * 分享到微博
	 */
	public static void updateStatus(String content, String lat, String lon,
			RequestListener listener) {
		if (isApiAvailable()) {
			// The new StatusesAPI takes the accessToken current at call time. If the API class is
			// missing, the call does nothing and listener is never told.
			StatusesAPI api = new StatusesAPI(accessToken);
			if (api != null) {
				api.update(content, lat, lon, listener);
			}
		}
	}

	/**
	 * 上传一张图片到微博
	 */
	public static void uploadStatus(String content, String lat, String lon,
			String file, RequestListener listener) {
		if (isApiAvailable()) {
			StatusesAPI api = new StatusesAPI(accessToken);
			if (api != null) {
				api.upload(content, lat, lon, file, listener);
			}
		}
	}

	/**
	 * activity回调
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (instance != null) {
			instance.handleActivityResult(requestCode, resultCode, data);
		}
	}

	// 设置微博SDK是否可用
	private boolean isSsoAvailable() {
		try {
			Class.forName("com.weibo.sdk.android.sso.SsoHandler");
		} catch (ClassNotFoundException e) {
			Log.e("WeiboShare",
					"com.weibo.sdk.android.sso.SsoHandler not found");
			return false;
		}
		return true;
	}

	/**
	 * 扩展API是否可用
	 */
	private static boolean isApiAvailable() {
		try {
			Class.forName("com.weibo.sdk.android.api.WeiboAPI");
		} catch (ClassNotFoundException e) {
			Log.e("WeiboShare",
					"com.weibo.sdk.android.api.WeiboAPI not found");
			return false;
		}
		return true;
	}

	public void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// ssoHandler exists only after a single sign-on authorize, so results arriving before that
		// are dropped.
		if (ssoAvailable && ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	public void setAuthorized(boolean authorized) {
		this.authorized = authorized;
	}

	public boolean isAuthorized() {
		return this.authorized;
	}

	public void authorize() {
		if (ssoAvailable) {
			// Kept in a field so handleActivityResult can pass the sign-on result to this same
			// handler.
			this.ssoHandler = new SsoHandler(activity, weibo);
			ssoHandler.authorize(authListener);
		} else {
			if (weibo != null) {
				weibo.authorize(activity, authListener);
			}
		}
	}
}
