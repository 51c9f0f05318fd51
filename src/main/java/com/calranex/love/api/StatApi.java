/*
 * Submits view, play and download counts for one ring. The request is built by the net.api2
 * StatApi builder and executed on the shared requester. The method returns null when no request is
 * built, otherwise the parsed model or a ResponseHeader built from any exception.
 */
package com.calranex.love.api;

import com.calranex.love.api2.ApiParams;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.entity.Model;
import com.calranex.love.data.parser.RingListParser;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.net.exception.ApiException;
import com.calranex.love.net.exception.RequestException;
import com.calranex.love.net.exception.ResponseException;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;

public class StatApi extends BaseApi {

	private static StatApi instance;

	public static StatApi getInstance() {
		if (instance == null) {
			instance = new StatApi();
		}

		return instance;
	}

	public Model submitRingStat(int ringId, int view, int play, int download) {
		LogUtil.logError(tag, "获取提交铃声统计信息接口 statRing");
		ApiParams apiParams = new ApiParams();
		// Written with the full package name because this class has the same simple name, StatApi,
		// and so cannot import the other one.
		HttpPost request = com.calranex.love.net.api2.StatApi.getInstance()
				.createStatRequest(apiParams, ringId, view, play, download);
		Model result = null;
		if (request == null) {
			return null;
		} else {
			ResponseHeader error;
			try {
				// The reply is parsed with RingListParser. Only a ResponseHeader result is logged
				// below; any other model is returned without logging.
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
				// The ApiException is not passed to errorFromException, so only its message is
				// kept and status stays at its default.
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
		} else if (result instanceof ResponseHeader) {
			printError((ResponseHeader) result);
		}
		return result;
	}
}
