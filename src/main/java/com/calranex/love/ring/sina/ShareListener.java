/*
 * Callbacks that AuthListener sends when a Weibo authorization attempt ends.
 */
package com.calranex.love.ring.sina;

public interface ShareListener {
	void onError(String errorMessage);

	void onResult(boolean status);

	void onCancel();
}
