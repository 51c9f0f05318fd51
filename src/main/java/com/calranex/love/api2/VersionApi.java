/*
 * Builds the posts for the version check, the package download and the ad list. The download and
 * ad posts go through ApiBase.buildPost, which writes the command and sequence id 0 into params
 * before adding the common parameters and the extra pairs.
 */
package com.calranex.love.api2;

import com.calranex.love.ring.task.VersionCheckTask;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class VersionApi {

	private static VersionApi instance;

	public static VersionApi getInstance() {
		if (instance == null) {
			instance = new VersionApi();
		}
		return instance;
	}

	public HttpPost createVersionCheckRequest(ApiParams params) {
		// The check post comes from VersionCheckTask, so it does not pass through
		// ApiBase.buildPost here.
		return VersionCheckTask.buildCheckPost(params);
	}

	/**
	 * Asks for the package with the given id; the server answers 302 with its address.
	 */
	public HttpPost createDownloadRequest(ApiParams params, int id) {
		return ApiBase.buildPost(params, "99998", "/repository/ws/version/update.html",
				new BasicNameValuePair("dlId", String.valueOf(id)));
	}

	public HttpPost createAdListRequest(ApiParams params, int adType, int page, int pageSize) {
		// Command 10002; the reply's ads array is what AdListParser reads.
		return ApiBase.buildPost(params, "10002", "/repository/ws/ad/list.html",
				new BasicNameValuePair("adType", String.valueOf(adType)),
				new BasicNameValuePair("page", String.valueOf(page)),
				new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
	}
}
