/*
 * Builds the post that reports views, plays or downloads of one ring under command 10003.
 * ApiBase.buildPost writes the command and sequence id into params and adds the common parameters
 * before the ring id and the three flags.
 */
package com.calranex.love.net.api2;

import com.calranex.love.api2.ApiBase;
import com.calranex.love.api2.ApiParams;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class StatApi {

	private static StatApi instance;

	/**
	 * Made on the first call and reused after that.
	 */
	public static StatApi getInstance() {
		if (instance == null) {
			instance = new StatApi();
		}
		return instance;
	}

	/**
	 * Each flag set to 1 counts one view, play or download of the ring.
	 */
	public HttpPost createStatRequest(ApiParams params, int ringId, int view, int play, int download) {
		return ApiBase.buildPost(params, "10003", "/repository/ws/stat/ring.html",
				new BasicNameValuePair("ringId", String.valueOf(ringId)),
				new BasicNameValuePair("view", String.valueOf(view)),
				new BasicNameValuePair("play", String.valueOf(play)),
				new BasicNameValuePair("download", String.valueOf(download)));
	}
}
