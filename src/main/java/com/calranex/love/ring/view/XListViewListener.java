/*
 * Declares callbacks for refresh, load more, a finished page load and a load result flag.
 */
package com.calranex.love.ring.view;

public interface XListViewListener {
	
	void onRefresh(XListView xListView);
	
	void onLoadMore(XListView xListView);
	
	void onLoadFinished(XListView xListView, int page);
	
	void onLoadResult(XListView xListView, boolean hasNew);
	
}
