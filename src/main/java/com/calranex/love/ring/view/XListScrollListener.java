/*
 * Scroll listener that adds a callback receiving the footer view.
 */
package com.calranex.love.ring.view;

import android.view.View;
import android.widget.AbsListView;

public interface XListScrollListener extends AbsListView.OnScrollListener {
	
	void onFooterScrolled(View footer);
	
}
