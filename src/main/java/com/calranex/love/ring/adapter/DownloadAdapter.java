/*
 * Builds rows for the online ring lists from RingInfo items. Each row shows the ring's name and
 * its combined play and download count. The row's playing state comes from the shared
 * PlayerService, and its download state comes from RingDownloadDao's record for the file URI. The
 * action button gets a DownloadClickListener, and a row click goes to onItemClick to start, pause
 * or resume playback. The first getView call captures the XListView, its context and its sort
 * type, which picks the analytics keys. That means reportFlush, reportLoadUp and onItemClick need
 * at least one row drawn first.
 */
package com.calranex.love.ring.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calranex.love.data.model.RingInfo;
import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.image.ImageLoader;
import com.calranex.love.ring.task.ApiClient;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.Md5Util;
import com.calranex.love.ring.util.StringUtil;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线分类下载的条目Adapter;
 */
public class DownloadAdapter extends BaseAdapter {

	/**
	 * The handler is static, shared by every instance, and a new adapter overwrites it; the event
	 * keys are each adapter's own, set by setListType for its list.
	 */
	private static Handler handler;
	/**
	 * Analytics event names for the current list type; they stay null until setListType runs.
	 */
	private String playEventKey;
	private String pauseEventKey;
	String cacheEventKey;
	private String flushEventKey;
	private String loadUpEventKey;

	private LayoutInflater inflater;
	Context context;
	XListView listView;
	private List items = new ArrayList();

	public DownloadAdapter(Handler handler) {
		this.handler = handler;
	}
 
	/**
	 * 更新条目的播放状态
	 */
	private void updatePlayState(DownloadViewHolder viewHolder, RingInfo item) {
		// Both indicators are hidden first because recycled rows may still show another ring's
		// state.
		viewHolder.playingIcon.setVisibility(View.GONE);
		viewHolder.playingProgress.setVisibility(View.GONE);

		PlayerService playerService = App.getInstance().playerService;
		String curUrl = playerService.getCurrentUrl();

		// Only the ring whose file URI the player currently holds gets an indicator: an icon while
		// playing, a spinner while preparing, and neither while paused.
		if (curUrl != null && curUrl.equals(item.fileUri)) {
			if (playerService.isPlaying())
				viewHolder.playingIcon.setVisibility(View.VISIBLE);
			else if (playerService.isPreparing()) {
				viewHolder.playingProgress.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Status 0 is waiting, 1 downloading with byte progress, 4 completed shown as a full bar; any
	 * other status shows the start button, as a row with no record does.
	 */
	private void bindDownloadState(DownloadViewHolder viewHolder, RingInfo item) {
		Resources resources = context.getResources();
		// Looked up by file URI on every bind, so the button reflects the latest status written to
		// the database.
		RingEntity ring = RingDownloadDao.findByFileUri(item.fileUri);

		viewHolder.progressBar.setVisibility(View.GONE);
		
		if (ring != null) {
			switch (ring.status) {
			case 0:
				viewHolder.actionButton.setBackgroundDrawable(ImageLoader.loadDrawable(resources,
						R.drawable.btn_download_waiting));
				break;
			case 1:
				viewHolder.actionButton.setBackgroundDrawable(ImageLoader.loadDrawable(resources,
						R.drawable.btn_download_working));
				// Max is the file size and progress is the downloaded count, e.g. 200000 of 500000
				// fills the bar to two fifths.
				viewHolder.progressBar.setMax(ring.fileSize);
				viewHolder.progressBar.setProgress(ring.progress);
				viewHolder.progressBar.setVisibility(View.VISIBLE);
				break;
			case 4:
				viewHolder.actionButton.setBackgroundDrawable(ImageLoader.loadDrawable(resources,
						R.drawable.btn_download_completed));
				viewHolder.progressBar.setVisibility(View.VISIBLE);
				// Max 1 with progress 1 draws a full bar whatever the file size.
				viewHolder.progressBar.setMax(1);
				viewHolder.progressBar.setProgress(1);
				break;
			default:
				viewHolder.actionButton.setBackgroundDrawable(ImageLoader.loadDrawable(resources,
						R.drawable.btn_download_start));
				break;
			}
		} else
			viewHolder.actionButton.setBackgroundDrawable(ImageLoader.loadDrawable(
					resources, R.drawable.btn_download_start));
		// A fresh listener is attached on each bind so a recycled button acts on the ring now
		// shown.
		viewHolder.actionButton.setOnClickListener(new DownloadClickListener(this, viewHolder, item));
	}

	public void clearItems() {
		if (items != null)
		 items.clear();
	}

	/**
	 * Types other than 0 and 1 leave the keys as they were.
	 */
	public void setListType(int type) {
		switch (type) {
		case 0:
			cacheEventKey = "cnewcache";
			pauseEventKey = "cnewpause";
			playEventKey = "cnewplay";
			flushEventKey = "newflush";
			loadUpEventKey = "newloadup";
			break;
		case 1:
			cacheEventKey = "chotcache";
			pauseEventKey = "chotpause";
			playEventKey = "chotplay";
			flushEventKey = "hotflush";
			loadUpEventKey = "hotloadup";
			break;
		}
	}

	public void onItemClick(RingInfo item) {
		// Clicks are ignored while the list is refreshing, for an empty file URI, and while the
		// player is still preparing a track.
		if (listView.isRefreshing()) {
			return;
		}
		
		if (item == null || StringUtil.isBlank(item.fileUri)) {
			return;
		}
		
		PlayerService playerService = App.getInstance().playerService;
		if (playerService.isPreparing()) {
			return;
		}

		String curUrl = playerService.getCurrentUrl();

		if (curUrl != null) {
			// Clicking the current ring toggles pause and resume and logs the matching event
			// without calling the server.
			if (curUrl.equals(item.fileUri)) {
				if (playerService.isPlaying()) {
					playerService.pauseTrack();
					AnalyticsUtil.recordEvent(context, pauseEventKey);
				} else {
					playerService.resumeTrack();
					AnalyticsUtil.recordEvent(context, playEventKey);
				}
				return;
			}
			// For a different ring, the current track must stop first; if stopping fails, the
			// click is dropped.
			if (!playerService.stopTrack())
				return;
		}

		ApiClient.reportPlay(item.ringId);
		AnalyticsUtil.recordEventWithLabel(context, playEventKey, item.name);

		RingEntity ring = RingDownloadDao.findByFileUri(item.fileUri);
		// Status 4 means the download is complete, so playNoCheck is used; any other status or no
		// record goes through play.
		if (ring != null && ring.status == 4) { 
			ApiClient.playNoCheck(context, listView.getListType(), item.name, item.fileUri);
		}
		else { 
			ApiClient.play(context, listView.getListType(), item.name, item.fileUri);
		}
	}

	public void addItems(List items) {
		if (this.items != null)
			this.items.addAll(items);
	}

	public void reportFlush() {
		AnalyticsUtil.recordEvent(context, flushEventKey);
	}

	public void reportLoadUp() {
		AnalyticsUtil.recordEvent(context, loadUpEventKey);
	}

	public List getItems() {
		return items;
	}

	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// XListView, its context and its inflater are taken from the parent on first use, and the
		// list type is set from its sort type.
		if (listView == null) {
			listView = (XListView) parent;
			setListType(listView.getSortType());
		}
		if (context == null) {
			context = parent.getContext();
		}
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}

		DownloadViewHolder viewHolder;
		// New rows look up their widgets once and keep them in the tag; recycled rows reuse that
		// holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_list, null);

			viewHolder = new DownloadViewHolder(this);
			viewHolder.progressBar = ((ProgressBar) convertView
					.findViewById(R.id.view_list_progress));
			viewHolder.infoLayout = ((LinearLayout) convertView
					.findViewById(R.id.view_list_info));
			viewHolder.nameView = ((TextView) convertView
					.findViewById(R.id.view_list_name));
			viewHolder.countView = ((TextView) convertView
					.findViewById(R.id.view_list_count));
			viewHolder.playingIcon = ((ImageView) convertView
					.findViewById(R.id.view_list_playing));
			viewHolder.playingProgress = ((ProgressBar) convertView
					.findViewById(R.id.view_list_playing_progress));
			viewHolder.actionButton = ((ImageButton) convertView
					.findViewById(R.id.view_list_action));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DownloadViewHolder) convertView.getTag();
		}
		RingInfo curRing = (RingInfo) items.get(position);
		if (curRing != null) {
			// Each widget's tag joins a fixed prefix with the MD5 hex of the file URI, so a row's
			// widgets carry tags tied to the ring now shown.
			String id = Md5Util.md5Hex(curRing.fileUri);
			if (id != null) {
				viewHolder.progressBar.setTag("ProgressBar" + id);
				viewHolder.actionButton.setTag("ImageDownload" + id);
				viewHolder.countView.setTag("TextCount" + id);
				viewHolder.playingIcon.setTag("ImagePlaying" + id);
				viewHolder.playingProgress.setTag("ProgressBarPlaying" + id);
			}
			viewHolder.nameView.setText(curRing.name);
			// Formatted with the sum of downloads and plays, e.g. 120 + 30 gives 150.
			viewHolder.countView.setText( context.getString(R.string.download_count,  
					 Integer.valueOf(curRing.downloadCount + curRing.playCount )));
			updatePlayState(viewHolder, curRing);
			bindDownloadState(viewHolder, curRing);
		}
		return convertView;
	}
}
