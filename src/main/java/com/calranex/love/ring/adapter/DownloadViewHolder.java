/*
 * Holds the widgets of one download row, looked up once at inflation and kept in the row's tag for
 * reuse, plus the owning adapter.
 */
package com.calranex.love.ring.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadViewHolder {
	public TextView countView;
	public ImageView playingIcon;
	public ProgressBar playingProgress;
	public ProgressBar progressBar;
	public LinearLayout infoLayout;
	public TextView nameView;
	public ImageButton actionButton;
	final DownloadAdapter adapter;
	
	DownloadViewHolder(DownloadAdapter adapter){
		this.adapter = adapter;
	}
}
