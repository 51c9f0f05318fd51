/*
 * Handles SettingActivity messages by their what code: 502 reports a version check, 503 a message
 * text, 504 download progress, and 506 a list of ads for the feed container. Under 502, the user
 * always gets some feedback: a dialog or a toast.
 */
package com.calranex.love.ring.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calranex.love.data.model.AdListResponse;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.data.model.VersionInfo;
import com.calranex.love.ring.R;
import com.calranex.love.ring.dialog.DialogHelper;
import com.calranex.love.ring.util.MessageUtil;
import com.calranex.love.ring.util.NotificationUtil;
import com.calranex.love.ring.util.ToastUtil;

/**
 * 操作信息交互 Handler
 * 
 * 
 */
class SettingMessageHandler extends Handler {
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
    SettingMessageHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 502:
            // 1. 版本升级
            boolean shown = false;
            if (msg.obj instanceof VersionInfo) {
                // 1.1 显示版本升级对话框
                VersionInfo v = (VersionInfo) msg.obj;
                // shown takes showRetryDialog's return value, so a dialog that was not shown still
                // leads to the failure toast.
                shown = DialogHelper.showRetryDialog(activity.context,
                        activity.handler, v);
            } else if (msg.obj instanceof ResponseHeader
                    && -1001 == ((ResponseHeader) msg.obj).status) {
                // A ResponseHeader with status -1001 shows the not-connected toast instead. Any
                // other payload, null included, ends with the check-failed toast.
                ToastUtil.showToast(activity.context,
                        R.string.network_unconnected);
                shown = true;
            }
            if (!shown) {
                ToastUtil.showToast(activity.context, R.string.check_version_failed);
            }
            break;

        case 503:
            // 2. 显示消息信息
            NotificationUtil.cancelAllNotifications();
            // Notifications are cancelled first. A String payload is shown as a message, and
            // anything else as the no-new-version toast.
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
                // The String payload, arg1 and arg2 go to the progress notification unchanged;
                // other payloads are ignored.
                NotificationUtil.showDownloadProgress(msg.obj.toString(),
                        msg.arg1, msg.arg2);
            }
            break;

        case 506:
            // 4. 显示广告列表的图片内容
            boolean added = false;
            if (msg.obj instanceof AdListResponse) {
                // 4.1 填充广告列表项
                added = activity
                        .addFeedItems((AdListResponse) msg.obj);
            }
            // The container is shown only when an AdListResponse arrived and addFeedItems returned
            // true. Otherwise it is hidden, even if it was visible before.
            if (added) {
                activity.container.setVisibility(View.VISIBLE);
            } else {
                activity.container.setVisibility(View.GONE);
            }
            break;
        }
    }
}
