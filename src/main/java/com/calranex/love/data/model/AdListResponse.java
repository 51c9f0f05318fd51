/*
 * The parsed ad list reply; AdListParser always sets ads, possibly empty.
 */
package com.calranex.love.data.model;

import com.calranex.love.data.entity.Model;

import java.util.List;

public class AdListResponse implements Model {
	public List<AdInfo> ads;
}
