package com.calranex.love.ring.util;

/**
 * Guards ids that are joined into SQL: only a non-empty run of digits passes.
 */
public class IdValidator {

	public static boolean isValid(String id) {
		// matches must cover the whole string, so "12a" fails, and so does "" since + needs one
		// digit.
		return id != null && id.matches("[0-9]+");
	}
}
