/*
 * Small helpers that start an activity by class, with or without extras, or open a link through an
 * ACTION_VIEW intent.
 */
package com.calranex.love.ring.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ActivityLauncher {

	public static void launch(Activity activity, Class<?> target) {
		activity.startActivity(new Intent(activity, target));
	}

	public static void launchWithExtras(Activity activity, Class<?> target, Bundle extras) {
		Intent intent = new Intent(activity, target);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	/**
	 * Opens the address in whatever app views it, usually the browser.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starting an activity from a context that is not an Activity, such as a service or the
		// application, needs FLAG_ACTIVITY_NEW_TASK, or Android throws an exception.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
