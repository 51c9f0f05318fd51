/*
 * Stand-in for the Sina Weibo SDK's status API. Instead of posting to Weibo
 * it checks the post itself and keeps accepted posts in the public static
 * list "posts" for a test run to read and clear. It answers synchronously,
 * on the calling thread:
 *  - invalid or expired token: onError, error_code 21332
 *  - upload with a missing picture file: onIOException(FileNotFoundException)
 *  - text longer than 140 (GBK bytes / 2, rounded): onError, error_code 20012
 *  - same text as a kept post: onError, error_code 20019
 *  - otherwise: the post is kept and onComplete gets {"id":..,"text":..}
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatusesAPI extends WeiboAPI {

	/** Longest text allowed, in Weibo characters. */
	public static final int MAX_LENGTH = 140;

	/**
	 * One accepted post. picture is the file path for upload, null for
	 * update.
	 */
	public static class Post {
		public final long id;
		public final String text;
		public final String picture;

		Post(long id, String text, String picture) {
			this.id = id;
			this.text = text;
			this.picture = picture;
		}
	}

	/**
	 * Every accepted post, oldest first. Synchronized, since posts come from
	 * background tasks; a run may read and clear it.
	 */
	public static final List<Post> posts = Collections
			.synchronizedList(new ArrayList<Post>());

	private static long nextId = 1000;	// guarded by posts

	public StatusesAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	/**
	 * Posts a text status. lat and lon are accepted and not used.
	 */
	public void update(String content, String lat, String lon,
			RequestListener listener) {
		post(content, null, listener);
	}

	/**
	 * Posts a text status with a picture; the file must exist. lat and lon
	 * are accepted and not used.
	 */
	public void upload(String content, String lat, String lon, String file,
			RequestListener listener) {
		if (file == null || !new File(file).isFile()) {
			listener.onIOException(new FileNotFoundException(
					"picture not found: " + file));
			return;
		}
		post(content, file, listener);
	}

	/**
	 * This stub checks the post locally and calls the listener on the calling thread. The SDK
	 * sends the request in the background and calls back from there.
	 */
	private void post(String content, String picture, RequestListener listener) {
		String text = content == null ? "" : content;
		if (accessToken == null || !accessToken.isSessionValid()) {
			listener.onError(error(21332, "invalid_access_token"));
			return;
		}
		if (weiboLength(text) > MAX_LENGTH) {
			listener.onError(error(20012, "text too long"));
			return;
		}
		Post accepted = null;
		synchronized (posts) {
			if (!containsText(text)) {
				accepted = new Post(nextId++, text, picture);
				posts.add(accepted);
			}
		}
		if (accepted == null) {
			listener.onError(error(20019, "repeat content"));
			return;
		}
		listener.onComplete(statusJson(accepted));
	}

	/**
	 * Whether a kept post has this text. Call while holding posts.
	 */
	private static boolean containsText(String text) {
		for (Post p : posts) {
			if (p.text.equals(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Weibo length: GBK byte count / 2, rounded, so a Chinese character
	 * counts 1 and an ASCII one 1/2.
	 */
	static int weiboLength(String text) {
		int bytes;
		try {
			bytes = text.getBytes("GBK").length;
		} catch (UnsupportedEncodingException e) {
			bytes = text.length() * 2;
		}
		return Math.round((float) bytes / 2);
	}

	private static WeiboException error(int code, String message) {
		return new WeiboException("{\"error_code\":" + code + ",\"error\":"
				+ JSONObject.quote(message) + "}");
	}

	private static String statusJson(Post post) {
		JSONObject json = new JSONObject();
		try {
			json.put("id", post.id);
			json.put("text", post.text);
			if (post.picture != null) {
				json.put("picture", post.picture);
			}
		} catch (JSONException e) {
			// put only fails for non-finite numbers, which are never given
		}
		return json.toString();
	}
}
