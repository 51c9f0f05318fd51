/*
 * Loads the completed downloads from the download database off the UI thread, then switches the
 * activity between its list and its empty view. doInBackground hands off to loadRings, and
 * onPostExecute hands off to showResult. When a ModelList arrives, the new-download count in
 * preferences is cleared. A DownloadUpdateRunnable carrying the list is then posted to the
 * activity's handler, which gives the list to the activity.
 */
package com.calranex.love.ring.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calranex.love.data.entity.Model;
import com.calranex.love.data.entity.ModelList;
import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.ring.util.PrefsUtil;

/**
 * 下载页从本机加载所有铃声的异步任务
 * 
 * 
 */
class DownloadLoadTask extends AsyncTask<Object, Object, Model> {
    /**
     * 所属 Activity
     */
    final DownloadActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     */
    DownloadLoadTask(DownloadActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载所有的铃声
     * 
     * @param params
     *            参数
     * @return 完成任务的返回数据
     */
    protected Model loadRings(Object... params) {
        // 1. 从数据库加载所有的铃声
        return RingDownloadDao.findCompleted();
    }

    /**
     * 展示数据
     * 
     * @param result
     *            返回的数据
     */
    protected void showResult(Model result) {
        // 1. 处理数据的情况
        if (result instanceof ModelList) {
            // 1.1 显示数据，隐藏提示信息
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);

            // 1.2 将列表补充到 Adapter 中，并重新设置数据集
            ModelList ml = (ModelList) result;

            // The counter is cleared only when a list was loaded; a null or other result leaves it
            // as it is.
            PrefsUtil.clearNewDownloadCount();

            // Posting at the front of the queue lets the list update run ahead of other messages
            // already waiting on that handler.
            activity.handler.postAtFrontOfQueue(new DownloadUpdateRunnable(
                    this, ml));
        } else {
            // 2. 隐藏数据，显示提示信息
            activity.listView.setVisibility(View.GONE);
            // Any result that is not a ModelList, null included, shows the empty view instead of
            // the list.
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Model doInBackground(Object... params) {
        return loadRings(params);
    }

    @Override
    protected void onPostExecute(Model result) {
        showResult(result);
    }
}
