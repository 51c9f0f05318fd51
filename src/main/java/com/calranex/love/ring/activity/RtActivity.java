/*
 * Main screen with two ring lists, hot and new, shown one at a time in XListViews, each with its
 * own DownloadAdapter. A tab tap sets sortType and calls switchList, which builds a list's adapter
 * and starts its refresh only on first show. Refreshes and load-more requests go to RtLoadTask
 * with sort type, page and page size, and results come back through postListResult or
 * showRefreshFailed onto the handler. While resumed, the screen listens for play and download
 * broadcasts and keeps the download service started; back asks for exit confirmation.
 */
package com.calranex.love.ring.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.calranex.love.data.model.RingListResponse;
import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.adapter.DownloadAdapter;
import com.calranex.love.ring.dialog.DialogHelper;
import com.calranex.love.ring.service.DownloadService;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.task.ApiClient;
import com.calranex.love.ring.util.ActivityLauncher;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.PrefsUtil;
import com.calranex.love.ring.util.VolumeUtil;
import com.calranex.love.ring.view.AdView;
import com.calranex.love.ring.view.XListView;
import com.calranex.love.ring.view.XListViewListener;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

@SuppressLint("HandlerLeak")
public class RtActivity extends BaseActivity implements View.OnClickListener, XListViewListener {
	private final String logTag = "RtActivity";

	/**
	 * Number of rings requested per page, passed as the third argument of every load.
	 */
	private final int pageSize = 15;

	private TextView badgeView;

	private Button hotTabButton;

	private Button newTabButton;

	private AdView adView;

	DownloadAdapter currentAdapter;

	XListView currentListView;

	/**
	 * 0 selects the new list and 1 the hot list in switchList; other values change nothing.
	 */
	private int sortType;

	XListView hotListView;

	DownloadAdapter hotAdapter;

	XListView newListView;

	DownloadAdapter newAdapter;

	private Dialog exitDialog;

	/**
	 * The call listener's setup from onCreate, unregistered in onDestroy.
	 */
	private Runnable callListener;

	/**
	 * Hides BaseActivity's handler; adapters, load callbacks, update checks and the call listener
	 * all use this one.
	 */
	Handler handler = new RtMessageHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new RtItemClickListener(
			this);

	/**
	 * Registered in onResume and unregistered in onPause, which must stay paired.
	 */
	BroadcastReceiver receiver = new RtDownloadReceiver(this);

	private void switchList() {
		switch (this.sortType) {
			case 0:
				// First show of a list: sort type, hidden footer and disabled load-more are set
				// before the adapter is attached and the refresh starts. Later shows only redraw
				// the existing adapter.
				if (null == this.newAdapter) {
					this.newListView.setSortType(this.sortType);
					this.newListView.setFooterVisible(false);
					this.newListView.setPullLoadEnable(false);
					this.newAdapter = new DownloadAdapter(this.handler);
					this.newListView.setAdapter(this.newAdapter);
					this.newListView.startRefresh();
				} else {
					this.newAdapter.notifyDataSetChanged();
				}
				this.hotListView.setVisibility(View.GONE);
				this.newListView.setVisibility(View.VISIBLE);
				this.currentListView = this.newListView;
				this.currentAdapter = this.newAdapter;
				break;

			case 1:
				if (null == this.hotAdapter) {
					this.hotListView.setSortType(this.sortType);
					this.hotListView.setFooterVisible(false);
					this.hotListView.setPullLoadEnable(false);
					this.hotAdapter = new DownloadAdapter(this.handler);
					this.hotListView.setAdapter(this.hotAdapter);
					this.hotListView.startRefresh();
				} else {
					this.hotAdapter.notifyDataSetChanged();
				}
				this.hotListView.setVisibility(View.VISIBLE);
				this.newListView.setVisibility(View.GONE);
				this.currentListView = this.hotListView;
				this.currentAdapter = this.hotAdapter;
				break;

			default:
				break;
		}
	}

	/**
	 * Both methods post a runnable instead of touching the list, so the update runs where the
	 * handler's messages are handled, not on the caller's thread.
	 */
	void showRefreshFailed(XListView currList, DownloadAdapter adapter,
								  int page) {
		this.handler.post(new RtRefreshFailedRunnable(this, currList, page,
				adapter));
	}

	void postListResult(XListView currList, DownloadAdapter adapter,
								RingListResponse result) {
		this.handler.post(new RtRefreshRunnable(this, result, adapter, currList));
	}

	private void loadRingPage(Object... args) {
		new RtLoadTask(this).execute(args);
	}

	private void bindViews() {
		this.badgeView = (TextView) findViewById(R.id.download_badge);

		this.hotTabButton = (Button) findViewById(R.id.rt_hot_tab_button);
		this.newTabButton = (Button) findViewById(R.id.rt_new_tab_button);

		this.hotListView = (XListView) findViewById(R.id.rt_list_hot);
		this.hotListView.setXListViewListener(this);
		this.hotListView.setOnItemClickListener(this.itemClickListener);

		this.newListView = (XListView) findViewById(R.id.rt_list_new);
		this.newListView.setXListViewListener(this);
		this.newListView.setOnItemClickListener(this.itemClickListener);

		this.adView = (AdView) findViewById(R.id.about_adview);
	}

	private void refreshLists() {
		if (null != this.currentAdapter) {
			this.currentAdapter.notifyDataSetChanged();
		}

		updateBadge();
		if (null != this.adView) {
			this.adView.load();
		}
	}

	final void updateBadge() {
		// A positive count is shown as its number, so 3 gives "3"; zero or less hides the badge.
		int count = PrefsUtil.getNewDownloadCount();
		if (count > 0) {
			this.badgeView.setText(String.valueOf(count));
			this.badgeView.setVisibility(View.VISIBLE);
		} else {
			this.badgeView.setVisibility(View.GONE);
		}
	}

	private void showExitDialog() {
		this.exitDialog = DialogHelper.showConfirmDialog(this,
				getString(R.string.exit_title),
				getString(R.string.exit_content),
				getString(R.string.button_ok),
				getString(R.string.button_cancel),
				new RtStopDownloadListener(this));
		if (null != this.exitDialog) {
			// Leaves the exit dialog with no key listener, so keys get the dialog's default
			// handling.
			this.exitDialog.setOnKeyListener(null);
		}
	}

	private void checkUpdate() {
		ApiClient.checkVersion(this, this.handler);
	}

	@Override
	public void onRefresh(XListView list) {
		PlayerService playerService = App.getInstance().playerService;
		if (null != playerService) {
			// A refresh stops the current track only when the player's playback mode equals this
			// list's type. The reload always starts again from page 1.
			if (playerService.getPlaybackMode() == list.getListType()) {
				playerService.stopTrack();
			}
		}
		loadRingPage(list.getSortType(), 1, pageSize);
	}

	@Override
	public void onLoadFinished(XListView list, int page) {
		// Page 1 ends a pull refresh; any other page ends a load more.
		if (page == 1) {
			list.finishRefresh();
		} else {
			list.finishLoadMore();
		}
	}

	@Override
	public void onLoadResult(XListView list, boolean hasNew) {
		// Without new items the footer and load-more are turned off. Either way, any refresh or
		// load-more still in progress is cancelled.
		if (!hasNew) {
			list.setFooterVisible(false);
			list.setPullLoadEnable(false);
		} else {
			list.setFooterVisible(true);
			list.setPullLoadEnable(true);
		}

		list.cancelRefresh();
		list.cancelLoadMore();
	}

	@Override
	public void onLoadMore(XListView list) {
		int currPage = list.getCurrPage();
		// Load-more asks for the next page, for example page 2 after page 1, with 15 items each. A
		// current page of 0 or less loads nothing.
		if (currPage > 0) {
			loadRingPage(list.getSortType(), currPage + 1, pageSize);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rt_setting_btn:
				AnalyticsUtil.recordEvent(this, "cmore");
				ActivityLauncher.launch(this, SettingActivity.class);
				break;
			case R.id.rt_download_btn:
				AnalyticsUtil.recordEvent(this, "cdownlist");
				ActivityLauncher.launch(this, DownloadActivity.class);
				break;
			case R.id.rt_hot_tab_button:
				AnalyticsUtil.recordEvent(this, "chotlist");
				// The pressed tab is disabled and the other enabled, so tapping the tab already
				// shown fires nothing.
				this.hotTabButton.setEnabled(false);
				this.newTabButton.setEnabled(true);
				this.sortType = 1;
				switchList();
				break;
			case R.id.rt_new_tab_button:
				AnalyticsUtil.recordEvent(this, "cnewlist");
				this.hotTabButton.setEnabled(true);
				this.newTabButton.setEnabled(false);
				this.sortType = 0;
				switchList();
				break;
			case R.id.rt_cause_btn:
				AnalyticsUtil.recordEvent(this, "ccause");
				ApiClient.loadSoftwareUpdate(this, this.handler);
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.NotificationBar);
		LogUtil.logError(this.logTag, "创建铃声大全界面");
		setContentView(R.layout.rt);
		bindViews();
		// Passing the hot tab button runs the same path as a tap, so the hot list (sortType 1) is
		// shown first. bindViews must run before this.
		onClick(this.hotTabButton);
		// The call listener is only set up from Froyo on, and onDestroy stops it only when it was
		// created.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			this.callListener = VolumeUtil.listenForCalls(this, this.handler);
		}
		checkUpdate();
	}

	@Override
	protected void onDestroy() {
		if (null != this.callListener) {
			VolumeUtil.stopListeningForCalls(this.handler, this.callListener);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The first back press closes any DialogHelper dialog and asks for confirmation. A
				// back press while the exit dialog shows goes to the default handling.
				if ((null == this.exitDialog) || !this.exitDialog.isShowing()) {
					DialogHelper.dismissDialog();
					showExitDialog();
					return true;
				}
				return super.onKeyDown(keyCode, event);
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(this.receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PrefsUtil.setStartTime(System.currentTimeMillis());
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calranex.love.ring.play");
		filter.addAction("com.calranex.love.newyear.ring.download");
		registerReceiver(this.receiver, filter);
		// Starts DownloadService on every resume; starting a running service again just delivers
		// another start call to it.
		startService(new Intent(App.getInstance(), DownloadService.class));
		refreshLists();
	}
}
