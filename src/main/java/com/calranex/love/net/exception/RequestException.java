package com.calranex.love.net.exception;

import java.io.IOException;

/**
 * The request could not be sent or got no answer.
 */
public class RequestException extends IOException {

	/**
	 * Carries the message of the client's IOException.
	 */
	public RequestException(String message) {
		super(message);
	}
}
