/*
 * Stand-in for the WeChat SDK's media message. It only holds what the app
 * fills in; the stand-in API keeps it instead of handing it to WeChat.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	/**
	 * What a message can carry: WXMusicObject or WXWebpageObject.
	 */
	public interface IMediaObject {
	}

	public String title;

	public String description;

	public byte[] thumbData;

	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
