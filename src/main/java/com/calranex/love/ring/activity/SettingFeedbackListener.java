/*
 * Callbacks for the feedback screen of the settings page. The one-argument method checks the
 * network when feedback is sent, and the three-argument method clears the ring_text view of the
 * activity it receives. Both methods use the Activity passed in, which shadows the stored
 * SettingActivity.
 */
package com.calranex.love.ring.activity;

import android.app.Activity;
import android.widget.TextView;

import com.calranex.love.ring.R;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.NetworkUtil;
import com.calranex.love.ring.util.ToastUtil;

import java.util.Map;

/**
 * 反馈按钮点击的监听器
 * 
 * 
 */
class SettingFeedbackListener implements com.umeng.fb.c.b_2 {
    /**
     * 所属 Activity
     */
    final SettingActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     */
    SettingFeedbackListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查网络，网络正常时记录反馈事件
     * 
     * @param activity
     *            所属 Activity
     */
    @Override
    public void a(Activity activity) {
        // A network type of -1001 shows the not-connected toast; any other type records the
        // sendidea event instead.
        if (-1001 == NetworkUtil.getNetworkType()) {
            ToastUtil.showToast(activity, R.string.network_unconnected);
        } else {
            AnalyticsUtil.recordEvent(activity, "sendidea");
        }
    }

    /**
     * 清空反馈文本
     * 
     * @param activity
     *            所属 Activity
     */
    @Override
    public void a(Activity activity, Map fillValues, Map dbValues) {
        // 1. 清空文本内容
        TextView title = (TextView) activity.findViewById(R.id.ring_text);
        // Setting null text leaves the view empty.
        title.setText(null);
    }
}
