package com.calranex.love.ring.activity;

import com.calranex.love.ring.image.ImageLoader;

/**
 * 设置头像的任务
 * 
 * 
 */
class SettingAvatarRunnable implements Runnable {
    /**
     * 所属持有者
     */
    final SettingAvatarImageCallback holder;

    /**
     * 要加载的图片地址
     */
    private final String url;

    /**
     * 构造函数
     * 
     * @param holder
     *            加载图片的回调/ImageView 持有者
     * @param url
     *            要加载的图片地址
     */
    SettingAvatarRunnable(SettingAvatarImageCallback holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        // The string passed in is read as a file path when the bitmap is loaded.
        holder.imageView.setImageBitmap(ImageLoader.loadBitmapFromPath(url, 0));
    }
}
