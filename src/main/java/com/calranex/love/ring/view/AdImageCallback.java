/*
 * Finishes an ad page whose image becomes ready later. Once the image file is ready, it posts an
 * AdImageRunnable to the AdView's handler, so the page and its indicator are added on that
 * handler's thread. It keeps the page list, indicator list and page view from the showAds call
 * that created it.
 */
package com.calranex.love.ring.view;

import android.view.View;
import android.widget.ImageView;

import com.calranex.love.ring.image.ImageLoadTarget;
import com.calranex.love.ring.util.StringUtil;

import java.util.List;

class AdImageCallback extends ImageLoadTarget {

	final AdView adView;

	private final List pageViews;
	private final List indicatorViews;
	private final View itemView;

	AdImageCallback(AdView adView, ImageView imageView, List pageViews,
			List indicatorViews, View itemView) {
		super(imageView);
		this.adView = adView;
		this.pageViews = pageViews;
		this.indicatorViews = indicatorViews;
		this.itemView = itemView;
	}

	@Override
	public void onImageReady(String imagePath, String imageUrl) {
		// A blank path means the download failed; no page is added then.
		if (!StringUtil.isBlank(imagePath)) {
			adView.handler.post(new AdImageRunnable(this, pageViews, indicatorViews,
                    itemView, imagePath));
		}
	}
}
