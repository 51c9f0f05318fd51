/*
 * Pages through a fixed list of prebuilt views. Each page's view serves as its own key, so
 * isViewFromObject is an identity check. destroyItem removes a view only when the container holds
 * more than one child, so the last attached page stays in place.
 */
package com.calranex.love.ring.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RingPagerAdapter extends PagerAdapter {

	private List items;

	public RingPagerAdapter(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, the same as an empty one.
		return (items != null && !items.isEmpty()) ? items.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int index) {
		View view = (View) items.get(index);
		viewGroup.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int index, Object object) {
		View view = (View) items.get(index);
		// With a single child left, the view is kept attached instead of removed.
		if (viewGroup.getChildCount() > 1) {
			viewGroup.removeView(view);
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
