/*
 * Checks whether App already holds a player service. If it does, the logo activity enters the main
 * screen; otherwise the activity's fallbackTask is posted to its handler to run 2 seconds later.
 */
package com.calranex.love.ring.activity;

import com.calranex.love.ring.App;

/**
 * 检测 PlayerService 的任务
 * 
 * 
 */
class LogoCheckRunnable implements Runnable {
    /**
     * 所属 Activity
     */
    final LogoActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     */
    LogoCheckRunnable(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 1. 判断播放器是否已经构建好，是则进入主界面，否则 2 秒后再次执行后备任务
        if (null != App.getInstance().playerService) {
            activity.enterMain();
        } else {
            activity.handler.postDelayed(activity.fallbackTask, 2000L);
        }
    }
}
