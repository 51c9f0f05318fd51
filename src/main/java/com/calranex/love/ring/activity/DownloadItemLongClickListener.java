/*
 * Opens the item menu for a long-pressed row.
 */
package com.calranex.love.ring.activity;

import android.view.View;
import android.widget.AdapterView;

class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final DownloadActivity activity;

	DownloadItemLongClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		this.activity.showItemMenu(position);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
