/*
 * Blank checks and a width estimate for Chinese text.
 */
package com.calranex.love.ring.util;

import java.io.UnsupportedEncodingException;

public class StringUtil {

	public static boolean isBlank(String s) {
		// trim drops whitespace, so whitespace-only strings also count as blank.
		return null == s || 0 == s.trim().length();
	}

	public static int getChineseLength(String s) {
		int len = 0;
		if (!isBlank(s)) {
			try {
				// GBK uses 2 bytes per Chinese character and 1 per ASCII character: "ab中" gives
				// 4/2 = 2, and "abc" rounds 1.5 up to 2.
				len = Math.round(((float) s.getBytes("GBK").length / 2));
			} catch (UnsupportedEncodingException e) {
			}
		}
		return len;
	}

}
