/*
 * Stand-in for the WeChat SDK's base request (obfuscated name
 * com.tencent.mm.sdk.openapi.a_2). It carries the transaction id; the
 * subclass says which kind of request it is. Nothing is sent to WeChat.
 */
package com.tencent.mm.sdk.openapi;

public abstract class a_2 {

	/** Transaction id. */
	public String a;

	/**
	 * The request type.
	 */
	public abstract int a();
}
