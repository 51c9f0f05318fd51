package com.calranex.love.ring.view;

/**
 * Each callback receives the XListView that raised it, so one listener can tell several lists
 * apart.
 */
public interface XListListener {
	
	void onRefresh(XListView xListView);
	
	void onLoadMore(XListView xListView);
	
	void onScrollStateChanged(XListView xListView, int scrollState);
	
	void onFooterVisibilityChanged(XListView xListView, boolean footerVisible);
	
}
