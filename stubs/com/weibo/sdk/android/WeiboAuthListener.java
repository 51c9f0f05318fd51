/*
 * Stand-in for the Sina Weibo SDK's login listener. The stand-in login only
 * ever calls onComplete; the other calls are kept for the app's listener.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);
}
