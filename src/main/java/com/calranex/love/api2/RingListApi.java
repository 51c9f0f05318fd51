/*
 * Builds the form post that asks the server for one page of rings. ApiBase.buildPost puts command
 * 10001 and sequence id 0 into params, adds the common parameters, then appends category, page and
 * pageSize.
 */
package com.calranex.love.api2;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class RingListApi {

	private static RingListApi instance;

	/**
	 * Made on the first call and returned on every later one.
	 */
	public static RingListApi getInstance() {
		if (instance == null) {
			instance = new RingListApi();
		}
		return instance;
	}

	/**
	 * Category 0 is the newest rings, 1 the hot ones.
	 */
	public HttpPost createRingListRequest(ApiParams params, int category, int page, int pageSize) {
		return ApiBase.buildPost(params, "10001", "/repository/ws/ring/list.html",
				new BasicNameValuePair("category", String.valueOf(category)),
				new BasicNameValuePair("page", String.valueOf(page)),
				new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
	}
}
