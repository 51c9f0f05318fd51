/*
 * Applies one page of ring list data to a list view and its adapter on the UI thread. Page 1
 * replaces the adapter's items and reattaches the adapter; later pages append. The list view is
 * then told the current page and whether more pages follow, and the adapter is redrawn.
 */
package com.calranex.love.ring.activity;

import com.calranex.love.data.model.RingListResponse;
import com.calranex.love.ring.adapter.DownloadAdapter;
import com.calranex.love.ring.util.ClockUtil;
import com.calranex.love.ring.view.XListView;

/**
 * 刷新铃声展示的任务
 * 
 * 
 */
class RtRefreshRunnable implements Runnable {
    /**
     * 所属 Activity
     */
    final RtActivity activity;

    /**
     * 列表数据
     */
    private final RingListResponse result;

    /**
     * 铃声列表控件
     */
    private final XListView listView;

    /**
     * 铃声列表上的 Adapter
     */
    private final DownloadAdapter adapter;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     * @param result
     *            列表数据
     * @param adapter
     *            铃声列表上的 Adapter
     * @param listView
     *            铃声列表控件
     */
    RtRefreshRunnable(RtActivity activity, RingListResponse result,
            DownloadAdapter adapter, XListView listView) {
        this.activity = activity;
        this.result = result;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void run() {
        // 1. 展示行数据，如果页码是第一页，全部替换，否则加载更多
        if (result.paginator.currentPage == 1) {
            // 1.1 刷新/重载，清空 Adapter，并添加列表项，更新 Adapter 到列表控件
            adapter.reportFlush();
            // Page 1 counts as a refresh, so existing rows are cleared before the new rings are
            // added.
            adapter.clearItems();
            adapter.addItems(result.rings);
            listView.setAdapter(adapter);
        } else {
            // 1.2 加载列表项
            adapter.reportLoadUp();
            adapter.addItems(result.rings);
        }

        // 2. 判断当前的页码是否达到最后一页，如果是，没有更多数据了，禁止继续滚动加载
        boolean hasMore = false;
        // For example, page 2 of 5 stores 2 and allows loading more. Page 5 of 5, or any page when
        // totalPages is 0, stores -1 and marks the end.
        if (result.paginator.currentPage < result.paginator.totalPages) {
            listView.setCurrPage(result.paginator.currentPage);
            hasMore = true;
        } else {
            listView.setCurrPage(-1);
        }
        // 3. 更新刷新时间
        listView.setRefreshTime(
                ClockUtil.formatCurrentTime("yyyy-MM-dd HH:mm:ss"),
                hasMore);
        // 4. 重新设置数据
        adapter.notifyDataSetChanged();
    }
}
