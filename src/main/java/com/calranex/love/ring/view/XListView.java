/*
 * List with a pull-down header that triggers refresh and a pull-up footer that triggers loading
 * more. onTouchEvent grows the header or footer by the finger's movement divided by 1.8. On
 * release it either starts a refresh or load through XListViewListener, or lets resetHeader and
 * resetFooter animate them back with a Scroller that computeScroll applies frame by frame. The
 * view registers itself as its own scroll listener and forwards events to the listener given to
 * setOnScrollListener.
 */
package com.calranex.love.ring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.calranex.love.ring.R;

/**
 * ListView
 * 
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * -1 marks that no touch is being tracked; the next event then takes its own Y as the start.
	 */
	private float lastY = -1;

	private Scroller scroller;
	private AbsListView.OnScrollListener scrollListener;
	private XListViewListener listener;

	private int currPage;
	private int listType;
	private int sortType;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean refreshing = false;
	private boolean loadingMore;
	private boolean footerAdded = false;

	private XListFooter footerView;
	private RelativeLayout headerContent;
	private XListHeader headerView;
	private TextView headerText;

	/**
	 * Values for scrollTarget that tell computeScroll whether the running animation sizes the
	 * header or the footer.
	 */
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;

	private final static int SCROLL_DURATION = 400;
	/**
	 * Footer bottom margin, in pixels, past which a release starts loading more.
	 */
	private final static int PULL_LOAD_MORE_DISTANCE = 50;
	/**
	 * Header height past which a release starts a refresh; it is also the height the header
	 * settles at while refreshing.
	 */
	private int refreshThreshold;
	private int scrollTarget;
	/**
	 * Last total count from onScroll, used to tell when the last item is visible.
	 */
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		// While a refresh runs, the state is left alone so dragging does not disturb it; otherwise
		// the state is 1 above the threshold and 0 at or below it.
		if (pullRefreshEnabled && !refreshing) {
			if (headerView.getVisiableHeight() > refreshThreshold) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		setSelection(0);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// super is called because the overridden setOnScrollListener only stores the outer
		// listener, while this view must be the one the list reports to.
		super.setOnScrollListener(this);

		// 初始化头部
		headerView = new XListHeader(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.header_content);//下拉区域
		headerText = (TextView) headerView
				.findViewById(R.id.xlistview_header_text);//文本描述区
		addHeaderView(headerView);

		// 初始化底部
		footerView = new XListFooter(context);
		refreshThreshold = (int) getResources().getDimension(
				R.dimen.default_header_height);
	}

	private void updateFooterHeight(float delta) {
		// delta is positive for an upward pull, since onTouchEvent negates the finger movement.
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			if (height > PULL_LOAD_MORE_DISTANCE) {
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(height);
	}

	private void notifyScrollChanged() {
		if (scrollListener instanceof XListScrollListener) {
			((XListScrollListener) scrollListener).onFooterScrolled(this);
		}
	}

	private void resetHeader() {
		int height = headerView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// A running refresh whose header is at or below the threshold stays as it is.
		if (refreshing && height <= refreshThreshold) {
			return;
		}
		int finalHeight = 0;
		// For example, with a threshold of 120, a header at 300 during a refresh scrolls by -180
		// to 120 over 400 ms; without a refresh it scrolls by -300 to 0.
		if (refreshing && height > refreshThreshold) {
			finalHeight = refreshThreshold;
		}

		scrollTarget = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height,
				SCROLL_DURATION);
		invalidate();
	}

	private void resetFooter() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollTarget = SCROLLBACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	private void invokeLoadMore() {
		// Set before the callback so later releases cannot start a second load.
		loadingMore = true;
		footerView.setState(2);
		if (listener != null) {
			listener.onLoadMore(this);
		}
	}

	public void setRefreshTime(String time,boolean isHasNext) {
        headerText.setText(getResources()
                .getString(R.string.lastupdate_text,time));
        // Requires a listener set through setXListViewListener.
        listener.onLoadResult(this, isHasNext);
	}
	
	public void setFooterVisible(boolean visible){
	    if (visible) {
            footerView.show();
        } else {
            footerView.hide();
        }
	}
	
	public boolean isRefreshing() {
		return refreshing;
	}

	public void startRefresh() {
		refreshing = true;
		headerView.setState(2);
		if (listener != null) {
			listener.onRefresh(this);
		}
		// Opening the header to exactly the threshold makes resetHeader return without moving it,
		// so the header stays open during the refresh.
		headerView.setVisiableHeight(refreshThreshold);
		resetHeader();
	}

	public void cancelRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
	}

	@Override
	public void computeScroll() {
		// Runs on each redraw while the Scroller is active; postInvalidate asks for the next frame
		// until the animation ends.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == SCROLLBACK_HEADER) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollChanged();
		}
		super.computeScroll();
	}

	public void finishRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
		headerView.setState(3);
	}

	public void cancelLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerView.setState(0);
		}
	}

	public void finishLoadMore() {
		if (loadingMore) {
			loadingMore = false;
		}
		footerView.setState(3);
	}

	public int getCurrPage() {
		return currPage;
	}

	public int getListType() {
		return listType;
	}

	public int getSortType() {
		return sortType;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount,
			int totalCount) {
		totalItemCount = totalCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisible, visibleCount,
					totalCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (lastY == -1) {
			lastY = event.getRawY();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down; it is divided by 1.8 below, so a 90 px drag
			// changes the header by 50 px.
			final float deltaY = event.getRawY() - lastY;
			lastY = event.getRawY();
			if ((getFirstVisiblePosition() == 0)
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				if (isVerticalScrollBarEnabled()) {
					setVerticalScrollBarEnabled(false);
				}
				updateHeaderHeight(deltaY / 1.8f);
				notifyScrollChanged();
			} else if ((getLastVisiblePosition() == (totalItemCount - 1))
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)
					&& pullLoadEnabled) {
				if (isVerticalScrollBarEnabled()) {
					setVerticalScrollBarEnabled(false);
				}
				// This branch needs the last item visible, an open footer or an upward pull, and
				// loading more enabled; the footer is shown in case it was hidden.
				footerView.show();
				updateFooterHeight(-deltaY / 1.8f);
			}
			break;
		// Up, cancel and every other action end the gesture.
		default:
			lastY = -1;
			// 松开手的时候
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (!isVerticalScrollBarEnabled()) {
					setVerticalScrollBarEnabled(true);
				}
				// A refresh starts only if it is enabled, not already running, and the header was
				// pulled past the threshold; resetHeader then settles the header at the threshold
				// or closes it.
				if (pullRefreshEnabled && !refreshing
						&& headerView.getVisiableHeight() > refreshThreshold) {
					refreshing = true;
					headerView.setState(2);
					if (listener != null) {
						listener.onRefresh(this);
					}
				}
				resetHeader();
			} else if (getLastVisiblePosition() == (totalItemCount - 1)) {
				if (!isVerticalScrollBarEnabled()) {
					setVerticalScrollBarEnabled(true);
				}
				if (pullLoadEnabled && !loadingMore
						&& footerView.getBottomMargin() > PULL_LOAD_MORE_DISTANCE) {
					invokeLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before super.setAdapter, so later adapter changes keep a
		// single footer.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
			footerView.hide();
		}
		super.setAdapter(adapter);
	}

	public void setCurrPage(int page) {
		this.currPage = page;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.show();
			footerView.setState(0);
            footerView.setOnClickListener(null);
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

    public void setRefreshFailed(int page) {
        listener.onLoadFinished(this, page);
    }
    
	public void setSortType(int sortType) {
		this.sortType = sortType;
		// Sort type 0 gives list type 1 and sort type 1 gives list type 0; any other value keeps
		// the previous listType.
		switch (sortType) {
		case 0:
			this.listType = 1;
			break;
		case 1:
			this.listType = 0;
			break;
		default:
			break;
		}
	}

	public void setXListViewListener(XListViewListener l) {
		listener = l;
	}
}
