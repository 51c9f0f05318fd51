package com.calranex.love.data.parser;

import com.calranex.love.data.entity.Model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a whole reply, whose response_header says success, into its model.
 */
public interface Parser {
	/**
	 * Throws JSONException when a required field is missing or has the wrong type.
	 */
	Model parse(JSONObject reply) throws JSONException;
}
