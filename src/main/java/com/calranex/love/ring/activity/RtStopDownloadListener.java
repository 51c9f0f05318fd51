/*
 * Confirms stopping downloads: any dialog button unregisters the activity's receiver, stops
 * DownloadService and exits the app.
 */
package com.calranex.love.ring.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.calranex.love.ring.App;
import com.calranex.love.ring.service.DownloadService;

/**
 * 停止下载的监听器
 * 
 * 
 */
class RtStopDownloadListener implements DialogInterface.OnClickListener {
    /**
     * 所属 Activity
     */
    final RtActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     */
    RtStopDownloadListener(RtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1. 点击确定的动作，取消接收器，停止服务，然后退出系统
        activity.unregisterReceiver(activity.receiver);
        Intent intent = new Intent(App.getInstance(), DownloadService.class);
        activity.stopService(intent);
        App.getInstance().exitApp(true);
    }
}
