/*
 * Handles messages for RtActivity by their what code: 502 carries a version check result, 503 a
 * message text, and 504 download progress for the notification. Messages with other codes are
 * ignored, and so are unexpected payloads under 502 and 504.
 */
package com.calranex.love.ring.activity;

import android.os.Handler;
import android.os.Message;

import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.model.VersionInfo;
import com.calranex.love.ring.R;
import com.calranex.love.ring.dialog.DialogHelper;
import com.calranex.love.ring.util.MessageUtil;
import com.calranex.love.ring.util.NotificationUtil;
import com.calranex.love.ring.util.ToastUtil;

/**
 * Activity 内操作信息交互 Handler
 * 
 * 
 */
class RtMessageHandler extends Handler {
    /**
     * 所属 Activity
     */
    final RtActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     *            所要操作的 Activity
     */
    RtMessageHandler(RtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 502:
            // 1. 版本升级
            if (msg.obj instanceof VersionInfo) {
                // 1.1 显示版本升级对话框
                VersionInfo version = (VersionInfo) msg.obj;
                // Only a VersionInfo payload shows the dialog, and the activity's handler is
                // passed along with it; any other payload does nothing.
                DialogHelper.showRetryDialog(activity.context, activity.handler,
                        version);
            } else if (msg.obj instanceof ResponseHeader
                    && -1001 == ((ResponseHeader) msg.obj).status) {
                // 1.2 网络不正常
            }
            break;

        case 503:
            // 2. 显示消息信息
            NotificationUtil.cancelAllNotifications();
            // Notifications are cancelled before either outcome. A String payload is shown as a
            // message, and anything else as the no-new-version toast.
            if (msg.obj instanceof String) {
                MessageUtil.showMessage(activity.context,
                        String.valueOf(msg.obj));
            } else {
                ToastUtil.showToast(activity.context,
                        R.string.ring_update_null_version);
            }
            break;

        case 504:
            // 3. 根据传递的进度信息展示实时进度
            if (msg.obj instanceof String) {
                // The String payload, arg1 and arg2 are passed unchanged to the progress
                // notification.
                NotificationUtil.showDownloadProgress(msg.obj.toString(),
                        msg.arg1, msg.arg2);
            }
            break;
        }
    }
}
