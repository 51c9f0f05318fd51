/*
 * Reads the version object of a check reply into a VersionInfo. id, version and latest are
 * required, so a missing one throws JSONException, while a missing prompt becomes an empty string.
 */
package com.calranex.love.data.parser;

import com.calranex.love.data.entity.Model;
import com.calranex.love.data.model.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser implements Parser {

	@Override
	public Model parse(JSONObject reply) throws JSONException {
		JSONObject item = reply.getJSONObject("version");
		VersionInfo result = new VersionInfo();
		result.id = item.getInt("id");
		result.prompt = item.optString("prompt");
		result.version = item.getString("version");
		result.latest = item.getBoolean("latest");
		return result;
	}
}
