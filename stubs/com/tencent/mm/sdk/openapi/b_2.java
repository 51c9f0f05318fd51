/*
 * Stand-in for the WeChat SDK's base response (obfuscated name
 * com.tencent.mm.sdk.openapi.b_2). The stand-in API builds it itself in
 * place of an answer from the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

public class b_2 {

	/** Error code; 0 means success. */
	public int a;
}
