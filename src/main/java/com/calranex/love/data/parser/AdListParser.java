/*
 * Reads the ads array of an ad list reply into an AdListResponse, one AdInfo per entry and in the
 * same order.
 */
package com.calranex.love.data.parser;

import com.calranex.love.data.entity.Model;
import com.calranex.love.data.model.AdInfo;
import com.calranex.love.data.model.AdListResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class AdListParser implements Parser {

	@Override
	public Model parse(JSONObject reply) throws JSONException {
		AdListResponse result = new AdListResponse();
		result.ads = new ArrayList<AdInfo>();
		// A missing ads array, or an entry without ad_id, throws JSONException. The other fields
		// become empty strings when absent.
		JSONArray ads = reply.getJSONArray("ads");
		for (int i = 0; i < ads.length(); i++) {
			JSONObject item = ads.getJSONObject(i);
			AdInfo ad = new AdInfo();
			ad.adId = item.getInt("ad_id");
			ad.name = item.optString("name");
			ad.imageUrl = item.optString("image_url");
			ad.adUrl = item.optString("ad_url");
			result.ads.add(ad);
		}
		return result;
	}
}
