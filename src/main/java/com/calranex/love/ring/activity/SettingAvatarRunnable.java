/*
 * Decodes the image at the given path with ImageLoader and sets it on the ImageView held by its
 * SettingAvatarImageCallback. That callback posts it to the settings activity's handler.
 */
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
     * 要加载的图片路径
     */
    private final String path;

    /**
     * 构造函数
     * 
     * @param holder
     *            加载图片的回调/ImageView 持有者
     * @param path
     *            要加载的图片路径
     */
    SettingAvatarRunnable(SettingAvatarImageCallback holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void run() {
        holder.imageView.setImageBitmap(ImageLoader.loadBitmapFromPath(path, 0));
    }
}
