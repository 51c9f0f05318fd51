/*
 * Settings screen with version check, share, about, feedback and a list of recommended apps.
 * onCreate asks ApiClient for the app list with the handler, and addFeedItems then adds one
 * clickable icon per entry to the container. The banner ad reloads on each resume.
 */
package com.calranex.love.ring.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calranex.love.data.model.AdInfo;
import com.calranex.love.data.model.AdListResponse;
import com.calranex.love.ring.R;
import com.calranex.love.ring.image.ImageLoader;
import com.calranex.love.ring.task.ApiClient;
import com.calranex.love.ring.util.ActivityLauncher;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.BitmapUtil;
import com.calranex.love.ring.util.NetworkUtil;
import com.calranex.love.ring.util.StringUtil;
import com.calranex.love.ring.util.ToastUtil;
import com.calranex.love.ring.view.AdView;
import com.calranex.love.ring.wxapi.WXEntryActivity;
import com.umeng.fb.UMFeedbackService;

@SuppressLint("HandlerLeak")
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout container;

	private AdView adView;

	/**
	 * Hides BaseActivity's handler; the ApiClient requests in this class report to this one.
	 */
	Handler handler = new SettingMessageHandler(this);

	private com.umeng.fb.c.b_2 feedbackListener = new SettingFeedbackListener(this);

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.setting_container);
		adView = (AdView) findViewById(R.id.about_adview);
	}

	/**
	 * Returns true when the response has an ad list, even an empty one. Returns false when it has
	 * none or any step throws; a null result also throws and gives false. Items added before an
	 * exception stay in the container.
	 */
	final boolean addFeedItems(AdListResponse result) {
		String localPath;
		try {
			if (result.ads != null) {
				for (AdInfo item : result.ads) {
					View layout = getLayoutInflater().inflate(R.layout.feed_item, null);
					ImageView feedIcon = (ImageView) layout
							.findViewById(R.id.feed_icon);
					String feedIconUrl = BitmapUtil.resolveUrl(item.imageUrl);
					localPath = null;
					if (!StringUtil.isBlank(feedIconUrl)) {
						// fetchImage gets a callback holding the icon view; when it returns a
						// non-blank path, the bitmap is also set at once from that file.
						localPath = ImageLoader.fetchImage(feedIconUrl,
								new SettingAvatarImageCallback(this, feedIcon));
					}
					if (!StringUtil.isBlank(localPath)) {
						feedIcon.setImageBitmap(ImageLoader.loadBitmapFromPath(
								localPath, 0));
					}
					feedIcon.setOnClickListener(new SettingAdClickListener(this,
							item));
					container.addView(layout);
				}
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	private void loadSettings() {
		ApiClient.loadRecommendedApps(this, handler);
	}

	private void checkVersion() {
		ApiClient.checkVersion(this, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.setting_version:
				AnalyticsUtil.recordEvent(this,
						"cversion");
				checkVersion();
				break;
			case R.id.setting_share:
				// A network type of -1001 shows a not-connected toast instead of opening the share
				// screen.
				if (-1001 == NetworkUtil.getNetworkType()) {
					ToastUtil.showToast(context, R.string.net_status_not_connect);
				} else {
					ActivityLauncher.launch(this, WXEntryActivity.class);
				}
				break;
			case R.id.setting_about:
				AnalyticsUtil.recordEvent(this,
						"cabout");
				ActivityLauncher.launch(this, AboutActivity.class);
				break;

			case R.id.setting_idea:
				AnalyticsUtil.recordEvent(this,
						"cidea");
				UMFeedbackService.b();
				// The feedback listener is set before the feedback screen is opened, so it is in
				// place from the start.
				UMFeedbackService.setFeedBackListener(this.feedbackListener);
				UMFeedbackService.openUmengFeedbackSDK(this);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		initViews();
		loadSettings();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back finishes the activity and still passes the key on to the default handling.
				finish();
				break;
			default:
				break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null != this.adView) {
			this.adView.load();
		}
	}
}
