/*
 * Turns a ring list reply into a RingListResponse: first the optional paginator, then each rings
 * entry as a RingInfo, keeping the reply's order. A reply with neither still yields a result with
 * a null paginator and an empty list.
 */
package com.calranex.love.data.parser;

import com.calranex.love.data.entity.Model;
import com.calranex.love.data.model.Paginator;
import com.calranex.love.data.model.RingInfo;
import com.calranex.love.data.model.RingListResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Also reads stat replies, which hold no paginator and no rings.
 */
public class RingListParser implements Parser {

	@Override
	public Model parse(JSONObject reply) throws JSONException {
		RingListResponse result = new RingListResponse();
		// Once the paginator is present, all four of its counts are required, and one missing
		// throws JSONException.
		JSONObject page = reply.optJSONObject("paginator");
		if (page != null) {
			result.paginator = new Paginator();
			result.paginator.currentPage = page.getInt("current_page");
			result.paginator.pageSize = page.getInt("page_size");
			result.paginator.totalPages = page.getInt("total_pages");
			result.paginator.totalResult = page.getInt("total_result");
		}
		result.rings = new ArrayList<RingInfo>();
		JSONArray rings = reply.optJSONArray("rings");
		// The null check sits in the loop condition, so an absent array leaves rings as an empty
		// list, not null.
		for (int i = 0; rings != null && i < rings.length(); i++) {
			JSONObject item = rings.getJSONObject(i);
			RingInfo ring = new RingInfo();
			// ring_id, name and file_uri are required and throw when missing. The optional strings
			// default to empty and the counts to 0.
			ring.ringId = item.getInt("ring_id");
			ring.name = item.getString("name");
			ring.artist = item.optString("artist");
			ring.coverUri = item.optString("cover_uri");
			ring.fileUri = item.getString("file_uri");
			ring.mp3Url = item.optString("mp3_url");
			ring.downloadCount = item.optInt("download_count");
			ring.playCount = item.optInt("play_count");
			result.rings.add(ring);
		}
		return result;
	}
}
