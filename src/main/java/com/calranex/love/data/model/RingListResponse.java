/*
 * The parsed ring list; paginator is null when the reply holds none.
 */
package com.calranex.love.data.model;

import com.calranex.love.data.entity.Model;

import java.util.List;

public class RingListResponse implements Model {
	public Paginator paginator;
	public List<RingInfo> rings;
}
