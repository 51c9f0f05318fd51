/*
 * Receives the result of an image load for the settings avatar. It hands the local image path to a
 * SettingAvatarRunnable posted on the activity's handler, which sets the bitmap on the bound
 * ImageView.
 */
package com.calranex.love.ring.activity;

import android.widget.ImageView;

import com.calranex.love.ring.image.ImageLoadTarget;
import com.calranex.love.ring.util.StringUtil;

/**
 * 加载图片回调/绑定控件
 * 
 * 
 */
class SettingAvatarImageCallback extends ImageLoadTarget {
    /**
     * 所属 Activity
     */
    final SettingActivity activity;

    /**
     * 构造函数，初始化 ImageView
     * 
     * @param activity
     *            所属 Activity
     * @param imageView
     *            所要显示位图的 ImageView
     */
    SettingAvatarImageCallback(SettingActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    public void onImageReady(String imagePath, String imageUrl) {
        // 1. 图片已经加载成功，展示位图，需要在界面线程
        if (!StringUtil.isBlank(imagePath)) {
            activity.handler.post(new SettingAvatarRunnable(this, imagePath));
        }
    }
}
