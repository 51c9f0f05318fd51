package com.calranex.love.net.exception;

import java.io.IOException;

/**
 * An answer came but its body could not be read.
 */
public class ResponseException extends IOException {

	/**
	 * Thrown both for an unreadable body and for an empty one.
	 */
	public ResponseException(String message) {
		super(message);
	}
}
