/*
 * Sends three app-level requests (package download, ad list and version check), each built by
 * VersionApi from fresh ApiParams and run on the requester shared through BaseApi. Each method
 * returns null when no request is built. Otherwise it returns the parser's model, or a
 * ResponseHeader built from whatever exception was thrown, and logs the result by its type. The
 * requester is set by BaseApi.initClient; if that has not run, the resulting NullPointerException
 * lands in the final catch and comes back as a ResponseHeader.
 */
package com.calranex.love.api;

import com.calranex.love.api2.ApiParams;
import com.calranex.love.api2.VersionApi;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.entity.Model;
import com.calranex.love.data.model.VersionInfo;
import com.calranex.love.data.parser.AdListParser;
import com.calranex.love.data.parser.HeaderParser;
import com.calranex.love.data.parser.VersionParser;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.net.exception.ApiException;
import com.calranex.love.net.exception.RequestException;
import com.calranex.love.net.exception.ResponseException;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;

public class AppApi extends BaseApi {

	private static AppApi instance;

	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static AppApi getInstance() {
		if (instance == null) {
			instance = new AppApi();
		}

		return instance;
	}

	/**
	 * Returns the HeaderParser model on success, a ResponseHeader describing the failure on any
	 * exception, or null when VersionApi builds no request for packageId.
	 */
	public Model getUpdate(int packageId) {
		LogUtil.logError(tag, "下载新版本 update");

		ApiParams apiParams = new ApiParams();
		HttpPost request = VersionApi.getInstance().createDownloadRequest(
				apiParams, packageId);
		Model result = null;
		if (request == null) {
			return null;
		} else {
			ResponseHeader error;
			try {
				result = requester.execute(request, new HeaderParser());
			} catch (RequestException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (ResponseException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (ApiException e) {
				// Only ApiException goes through errorFromException, which can also fill in a
				// numeric status. Every other failure keeps just the exception message, leaving
				// status, command and sequenceId at their defaults.
				result = errorFromException(e);
			} catch (IOException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (Exception e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			}
		}

		// A null result here can only mean execute itself returned null, since the null-request
		// case has already returned and every catch assigns a header.
		if (result == null) {
			LogUtil.logInfo(tag, "网络请求异常，没有连接成功.");
		} else if (result instanceof ResponseHeader) {
			printError((ResponseHeader) result);
		}
		return result;
	}
	
	/**
	 * Follows the same flow as getUpdate, passing adType, page and pageSize to the request builder
	 * and reading the body with AdListParser. Only failures are printed; a parsed ad list is
	 * returned without logging.
	 */
	public Model getAds(int adType, int page, int pageSize) {
		LogUtil.logError(tag, "获取广告列表 getAds");
		ApiParams apiParams = new ApiParams();
		HttpPost request = VersionApi.getInstance().createAdListRequest(
				apiParams, adType, page, pageSize);
		Model result = null;
		if (request == null) {
			return null;
		} else {
			ResponseHeader error;
			try {
				result = requester.execute(request, new AdListParser());
			} catch (RequestException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (ResponseException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (ApiException e) {
				result = errorFromException(e);
			} catch (IOException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (Exception e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			}
		}

		if (result == null) {
			LogUtil.logInfo(tag, "网络请求异常，没有连接成功.");
		} else if (result instanceof ResponseHeader) {
			printError((ResponseHeader) result);
		}
		return result;
	}
	
	/**
	 * Writes no entry log line. On success it logs the VersionInfo id, prompt, version and latest
	 * flag before returning the object.
	 */
	public Model getSoftwareUpdate() {
		ApiParams apiParams = new ApiParams();
		HttpPost request = VersionApi.getInstance().createVersionCheckRequest(apiParams);
		Model result = null;
		if (request == null) {
			return null;
		} else {
			ResponseHeader error;
			try {
				result = requester.execute(request, new VersionParser());
			} catch (RequestException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (ResponseException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (ApiException e) {
				result = errorFromException(e);
			} catch (IOException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (Exception e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			}
		}

		if (result == null) {
			LogUtil.logInfo(tag, "网络请求异常，没有连接成功.");
		} else if (result instanceof VersionInfo) {
			VersionInfo versionModel = (VersionInfo) result;
			LogUtil.logInfo(tag, "软件包ID：" + versionModel.id);
			LogUtil.logInfo(tag, "更新提示信息：" + versionModel.prompt);
			LogUtil.logInfo(tag, "版本信息：" + versionModel.version);
			LogUtil.logInfo(tag, "是否是最新版本" + versionModel.latest);
		} else if (result instanceof ResponseHeader) {
			printError((ResponseHeader) result);
		}
		return result;
	}

}
