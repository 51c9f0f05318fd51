/*
 * Holds the HTTP client and requester that every API class shares, plus helpers that turn an
 * ApiException into a ResponseHeader and log headers, pages and ring lists. initClient builds both
 * static objects and must run before any subclass issues a request. The print methods only write
 * to the log and do nothing when given null.
 */
package com.calranex.love.api;

import com.calranex.love.data.model.Paginator;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.model.RingInfo;
import com.calranex.love.data.model.RingListResponse;
import com.calranex.love.ring.util.IdValidator;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.NetworkUtil;
import com.calranex.love.net.exception.ApiException;
import com.calranex.love.net.http.DefaultHttpRequester;
import com.calranex.love.net.http.HttpClientFactory;
import com.calranex.love.net.http.HttpRequester;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

public class BaseApi {
	/**
	 * This is an instance field, so the static methods here cannot use it for logging.
	 */
	public final String tag = "Apis";

	/**
	 * Static, so one client and one requester serve all subclasses and instances; both stay null
	 * until initClient runs.
	 */
	public static DefaultHttpClient httpClient;
	public static HttpRequester requester;

	/**
	 * With no server message, the exception message becomes the text and status keeps its default.
	 * Otherwise the message is parsed as the status when IdValidator accepts it: for example,
	 * "404" with server message "not found" gives status 404 and message "not found" if "404"
	 * passes.
	 */
	protected static ResponseHeader errorFromException(
			ApiException exception) {
		ResponseHeader errorResponse = new ResponseHeader();

		// the exception message carries the status code when a server message is present
		String codeString = exception.getMessage();
		String messageString = exception.getServerMessage();
		if (messageString == null) {
			errorResponse.message = codeString;
		} else {
			if (IdValidator.isValid(codeString)) {
				errorResponse.status = Integer.parseInt(codeString);
			}
			errorResponse.message = messageString;
		}

		return errorResponse;
	}

	public static void initClient() {
		httpClient = HttpClientFactory.create();

		if (NetworkUtil.useProxy) {
			// The proxy port is fixed at 80; only the host comes from NetworkUtil.
			HttpHost proxy = new HttpHost(NetworkUtil.proxyHost, 80);
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					proxy);
		}

		// Wraps the same client object, so any proxy parameter set above applies to requests made
		// through the requester.
		requester = new DefaultHttpRequester(httpClient, null);
	}

	protected void printPageInfo(Paginator paginator) {
		if (paginator != null) {
			LogUtil.logError(tag, "返回的用户信息:");
			LogUtil.logWarning(tag, "当前页码:" + paginator.currentPage);
			LogUtil.logWarning(tag, "单页返回的记录条数:" + paginator.pageSize);
			LogUtil.logWarning(tag, "总页数:" + paginator.totalPages);
			LogUtil.logWarning(tag, "总的记录数:" + paginator.totalResult);
		}
	}

	protected void printError(ResponseHeader responseError) {
		if (responseError != null) {
			LogUtil.logInfo(tag, "获取数据出现错误:");
			LogUtil.logInfo(tag, "返回错误包状态: " + responseError.status);
			LogUtil.logInfo(tag, "返回访问命令字: " + responseError.command);
			LogUtil.logInfo(tag, "返回访问序列号: " + responseError.sequenceId);
			LogUtil.logInfo(tag, "返回错误包信息: " + responseError.message);
		}

	}

	protected void printRingInfo(RingInfo ringModel) {
		if (ringModel != null) {
			LogUtil.logError(tag, "ID:" + ringModel.ringId);
			LogUtil.logError(tag, "Name:" + ringModel.name);
			LogUtil.logError(tag, "Artist:" + ringModel.artist);
			LogUtil.logError(tag, "ImageUrl:" + ringModel.coverUri);
			LogUtil.logError(tag, "FileUrl:" + ringModel.fileUri);
		}
	}

	protected void printRingList(RingListResponse responseModel) {
		if (responseModel != null) {
			LogUtil.logError(tag, "返回的铃声列表信息:");
			printPageInfo(responseModel.paginator);
			int size = responseModel.rings.size();
			// Ring labels count from 1, so the entry at i = 0 is logged as the first ring.
			for (int i = 0; i < size; i++) {
				LogUtil.logError(tag, "第" + (i + 1) + "个铃声信息");
				printRingInfo(responseModel.rings.get(i));
			}
		}
	}
}
