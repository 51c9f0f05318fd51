/*
 * Parses a JSON response string in two stages. The "response_header" object is first parsed by
 * HeaderParser. Only when the resulting status is 0 is the caller's Parser run on the whole JSON
 * object, and its result replaces the header. Otherwise the header model is returned, or null when
 * the key holds something other than an object. A missing header key or malformed JSON raises
 * ApiException.
 */
package com.calranex.love.net;

import com.calranex.love.data.entity.Model;
import com.calranex.love.net.exception.ApiException;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.parser.HeaderParser;
import com.calranex.love.data.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应数据解析器
 */
public class ResponseParser {
	public static Model parse(Parser responseParser, String responseData) throws ApiException {
		try {
			Model model = null;
			JSONObject result = new JSONObject(responseData);
			if (result.has("response_header")) {
				Object header = result.get("response_header");
				if (header instanceof JSONObject) {
					model = new HeaderParser().parseHeader((JSONObject) header);
				}
			} else {
				throw new ApiException("Error parsing JSON response, object had no single child key.");
			}
			// With a non-zero status, the header itself is returned so the caller can see the
			// failure.
			if (model != null && ((ResponseHeader) model).status == 0) {
				model = responseParser.parse(result);
			}
			return model;
		} catch (JSONException e) {
			throw new ApiException("Error parsing JSON response: " + e.getMessage());
		}
	}
}
