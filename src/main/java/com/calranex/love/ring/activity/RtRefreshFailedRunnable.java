package com.calranex.love.ring.activity;

import com.calranex.love.ring.adapter.DownloadAdapter;
import com.calranex.love.ring.view.XListView;

/**
 * 刷新失败的任务
 * 
 * 
 */
class RtRefreshFailedRunnable implements Runnable {
    /**
     * 所属 Activity
     */
    final RtActivity activity;

    /**
     * 要刷新的铃声列表
     */
    private final XListView listView;

    /**
     * 加载失败的页码
     */
    private final int page;

    /**
     * Adapter 对象
     */
    private final DownloadAdapter adapter;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     * @param listView
     *            要刷新的铃声列表
     * @param page
     *            加载失败的页码
     * @param adapter
     *            Adapter 对象
     */
    RtRefreshFailedRunnable(RtActivity activity, XListView listView,
            int page, DownloadAdapter adapter) {
        this.activity = activity;
        this.listView = listView;
        this.page = page;
        this.adapter = adapter;
    }

    /**
     * The page is handed to the list view as is, and the rows are redrawn so the failed
     * state shows.
     */
    @Override
    public void run() {
        // 1. 设置列表刷新失败状态
        listView.setRefreshFailed(page);
        // 2. 刷新 Adapter 展示行
        adapter.notifyDataSetChanged();
    }
}
