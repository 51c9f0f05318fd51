/*
 * Keeps a row of indicator images in step with a view pager: on page selection, the image at the
 * same index gets the selected bitmap and each other image gets the unselected one, decoded
 * through the owning view's resources.
 */
package com.calranex.love.ring.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.calranex.love.ring.R;
import com.calranex.love.ring.image.ImageLoader;

import java.util.List;

class AdViewPageListener implements ViewPager.OnPageChangeListener {
	
	private final List imageViews;
	
	final AdView adView;
	
	AdViewPageListener(final AdView adView, final List imageViews){
		
		this.adView = adView;
		
		this.imageViews = imageViews;
		
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		
	}

	// 选中页面时高亮对应的指示图标
	@Override
	public void onPageSelected(final int selectedIndex) {
		
		// Pages map to indicators by index, so a selected index outside the list leaves all of
		// them unselected.
		final int size = imageViews.size();
		
		for(int i=0; i<size; i++) {
			
			// Each list entry must be an ImageView or this cast throws.
			ImageView imageView = (ImageView)imageViews.get(i);
			
			if(selectedIndex == i) {
				imageView.setImageBitmap(ImageLoader.loadBitmap(adView.getResources(), R.drawable.ad_selected));
			} else {
				imageView.setImageBitmap(ImageLoader.loadBitmap(adView.getResources(), R.drawable.ad_unselected));
			}
		}
		
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		
	}

}
