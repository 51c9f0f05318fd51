/*
 * Static entry points that start the app's background work, each call creating a fresh AsyncTask
 * because one instance can execute only once. Most results come back to the caller's Handler as
 * Message codes set by each task. Playback and stat reports send nothing back. loginSina starts a
 * Weibo login, and its callback begins sharing the text only when login succeeds.
 */
package com.calranex.love.ring.task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.calranex.love.ring.R;
import com.calranex.love.ring.sina.WeiboManager;
import com.calranex.love.ring.util.NetworkUtil;
import com.calranex.love.ring.util.ToastUtil;
import com.calranex.love.ring.util.VersionUtil;

public class ApiClient {
	
	public static void checkVersion(Context context, Handler handler) {
		// The two null arguments are ignored by VersionCheckTask.
		new VersionCheckTask(context, handler).execute(null, null);
	}
	
	public static void loadBannerAds(Context context, Handler handler) {
		new ListTask(context, handler).execute(ListTask.TYPE_BANNER_ADS);
	}
	
	public static void loadRecommendedApps(Context context, Handler handler) {
		new ListTask(context, handler).execute(ListTask.TYPE_RECOMMENDED_APPS);
	}
	
	/**
	 * Same as play, but starts playback without checking the network type first.
	 */
	public static void playNoCheck(Context context, final int listType, final String name, final String url) {
		new PlayerTask().execute(listType, name, url);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void reportPlay(final int itemId) {
		// From Honeycomb on, plain execute runs tasks one at a time on a serial executor, so the
		// thread pool lets this report run alongside other tasks.
		if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			// The second argument 1 selects the play counter in ApiTask.
			new ApiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId, 1);
		} else { 
			new ApiTask().execute(itemId, 1);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void reportDownload(final int itemId) {
		if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			// The second argument 2 selects the download counter in ApiTask.
			new ApiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId, 2);
		} else { 
			new ApiTask().execute(itemId, 2);
		}
	}
	
	public static void play(Context context, final int listType, final String name, final String url) {
		// no network available
		if (-1001 == NetworkUtil.getNetworkType()) {
			// Only the exact value -1001 blocks playback; any other network type starts
			// PlayerTask.
			ToastUtil.showToast(context, R.string.uninet_msg);
			
		} else {
			new PlayerTask().execute(listType, name, url);
			
		}
	}
	
	public static void downloadApk(Context context, Handler handler, 
			final String fileName, final int packageId) {
		new DownloadApkTask(context, handler).execute(fileName, packageId);
	}
	
	public static void loadSoftwareUpdate(Context context, Handler handler) {
		// The two null arguments are ignored by ModelTask.
		new ModelTask(context, handler).execute(null, null);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void loginSina(Activity activity, Handler handler, final String text) {
		WeiboManager.login(activity, new SinaShareCallback(activity, handler, text));
	}

}
