/*
 * Carries a ready ad image path and the lists from showAds onto the AdView handler's thread. There
 * it calls addPage with the image view held by its callback.
 */
package com.calranex.love.ring.view;

import android.view.View;

import java.util.List;

class AdImageRunnable implements Runnable {

	final AdImageCallback parent;
	private final List pageViews;
	private final List indicatorViews;
	private final View itemView;
    private final String imagePath;

	AdImageRunnable(AdImageCallback callback, List pageViews,
            List indicatorViews, View itemView, String imagePath) {
		this.parent = callback;
		this.pageViews = pageViews;
		this.indicatorViews = indicatorViews;
		this.itemView = itemView;
        this.imagePath = imagePath;
	}

	@Override
	public void run() {
		parent.adView.addPage(pageViews, indicatorViews, itemView, parent.imageView, imagePath);
	}
}
