/*
 * Updates rows of the ring list in RtActivity from broadcasts about playback and downloads. Each
 * intent carries a FileUrl whose MD5 hex digest is joined to fixed tag prefixes to find that
 * ring's views in the activity's current list view. Only a row bound with matching tags changes.
 * The play action toggles the playing animation and the buffering progress bar. The download
 * action swaps the download button's background and drives its progress bar, and it refreshes the
 * activity's badge whenever the status is not 1.
 */
package com.calranex.love.ring.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calranex.love.ring.R;
import com.calranex.love.ring.image.ImageLoader;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.Md5Util;

/**
 * 广播接收器，接收铃声播放和下载状态广播
 * 
 * 
 */
class RtDownloadReceiver extends BroadcastReceiver {
    /**
     * Activity whose currentListView is searched for tagged views and whose updateBadge is called
     * after download broadcasts.
     */
    final RtActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     */
    RtDownloadReceiver(RtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 0. 局部变量
        Resources res = activity.getResources();

        // 1. 获取当前铃声地址 Hash 值，记录动作的状态
        String urlHash = Md5Util.md5Hex(intent.getStringExtra("FileUrl"));
        // A missing Status extra reads as 0, which the play branch treats like any unknown status
        // and the download branch as no download.
        int status = intent.getIntExtra("Status", 0);

        // 2. 获取所执行的 Action
        String action = intent.getAction();

        if ("com.calranex.love.ring.play".equals(action)) {
            // 2.1 播放铃声相关逻辑
            if (null != urlHash) {
                // Tags are a prefix followed by the URL hash, such as ImagePlaying plus the
                // digest; a row bound under another URL is not found, so the broadcast leaves it
                // alone.
                ImageView animationView = (ImageView) activity.currentListView
                        .findViewWithTag("ImagePlaying" + urlHash);
                ProgressBar progressBar = (ProgressBar) activity.currentListView
                        .findViewWithTag("ProgressBarPlaying" + urlHash);
                // Both views must be found; if either is missing, nothing in the row changes.
                if (null != animationView && null != progressBar) {
                    // 2.1.1 播放状态控制
                    switch (status) {
                    case 1:
                        // 显示播放动画，隐藏进度
                        animationView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        break;

                    // Status 3 shows the progress bar but leaves the animation's visibility as it
                    // was.
                    case 3:
                        // 显示缓冲进度
                        progressBar.setVisibility(View.VISIBLE);
                        break;

                    // Any other status, including the default 0, hides both views.
                    default:
                        // 隐藏动画和进度
                        animationView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        } else if ("com.calranex.love.newyear.ring.download".equals(action)) {
            // 2.2 下载铃声相关逻辑
            LogUtil.logInfo("Download", action + " Status: " + status);

            if (null != urlHash) {
                // 2.2.1 获取文件下载的状态
                int fileSize = intent.getIntExtra("FileSize", 0);
                int progress = intent.getIntExtra("Progress", 0);

                ProgressBar progressBar = (ProgressBar) activity.currentListView
                        .findViewWithTag("ProgressBar" + urlHash);
                ImageButton downloadView = (ImageButton) activity.currentListView
                        .findViewWithTag("ImageDownload" + urlHash);
                if (null != progressBar && null != downloadView) {
                    // 2.2.2 下载状态控制
                    switch (status) {
                    case 0:
                        // 隐藏下载进度
                        progressBar.setVisibility(View.GONE);
                        downloadView
                                .setBackgroundDrawable(ImageLoader
                                        .loadDrawable(res,
                                                R.drawable.ring_img_download_none));
                        break;

                    case 1:
                        // 下载中，显示下载进度
                        downloadView
                                .setBackgroundDrawable(ImageLoader
                                        .loadDrawable(res,
                                                R.drawable.ring_img_download_doing));
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setMax(fileSize);
                        progressBar.setProgress(progress);
                        // Returning here skips the badge refresh below, which the status check
                        // would skip for 1 anyway.
                        return;

                    case 3:
                        // 隐藏下载进度
                        progressBar.setVisibility(View.GONE);
                        downloadView.setBackgroundDrawable(ImageLoader
                                .loadDrawable(res,
                                        R.drawable.ring_img_download_error));
                        break;

                    case 4:
                        // 显示进度 100%
                        downloadView.setBackgroundDrawable(ImageLoader
                                .loadDrawable(res,
                                        R.drawable.ring_img_download_completed));
                        progressBar.setVisibility(View.VISIBLE);
                        // A maximum and a progress of 1 draw a full bar without needing the file
                        // size.
                        progressBar.setMax(1);
                        progressBar.setProgress(1);
                        break;

                    // Statuses other than 0, 1, 3 and 4 show the same error background as 3.
                    default:
                        // 隐藏下载进度
                        progressBar.setVisibility(View.GONE);
                        downloadView.setBackgroundDrawable(ImageLoader
                                .loadDrawable(res,
                                        R.drawable.ring_img_download_error));
                        break;
                    }
                }
            }

            // 不在下载中时，刷新下载完成记录
            if (1 != status) {
                LogUtil.logInfo("Download", "刷新下载完成记录");
                activity.updateBadge();
            }
        }
    }
}
