package com.calranex.love.api2;

import com.calranex.love.api.BaseApi;
import com.calranex.love.ring.task.VersionCheckTask;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;

import java.util.Arrays;
import java.util.List;

/**
 * Where the app's server and its pictures live. The setting ring.server.url (and
 * ring.resource.url for pictures) points the app at a server; without it the app talks to this
 * machine's own server.
 */
public class ApiBase {

	/**
	 * Read once, when the class is first loaded. Setting the property later changes nothing.
	 */
	public static String baseUrl = System.getProperty("ring.server.url", "http://localhost:8080");

	public static String resourceUrl = System.getProperty("ring.resource.url", baseUrl + "/res");

	/**
	 * A form post to path with the common parameters, the command and the extra pairs.
	 */
	public static HttpPost buildPost(ApiParams params, String command, String path, NameValuePair... extras) {
		// This writes into the caller's params, so any earlier command or sequence number is lost.
		// The sequence number is always "0".
		params.command = command;
		params.sequenceId = "0";
		List pairs = VersionCheckTask.buildCommonParams(params);
		pairs.addAll(Arrays.asList(extras));
		return BaseApi.requester.buildPost(baseUrl + path,
				(NameValuePair[]) pairs.toArray(new NameValuePair[0]));
	}
}
