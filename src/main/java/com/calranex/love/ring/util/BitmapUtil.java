/*
 * Decodes images scaled to a target width, maps stored resource paths to fetchable URLs, and
 * encodes bitmaps as PNG bytes. Both decoders read the bounds first, derive a sample size and
 * height, decode, then scale exactly. Any failure, including out-of-memory, returns null.
 */
package com.calranex.love.ring.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calranex.love.common.codec.DynamicPathCodec;
import com.calranex.love.api2.ApiBase;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	/**
	 * The height keeps the aspect ratio. For a 1000x800 image at minWidth 300, the ratio is 3.33,
	 * the height is 240 and inSampleSize is 3; createScaledBitmap then produces exactly 300x240. A
	 * null Resources returns null.
	 */
	public static Bitmap decodeResourceScaled(Resources res, int bitmapId,
			final int minWidth) {
		Bitmap bitmap = null;
		try {
			if (null != res) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(res, bitmapId, options);
				int oWidth = options.outWidth;
				int oHeight = options.outHeight;
				double ratio = oWidth / (double) minWidth;
				int height = (int) Math.rint(oHeight / ratio);
				options = new BitmapFactory.Options();
				// Truncating the ratio keeps the sampled image at least minWidth wide, so the
				// final scale only shrinks.
				options.inSampleSize = (int) ratio;
				options.inJustDecodeBounds = false;
				options.inPurgeable = true;
				options.outHeight = height;
				options.outWidth = minWidth;
				Bitmap tempBitmap = BitmapFactory.decodeResource(res, bitmapId,
						options);
				bitmap = Bitmap.createScaledBitmap(tempBitmap, minWidth, height,
						true);
				// createScaledBitmap may return its input unchanged, so the temporary bitmap is
				// recycled only when it differs from the result.
				if (null != tempBitmap && bitmap != tempBitmap) {
					tempBitmap.recycle();
				}
			}
		} catch (OutOfMemoryError e) {
			bitmap = null;
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Uses the same two-pass scheme but reads from a path; an undecodable or missing file ends in
	 * the catch and returns null.
	 */
	public static Bitmap decodeFileScaled(String filePath, final int minWidth) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			int oWidth = options.outWidth;
			int oHeight = options.outHeight;
			double ratio = oWidth / (double) minWidth;
			int height = (int) Math.rint(oHeight / ratio);
			options = new BitmapFactory.Options();
			options.inSampleSize = (int) ratio;
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.outHeight = height;
			options.outWidth = minWidth;
			Bitmap tempBitmap = BitmapFactory.decodeFile(filePath, options);
			bitmap = Bitmap.createScaledBitmap(tempBitmap, minWidth, height,
					true);
			if (null != tempBitmap && bitmap != tempBitmap) {
				tempBitmap.recycle();
			}
		} catch (OutOfMemoryError e) {
			bitmap = null;
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	public static String resolveUrl(String src) {
		return resolveDynamicUrl(src, 0, 0);
	}

	/**
	 * When width and height are both nonzero, the resolved URL plus both sizes (for example "<url>
	 * 200 100") is encoded and served under /dynamic/. resolveUrl passes zeros, so it never
	 * encodes. A null src throws.
	 */
	public static String resolveDynamicUrl(String src, int width, int height) {
		String url = null;
		// Any other prefix leaves url null, and null is returned.
		if (src.startsWith("/mnt/res.kaixinai.com")) {
			url = src.replace("/mnt/res.kaixinai.com", ApiBase.resourceUrl);
		} else if (src.startsWith("/mnt/res.nmting.com/")) {
			url = src.replace("/mnt/res.nmting.com", ApiBase.resourceUrl);
		} else if (src.startsWith("http://") || src.startsWith("https://")) {
			url = src;
		}
		if (null != url && 0 != width && 0 != height) {
			String s = url + " " + width + " " + height;
			url = DynamicPathCodec.encode(s.getBytes());
			url = ApiBase.resourceUrl + "/dynamic/" + url;
		}
		return url;
	}

	/**
	 * The bitmap is recycled after compress has already written it, so with willRecycle true the
	 * caller must not use it again.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean willRecycle) {
		byte[] data = null;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		if (willRecycle) {
			bitmap.recycle();
		}
		data = os.toByteArray();
		try {
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

}
