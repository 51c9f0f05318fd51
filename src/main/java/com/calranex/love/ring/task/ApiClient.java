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
		new VersionCheckTask(context, handler).execute(null, null);
	}
	
	public static void loadTypeA(Context context, Handler handler) {
		new ListTask(context, handler).execute(ListTask.TYPE_A);
	}
	
	public static void loadTypeB(Context context, Handler handler) {
		new ListTask(context, handler).execute(ListTask.TYPE_B);
	}
	
	public static void playNoCheck(Context context, final int id, final String type, final String url) {
		new PlayerTask().execute(id, type, url);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void runTaskOne(final int itemId) {
		if (VersionUtil.isSdkAtLeast(11)) {
			new ApiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId, 1);
		} else { 
			new ApiTask().execute(itemId, 1);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void runTaskTwo(final int itemId) {
		if (VersionUtil.isSdkAtLeast(11)) {
			new ApiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId, 2);
		} else { 
			new ApiTask().execute(itemId, 2);
		}
	}
	
	public static void play(Context context, final int toneId, final String toneName, final String toneUrl) {
		// no network available
		if (-1001 == NetworkUtil.getNetworkType()) {
			ToastUtil.showToast(context, R.string.uninet_msg);
			
		} else {
			new PlayerTask().execute(toneId, toneName, toneUrl);
			
		}
	}
	
	public static void downloadApk(Context context, Handler handler, 
			final String toneName, final int toneId) {
		new DownloadApkTask(context, handler).execute(toneName, toneId);
	}
	
	public static void loadModel(Context context, Handler handler) {
		new ModelTask(context, handler).execute(null, null);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void loginSina(Activity activity, Handler handler, final String winName) {
		WeiboManager.login(activity, new SinaShareCallback(activity, handler, winName));
	}

}
