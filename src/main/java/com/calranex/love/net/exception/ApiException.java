package com.calranex.love.net.exception;

import java.io.IOException;

/**
 * A reply the app can't use. The message is the status code when the server said why, and
 * getServerMessage() is what it said; otherwise the message alone tells what went wrong.
 */
public class ApiException extends IOException {

	private String serverMessage;

	/**
	 * Used when the server gave no reason, so getServerMessage() is null.
	 */
	public ApiException(String message) {
		super(message);
	}

	/**
	 * DefaultHttpRequester passes the HTTP code as text, e.g. "500", with the reason phrase as the
	 * server message.
	 */
	public ApiException(String status, String serverMessage) {
		super(status);
		this.serverMessage = serverMessage;
	}

	public String getServerMessage() {
		return serverMessage;
	}
}
