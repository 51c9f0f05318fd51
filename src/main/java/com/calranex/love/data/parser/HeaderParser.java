/*
 * Reads a response_header object into a ResponseHeader; parse serves replies whose body holds
 * nothing past the header.
 */
package com.calranex.love.data.parser;

import com.calranex.love.data.entity.Model;
import com.calranex.love.data.model.ResponseHeader;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderParser implements Parser {

	public ResponseHeader parseHeader(JSONObject header) throws JSONException {
		ResponseHeader result = new ResponseHeader();
		result.status = header.getInt("status");
		// Absent optional fields stay null, not empty strings as in the other parsers. A missing
		// status throws JSONException.
		result.message = header.optString("message", null);
		result.command = header.optString("command", null);
		result.sequenceId = header.optString("sequence_id", null);
		return result;
	}

	/**
	 * A reply that carries nothing but its header.
	 */
	@Override
	public Model parse(JSONObject reply) throws JSONException {
		return parseHeader(reply.getJSONObject("response_header"));
	}
}
