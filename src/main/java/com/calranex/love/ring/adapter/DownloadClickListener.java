/*
 * Handles the download button of an online row. If the ring already has a download record, a
 * waiting one (status 0) is cancelled by deleting it, and any other status is left alone.
 * Otherwise, once the network check passes, it reports the download, logs the cache event and
 * inserts a waiting record. The button image then changes to match.
 */
package com.calranex.love.ring.adapter;

import android.content.ContentValues;
import android.content.res.Resources;
import android.view.View;

import com.calranex.love.data.model.RingInfo;
import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.R;
import com.calranex.love.ring.image.ImageLoader;
import com.calranex.love.ring.task.ApiClient;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.NetworkUtil;
import com.calranex.love.ring.util.ToastUtil;

public class DownloadClickListener implements View.OnClickListener {
	
	final DownloadAdapter adapter;
	private DownloadViewHolder holder;
    private RingInfo item;
	
	public DownloadClickListener(DownloadAdapter adapter, DownloadViewHolder holder, RingInfo item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	public void onClick(View view) {
		// Clicks during a list refresh are ignored, as in onItemClick.
		if (adapter.listView.isRefreshing()) {
			return;
		}
		
		Resources resources = adapter.context.getResources();
		RingEntity ring = RingDownloadDao.findByFileUri(item.fileUri);

		if (ring != null) {
			if (ring.status == 0) {
				RingDownloadDao.deleteById(ring.id);
				holder.actionButton.setBackgroundDrawable(ImageLoader.loadDrawable(resources, 
						R.drawable.btn_download_start));
			}
			return;
		}

		// Any network type other than -1002 shows the need-wifi toast and queues nothing.
		if (-1002 != NetworkUtil.getNetworkType()) {
			ToastUtil.showToast(adapter.context, R.string.toast_download_need_wifi);
			return;
		}
 
		ApiClient.reportDownload(item.ringId);
		AnalyticsUtil.recordEventWithLabel(adapter.context, adapter.cacheEventKey,  item.name);
		

		// The new row starts at status 0 with size and progress 0 and empty paths;
		// bindDownloadState shows status 0 as the waiting button.
		ContentValues values = new ContentValues();
		values.put("ring_id", Integer.valueOf(item.ringId));
		values.put("name", item.name);
		values.put("artist", item.artist);
		values.put("album", "");
		values.put("coveruri", item.coverUri);
		values.put("fileuri", item.fileUri);
		values.put("mp3url", item.mp3Url);
		values.put("coverpath", "");
		values.put("filepath", "");
		values.put("filesize", Integer.valueOf(0));
		values.put("progress", Integer.valueOf(0));
		values.put("status", Integer.valueOf(0));
		values.put("adddate", Long.valueOf(System.currentTimeMillis()));

		RingDownloadDao.insertAndFind(values);
		holder.actionButton.setBackgroundDrawable(ImageLoader.loadDrawable(resources,
						R.drawable.btn_download_waiting));
	}
}
