/*
 * Hands a loaded ring list to the download activity. DownloadLoadTask posts it to the activity's
 * handler, and it reaches the activity through the task it holds.
 */
package com.calranex.love.ring.activity;

import com.calranex.love.data.entity.ModelList;

/**
 * 下载页从本机加载更新铃声列表的任务
 * 
 * 
 */
class DownloadUpdateRunnable implements Runnable {
    /**
     * 所属异步任务
     */
    final DownloadLoadTask task;

    /**
     * 展示的铃声列表对象
     */
    private final ModelList result;

    /**
     * 构造函数
     * 
     * @param task
     *            所属异步任务
     * @param result
     *            展示的铃声列表对象
     */
    DownloadUpdateRunnable(DownloadLoadTask task, ModelList result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        // 1. 更新数据
        task.activity.setRingList(result);
    }
}
