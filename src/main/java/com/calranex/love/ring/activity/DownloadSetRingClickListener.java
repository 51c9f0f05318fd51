/*
 * Turns a click in the set-as dialog into a system sound change for one downloaded ring. The
 * dialog is cancelled first. The ring's .mp3 path is then built from FileUtil.ringDir and the ring
 * name, the same path the delete listener removes. The clicked button picks the RingtoneManager
 * type handed to RingtoneUtil.setAsSystemSound, along with an analytics event.
 */
package com.calranex.love.ring.activity;

import android.app.Dialog;
import android.content.Context;
import android.media.RingtoneManager;
import android.view.View;

import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.R;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.RingtoneUtil;

/**
 * 在 DownloadActivity 里点击设置的事件监听器
 * 
 * 
 */
class DownloadSetRingClickListener implements View.OnClickListener {
    /**
     * 所属 Activity
     */
    final DownloadActivity activity;

    /**
     * 对话框实例
     */
    private final Dialog dialog;

    /**
     * 铃声实体对象
     */
    private final RingEntity entity;

    /**
     * 构造函数，初始化变量和重要数据
     * 
     * @param activity
     *            所在 Activity
     * @param dialog
     *            对话框
     * @param entity
     *            显示的铃声实体对象
     */
    DownloadSetRingClickListener(DownloadActivity activity, Dialog dialog,
            RingEntity entity) {
        this.activity = activity;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        dialog.cancel();

        // 1. 获取设置的动作
        String path = FileUtil.buildFilePath(FileUtil.ringDir, entity.name,
                ".mp3");
        // With a null path the dialog still closes, but no sound is set and no event is recorded.
        if (null != path) {
            // Any other view id only closes the dialog.
            switch (v.getId()) {
            // The ring button records installcall and sets the path as TYPE_RINGTONE.
            case R.id.dialog_install_ring:
                AnalyticsUtil.recordEvent(context, "installcall");
                RingtoneUtil.setAsSystemSound(RingtoneManager.TYPE_RINGTONE,
                        entity.name, path);
                break;

            // The message button records installmess and sets the path as TYPE_NOTIFICATION.
            case R.id.dialog_install_msg:
                AnalyticsUtil.recordEvent(context, "installmess");
                RingtoneUtil.setAsSystemSound(
                        RingtoneManager.TYPE_NOTIFICATION, entity.name, path);
                break;

            // The contacts button records installclock and sets the path as TYPE_ALARM.
            case R.id.dialog_install_contacts:
                AnalyticsUtil.recordEvent(context, "installclock");
                RingtoneUtil
                        .setAsSystemSound(RingtoneManager.TYPE_ALARM, entity.name,
                                path);
                break;
            }
        }
    }
}
