/*
 * Stand-in for the Umeng analytics SDK (obfuscated class com.umeng.a.a_2).
 * Instead of collecting and uploading statistics, it keeps every event it is
 * given in the public static list "events", in order, so a test run can read
 * and clear them: an event without a label is kept as its id ("cidea"), one
 * with a label as id, colon, label ("cad:banner"). Nothing is sent anywhere;
 * the session calls only log in debug mode.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {

	private static final String TAG = "AnalyticsStandIn";

	/**
	 * Every event recorded so far, oldest first: "id" or "id:label".
	 * Synchronized, since events come from any thread; a run may read and
	 * clear it.
	 */
	public static final List<String> events = Collections
			.synchronizedList(new ArrayList<String>());

	private static boolean debug = false;

	/**
	 * Init. There is nothing to set up.
	 */
	public static void d(Context context) {
		log("init " + name(context));
	}

	/**
	 * Records an event without a label.
	 */
	public static void a(Context context, String id) {
		// This stub only keeps the event in memory. The analytics SDK instead stores it for
		// upload.
		events.add(id);
		log("event " + id);
	}

	/**
	 * Records an event with a label, as "id:label".
	 */
	public static void a(Context context, String id, String label) {
		events.add(id + ":" + label);
		log("event " + id + " label " + label);
	}

	/**
	 * Debug mode: when on, every call is written to the log.
	 */
	public static void a(boolean enableDebug) {
		debug = enableDebug;
	}

	/**
	 * onPause. No session is tracked.
	 */
	public static void b(Context context) {
		log("pause " + name(context));
	}

	/**
	 * onResume. No session is tracked.
	 */
	public static void a(Context context) {
		log("resume " + name(context));
	}

	/**
	 * Flush. Events are only kept in memory, so there is nothing to send.
	 */
	public static void c(Context context) {
		log("flush, " + events.size() + " events kept");
	}

	private static String name(Context context) {
		return context == null ? "null" : context.getClass().getSimpleName();
	}

	private static void log(String message) {
		if (debug) {
			Log.d(TAG, message);
		}
	}
}
