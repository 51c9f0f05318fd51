/*
 * Handles the two buttons of the delete dialog for one downloaded ring. The confirm button removes
 * the ring's database record, its .mp3 file and its row in the activity's adapter. The close
 * button only dismisses the dialog. The player service is read from App when a click arrives, so
 * playback of the ring being deleted can be stopped before its file goes away.
 */
package com.calranex.love.ring.activity;

import android.app.Dialog;
import android.view.View;

import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.service.PlayerService;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.StringUtil;

/**
 * 在 DownloadActivity 里点击删除对话框的事件监听器
 * 
 * 
 */
class DownloadDeleteClickListener implements View.OnClickListener {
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
    DownloadDeleteClickListener(DownloadActivity activity, Dialog dialog,
            RingEntity entity) {
        this.activity = activity;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // 1. 获取播放器服务
        PlayerService player = App.getInstance().playerService;

        // 2. 获取操作的动作
        switch (v.getId()) {
        case R.id.dialog_confirm:
            // 2.1 删除当前铃声，从数据库中删除相应的记录和文件
            dialog.cancel();

            // 2.1.1 如果删除的是正在播放的铃声，停止播放
            String url = player.getCurrentUrl();
            // Playback stops only when the player's current URL equals this ring's fileUri; a
            // blank URL means nothing is playing, so the comparison is skipped.
            if (!StringUtil.isBlank(url) && url.equals(entity.fileUri)) {
                player.stopTrack();
            }

            // 2.1.2 删除下载数据库的记录
            int deleted = RingDownloadDao.deleteById(entity.id);
            // The file and the list row are removed only when at least one record was deleted; a
            // count of 0 leaves both untouched.
            if (deleted > 0) {
                // 2.1.2.1 删除文件系统上文件
                FileUtil.deleteFileByPath(FileUtil.buildFilePath(
                        FileUtil.ringDir, entity.name, ".mp3"));

                // 2.1.2.2 从列表里删除该记录
                if (activity.adapter != null) {
                    // Removal finds the row by matching this entity against the adapter's items,
                    // and notifyDataSetChanged then redraws the list.
                    activity.adapter.getItems().remove(entity);
                    activity.adapter.notifyDataSetChanged();
                }
            }
            break;

        // Any other view id matches no case, so the dialog stays open.
        case R.id.dialog_button_close:
            // 2.2 点击取消的动作，直接取消对话框
            dialog.cancel();
            break;
        }
    }
}
