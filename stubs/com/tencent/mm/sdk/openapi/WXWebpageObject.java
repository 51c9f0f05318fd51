/*
 * Stand-in for the WeChat SDK's web page object: the link of a shared page.
 * It is only held in the message; nothing is sent to WeChat.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	/** Address of the page. */
	public String webpageUrl;
}
