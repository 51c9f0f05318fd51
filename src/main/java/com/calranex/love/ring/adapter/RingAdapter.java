/*
 * Lists downloaded rings as RingEntity rows. Each row shows the name, a playing icon for the ring
 * the shared PlayerService is on, and a share button. togglePlay handles row clicks: it toggles
 * the current track or switches to a new one. Both paths read App's playerService, so the service
 * must already be bound.
 */
package com.calranex.love.ring.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.task.ApiClient;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

public class RingAdapter extends BaseAdapter {
	private List ringList = new ArrayList();
	Activity activity;
	private LayoutInflater inflater;
	
	public RingAdapter(Activity activity) { 
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}
 
	/**
	 * 标记当前播放的音乐
	 */
	private void updatePlayingState(RingViewHolder viewHolder, RingEntity item) {
		PlayerService playerService = App.getInstance().playerService;
		String url = playerService.getCurrentUrl();
		// The icon shows only when isCurrentUrl agrees and the current URL equals the ring's file
		// URI; a null URL hides it.
		if (!playerService.isCurrentUrl(item.fileUri)
				|| url == null || !url.equals(item.fileUri)) {
			viewHolder.playingIcon.setVisibility(View.GONE);
			return;
		}
		viewHolder.playingIcon.setVisibility(View.VISIBLE);
	}

 
	private void bindShareClick(final RingViewHolder viewHolder, final RingEntity item) {
		// Keeping the button unfocusable lets the row itself still receive item clicks.
		viewHolder.shareButton.setFocusable(false);
		// Playback goes through togglePlay on a row click.
		viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, item));
	}

	public void clearItems() {
		if (ringList != null)
			ringList.clear();
	}

	public int getCount() {
		return (ringList != null) ? ringList.size() : 0;
	}

	public Object getItem(int index) {
		return index;
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_ring, null);

			RingViewHolder ringViewHolder = new RingViewHolder(this);
			ringViewHolder.nameView = ((TextView) convertView.findViewById(R.id.view_list_name));
			ringViewHolder.shareButton = ((ImageButton) convertView.findViewById(R.id.view_ring_play));
			ringViewHolder.playingIcon = ((ImageView) convertView.findViewById(R.id.view_list_playing));
			convertView.setTag(ringViewHolder);
		}
		// The holder is read from the tag for both new and recycled rows, since new rows set it
		// just above.
		RingViewHolder viewHolder = (RingViewHolder) convertView.getTag();
		RingEntity curRing = (RingEntity) ringList.get(index);
		if (curRing != null) {
			// The playing icon is tagged with "ImagePlay" plus the MD5 hex of the file URI.
			String id = Md5Util.md5Hex(curRing.fileUri);
			if (id != null)
				viewHolder.playingIcon.setTag("ImagePlay" + id);
			viewHolder.nameView.setText(curRing.name);
			updatePlayingState(viewHolder, curRing);
			bindShareClick(viewHolder, curRing);
		}
		return convertView;
	}

	public List getItems() {
		return ringList;
	}

	public void addItems(List items) {
		if (ringList != null) {
			ringList.addAll(items);
		}
	}

	public void togglePlay(RingEntity item) { 
		PlayerService playerService = App.getInstance().playerService;
		String url = playerService.getCurrentUrl();
		
		// Same ring: pause or resume. Different ring: stop the current one first, and give up if
		// stopping fails.
		if (url != null) {
			if (url.equals(item.fileUri)) {
				if (playerService.isPlaying())
					playerService.pauseTrack();
				else
					playerService.resumeTrack();
				return;
			}
			if (!playerService.stopTrack())
				return;
		}
		
		AnalyticsUtil.recordEvent(activity, "ccacheplay"); 

		// Downloaded rings are played with playNoCheck under list type 2 after logging
		// "ccacheplay".
		ApiClient.playNoCheck(activity, 2, item.name, item.fileUri); 
	}
}
