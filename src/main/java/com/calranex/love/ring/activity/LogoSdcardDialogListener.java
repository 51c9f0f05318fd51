/*
 * Dialog click listener used when the storage card is not mounted. The which argument is not
 * checked, so whichever button is pressed, it records the analytics event test_logo_check_sdcard
 * and then exits the app through App.exitApp(true).
 */
package com.calranex.love.ring.activity;

import android.content.DialogInterface;

import com.calranex.love.ring.App;
import com.calranex.love.ring.util.AnalyticsUtil;

/**
 * 当 Sdcard 没有正常挂载的处理的监听器
 * 
 * 
 */
class LogoSdcardDialogListener implements DialogInterface.OnClickListener {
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
    LogoSdcardDialogListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1. 记录事件
        AnalyticsUtil.recordEvent(activity, "test_logo_check_sdcard");

        // 2. 点击确定的动作，退出系统
        App.getInstance().exitApp(true);
    }
}
