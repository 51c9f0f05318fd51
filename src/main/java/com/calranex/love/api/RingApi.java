/*
 * Fetches one page of rings for a category: the request comes from RingListApi, runs on the
 * requester shared through BaseApi, and is parsed by RingListParser. The method returns null when
 * no request is built, the parsed RingListResponse on success, or a ResponseHeader holding the
 * exception message on failure. It logs whichever of these it got.
 */
package com.calranex.love.api;

import com.calranex.love.api2.ApiParams;
import com.calranex.love.api2.RingListApi;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.entity.Model;
import com.calranex.love.data.model.RingListResponse;
import com.calranex.love.data.parser.RingListParser;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.net.exception.ApiException;
import com.calranex.love.net.exception.RequestException;
import com.calranex.love.net.exception.ResponseException;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;

/**
 * 和铃声相关的api集合
 */
public class RingApi extends BaseApi {

	private static RingApi instance;

	/**
	 * Creates the object on the first call and reuses it on every later call.
	 */
	public static RingApi getInstance() {
		if (instance == null) {
			instance = new RingApi();
		}

		return instance;
	}

	/**
	 * Unlike in AppApi, an ApiException here does not go through errorFromException, so the
	 * returned header carries only the exception message and no parsed status.
	 */
	public Model getRingList(int category, int page, int pageSize) {
		LogUtil.logError(tag, "获取铃声列表接口 getRingList");
		ApiParams apiParams = new ApiParams();
		HttpPost request = RingListApi.getInstance().createRingListRequest(
				apiParams, category, page, pageSize);
		Model result = null;
		if (request == null) {
			return null;
		} else {
			ResponseHeader error;
			try {
				result = requester.execute(request, new RingListParser());
			} catch (RequestException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (ResponseException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
			} catch (ApiException e) {
				error = new ResponseHeader();
				result = error;
				error.message = e.getMessage();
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
		} else if (result instanceof RingListResponse) {
			printRingList((RingListResponse) result);
		} else if (result instanceof ResponseHeader) {
			printError((ResponseHeader) result);
		}
		return result;
	}
}
