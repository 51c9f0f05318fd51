/*
 * Sends a prepared post through the shared HttpClient, reads the whole body as UTF-8 and hands it
 * with the caller's parser to ResponseParser. Failures are sorted by stage: sending becomes
 * RequestException, reading becomes ResponseException, and a status other than 200 becomes
 * ApiException with the code and reason phrase.
 */
package com.calranex.love.net.http;

import com.calranex.love.data.entity.Model;
import com.calranex.love.data.parser.Parser;
import com.calranex.love.net.ResponseParser;
import com.calranex.love.net.exception.ApiException;
import com.calranex.love.net.exception.RequestException;
import com.calranex.love.net.exception.ResponseException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class DefaultHttpRequester implements HttpRequester {

	private final HttpClient client;

	/**
	 * May be null: each request then runs in a fresh context.
	 */
	private final HttpContext context;

	public DefaultHttpRequester(HttpClient client, HttpContext context) {
		this.client = client;
		this.context = context;
	}

	@Override
	public Model execute(HttpPost request, Parser parser) throws IOException {
		HttpResponse response;
		try {
			response = client.execute(request, context);
		} catch (IOException e) {
			// Aborting stops the request and lets go of its connection before the error is
			// rethrown.
			request.abort();
			throw new RequestException(e.getMessage());
		}
		int code = response.getStatusLine().getStatusCode();
		String body;
		try {
			// The body is read before the status is checked, so error replies are consumed too. A
			// 404, for example, then becomes ApiException("404", "Not Found").
			body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new ResponseException(e.getMessage());
		}
		if (code != HttpStatus.SC_OK) {
			throw new ApiException(String.valueOf(code), response.getStatusLine().getReasonPhrase());
		}
		if (body == null || body.length() == 0) {
			// A 200 with no body, or with an empty one, counts as unreadable.
			throw new ResponseException("Empty response");
		}
		return ResponseParser.parse(parser, body);
	}

	@Override
	public HttpPost buildPost(String url, NameValuePair[] pairs) {
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(Arrays.asList(pairs), "UTF-8"));
			return post;
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so in practice this branch is never taken.
			return null;
		}
	}
}
