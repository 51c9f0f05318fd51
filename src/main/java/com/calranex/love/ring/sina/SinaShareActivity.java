/*
 * Screen where the user edits a share message and sends it with a link through
 * ApiClient.loginSina. Views are bound once in onCreate, while each onResume refreshes the title
 * from the stored token and fills the text box. Its ActivityHandler closes the screen on message
 * 507 with arg1 0. Activity results are forwarded to WeiboManager so single sign-on logins can
 * finish.
 */
package com.calranex.love.ring.sina;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calranex.love.ring.R;
import com.calranex.love.ring.activity.BaseActivity;
import com.calranex.love.ring.task.ApiClient;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.ToastUtil;
import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 新浪分享界面
 * 
 */
@SuppressLint("HandlerLeak")
public class SinaShareActivity extends BaseActivity implements View.OnClickListener {

	EditText shareText;
	TextView remainCount;

	private final String TAG = SinaShareActivity.class.getSimpleName();

	private final int requestCode = 98;
	private TextView titleView;

	private Handler handler = new ActivityHandler(this);

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_view);
		shareText = (EditText) findViewById(R.id.text_content);
		remainCount = (TextView) findViewById(R.id.remain_count);
	}

	private void updateViews() {
		Oauth2AccessToken accessToken = TokenStore.loadToken(context);
		if (accessToken.isSessionValid()) {
			titleView.setText(R.string.send_weibo_button);
		} else {
			titleView.setText(R.string.login_weibo);
		}

		shareText.addTextChangedListener(new ShareTextWatcher(this));

		String content = shareText.getText().toString();

		// Existing text is kept so edits survive leaving and returning to the screen; only an
		// empty box gets the title-based or default text.
		if (content.length() == 0) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				String title = bundle.getString("title");
				shareText.setText(getString(R.string.share_music_text_format,
						title));// 自定义分享词
			} else {
				shareText.setText(R.string.share_text_default);
			}
		} else {
			shareText.setText(content);
		}
		shareText.setSelection(shareText.getText().length());

	}

	private void share() {

		// remainCount must hold plain integer text or parseInt throws; a negative count stops the
		// send before any link is built.
		int count = Integer.parseInt(remainCount.getText().toString());

		if (count < 0) {
			ToastUtil.showToast(this, R.string.share_text_to_long);
			return;
		}
		String shareMsg = shareText.getText().toString();

		StringBuilder sb = new StringBuilder();
		String musicUrl = null;
		Bundle bundle = getIntent().getExtras();
		// With extras, the link is share_music_link_format followed by pt=100 and the music id.
		// For example, music_id 42 gives the format text then pt=100&id=42, and a missing music_id
		// yields id=0.
		if (bundle != null) {
			int musicId = bundle.getInt("music_id", 0);
			sb.append(context
					.getString(R.string.share_music_link_format));
			sb.append("pt=").append(100).append("&id=").append(musicId);
			musicUrl = sb.toString();
		} else {
			musicUrl = getString(R.string.share_link_default);
		}

		// The message and link are joined with a comma. The handler is passed so replies can reach
		// ActivityHandler on this screen's thread.
		ApiClient.loginSina(this, handler, shareMsg + "," + musicUrl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every result on so WeiboManager can hand it to its single sign-on handler.
		WeiboManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		// Tapping the title bar sends as well.
		case R.id.title_view:
		case R.id.share_btn:
			share();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.logError(TAG, "初始化新浪分享界面");
		setContentView(R.layout.layout_send_blog);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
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
		updateViews();
	}
}
