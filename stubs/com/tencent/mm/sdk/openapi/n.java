/*
 * Stand-in for the WeChat SDK's API factory (obfuscated name
 * com.tencent.mm.sdk.openapi.n). The WeChat app is not involved: the API it
 * returns stands in for it. It reports WeChat as installed with timeline
 * support, keeps every sent request in the public static list
 * "sentRequests" for a test run to read and clear, and answers each send
 * with success (errCode 0), posted on the main looper to the handler last
 * registered through handleIntent. An intent with the int extra
 * EXTRA_ERRCODE stands for a response from WeChat with that errCode.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class n {

	/** Int extra carrying the errCode of a stand-in response. */
	public static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";

	/** API level reported; high enough for timeline sharing. */
	public static final int SUPPORTED_API = 0x21020001;

	/**
	 * Every request sent, oldest first. A run may read and clear it.
	 */
	public static final List<a_2> sentRequests = Collections
			.synchronizedList(new ArrayList<a_2>());

	/**
	 * Returns a new API for the app id.
	 */
	public static e a(Context context, String appId, boolean checkSignature) {
		return new StandInApi(appId);
	}

	private static class StandInApi implements e {

		private String appId;

		private f handler = null;

		StandInApi(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean a(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean a() {
			// Always true in this stub. The SDK instead checks whether the WeChat app is
			// installed.
			return true;
		}

		@Override
		public int b() {
			return SUPPORTED_API;
		}

		/**
		 * Keeps the request and posts a success answer to the last handler.
		 */
		@Override
		public boolean a(a_2 req) {
			sentRequests.add(req);
			final f target = handler;
			if (target != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						target.a(response(0));
					}
				});
			}
			return true;
		}

		@Override
		public boolean a(Intent intent, f handler) {
			this.handler = handler;
			if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
				return false;
			}
			handler.a(response(intent.getIntExtra(EXTRA_ERRCODE, 0)));
			return true;
		}

		private static b_2 response(int errCode) {
			b_2 resp = new b_2();
			resp.a = errCode;
			return resp;
		}
	}
}
