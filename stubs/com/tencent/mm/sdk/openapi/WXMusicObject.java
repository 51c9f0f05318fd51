/*
 * Stand-in for the WeChat SDK's music object: the links of a shared song.
 * It is only held in the message; nothing is sent to WeChat.
 */
package com.tencent.mm.sdk.openapi;

public class WXMusicObject implements WXMediaMessage.IMediaObject {

	/** Web page of the song. */
	public String musicUrl;

	/** Address of the song's audio data. */
	public String musicDataUrl;
}
