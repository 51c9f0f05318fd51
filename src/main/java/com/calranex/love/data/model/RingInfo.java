/*
 * One ring from a list reply, filled by RingListParser from a rings entry.
 */
package com.calranex.love.data.model;

public class RingInfo {
	public int ringId;
	public String name;
	public String artist;
	public String coverUri;
	public String fileUri;
	public String mp3Url;
	public int downloadCount;
	public int playCount;
}
