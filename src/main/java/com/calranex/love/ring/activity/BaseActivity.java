/*
 * Base for the app's activities: it keeps a reference to itself in context once created, and
 * reports each pause and resume to the analytics helper after the framework call.
 */
package com.calranex.love.ring.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.calranex.love.ring.util.AnalyticsUtil;

public abstract class BaseActivity extends Activity {
	protected Activity context;

	protected Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onResume(this);
	}
}
