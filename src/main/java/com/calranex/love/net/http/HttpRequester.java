package com.calranex.love.net.http;

import com.calranex.love.data.entity.Model;
import com.calranex.love.data.parser.Parser;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;

import java.io.IOException;

/**
 * Builds form posts and sends them. ApiBase builds every post through BaseApi.requester.
 */
public interface HttpRequester {

	/**
	 * Sends the post and parses the reply; a failure comes as one of the net.exception family.
	 */
	Model execute(HttpPost request, Parser parser) throws IOException;

	/**
	 * A form post of the pairs to the url, or null when it can't be built.
	 */
	HttpPost buildPost(String url, NameValuePair[] pairs);
}
