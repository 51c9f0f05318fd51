package com.calranex.love.ring.activity;

/**
 * 检测停留后的延迟操作
 * 
 * 
 */
class LogoDelayRunnable implements Runnable {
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
    LogoDelayRunnable(LogoActivity activity) {
        this.activity = activity;
    }

    /**
     * This schedules the fallback task; the fallback task itself runs only after another 2000 ms.
     */
    @Override
    public void run() {
        // 1. 延迟 2 秒后执行后备任务
        activity.handler.postDelayed(activity.fallbackTask, 2000L);
    }
}
