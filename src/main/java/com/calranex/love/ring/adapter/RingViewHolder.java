/*
 * Holds the widgets of one downloaded-ring row and the adapter that created it.
 */
package com.calranex.love.ring.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class RingViewHolder {
	public TextView nameView;
	public ImageButton shareButton;
	public ImageView playingIcon;
	final RingAdapter adapter;
	
	RingViewHolder(RingAdapter adapter) {
		this.adapter = adapter;
	}
}
