/*
 * One advertisement, as AdListParser fills it from an ads entry.
 */
package com.calranex.love.data.model;

public class AdInfo {
	public int adId;
	public String name;
	public String imageUrl;
	public String adUrl;
}
