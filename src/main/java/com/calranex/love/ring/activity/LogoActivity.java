/*
 * Splash screen: it sizes the two logo images to the screen and starts analytics. It then either
 * warns that external storage is missing or posts jumpTask to the handler. enterMain opens
 * RtActivity and finishes this activity, so the splash is not left on the back stack.
 */
package com.calranex.love.ring.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.dialog.DialogHelper;
import com.calranex.love.ring.util.ActivityLauncher;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.VersionUtil;

public class LogoActivity extends BaseActivity {

	private Runnable jumpTask = new LogoDelayRunnable(this);

	Runnable fallbackTask = new LogoCheckRunnable(this);

	// Scales the logo images from a 640x960 design to the screen size
	private void adjustImageSizes() {
		int width = App.getInstance().screenWidth;
		int height = App.getInstance().screenHeight;
		ImageView image1 = (ImageView) findViewById(R.id.logo_pic1);
		ImageView image2 = (ImageView) findViewById(R.id.logo_pic2);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
		// Widths stay equal to the screen width, and heights are integer fractions of the screen
		// height. For example, a 1280-pixel-high screen gives 1280*402/960 = 536 for the first
		// image and 1280*383/960 = 510 for the second after truncation.
		params1.width = width * 640
				/ 640;
		params1.height = height * 402
				/ 960;
		params2.width = width * 640
				/ 640;
		params2.height = height * 383
				/ 960;
		image1.setLayoutParams(params1);
		image2.setLayoutParams(params2);
		image1.setBackgroundResource(R.drawable.bg_logo_pic1);
		image2.setBackgroundResource(R.drawable.bg_logo_pic2);
	}

	final void enterMain() {
		AnalyticsUtil.recordEvent(this, "test_logo_into_main");
		ActivityLauncher.launch(this, RtActivity.class);
		// overridePendingTransition exists from Eclair on, so older devices get the default
		// transition.
		if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.ECLAIR)) {
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		adjustImageSizes();
		AnalyticsUtil.flushData(this);
		AnalyticsUtil.initAnalytics(this);
		AnalyticsUtil.recordEvent(this, "test_logo");

		if (!App.getInstance().isExternalStorageMounted()) {
			DialogHelper.showMessageDialog(this, "",
					getString(R.string.alert_sdcard),
					getString(R.string.button_ok),
					new LogoSdcardDialogListener(this));
		} else {
			// Posting queues the jump to run after onCreate returns rather than inside it.
			handler.post(this.jumpTask);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			AnalyticsUtil.recordEvent(this, "test_logo_keycode_back");
			break;
		case KeyEvent.KEYCODE_HOME:
			AnalyticsUtil.recordEvent(this, "test_logo_keycode_home");
			break;
		default:
			break;
		}

		// Back and home are only recorded; the key still goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
