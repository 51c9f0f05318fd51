/*
 * Receives one success flag once a Weibo login attempt finishes.
 */
package com.calranex.love.ring.sina;

public abstract class ResultCallback {
	public abstract void onResult(boolean isSuccess);
}
