package com.calranex.love.common.codec;

import android.util.Base64;

/**
 * Turns the parameters of a resized picture into one path segment.
 */
public class DynamicPathCodec {

	public static String encode(byte[] data) {
		// URL-safe alphabet, no line breaks and no '=' padding, so the result fits one path
		// segment.
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
