/*
 * Computes MD5 digests as raw bytes or uppercase hex text.
 */
package com.calranex.love.ring.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Md5Util {

	/**
	 * MD5(32)加密字符串
	 * 
	 * @return 加密完成的字符串, 若str为null返回null
	 */
	public static String md5Hex(String str) {
		String s = null;
		if (null != str) {
			byte[] buf = md5Bytes(str);
			if (null != buf) {
				StringBuilder sb = new StringBuilder();
				for (byte b : buf) {
					// Masking restores 0 to 255; values below 0x10 get a leading zero, so 0x0A
					// becomes "0A" and the result is always 32 characters.
					int i = b & 0xFF;
					if (i < 0x10) {
						sb.append("0");
					}
					sb.append(Integer.toHexString(i));
				}
				s = sb.toString().toUpperCase(Locale.CHINA);
			}
		}
		return s;
	}

	/**
	 * MD5(16)加密字符串
	 * 
	 * @return 加密完成的字节数组, 发生异常则返回null
	 */
	public static byte[] md5Bytes(String str) {
		byte[] buf = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Each char keeps only its low 8 bits, so only chars up to 0xFF map one-to-one to
			// bytes. A null str throws.
			char[] c = str.toCharArray();
			byte[] b = new byte[c.length];
			for (int i = 0; i < c.length; i++) {
				b[i] = (byte) c[i];
			}
			buf = md.digest(b);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return buf;
	}

}
