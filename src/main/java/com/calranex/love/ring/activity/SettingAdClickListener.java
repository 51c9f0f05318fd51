/*
 * Opens an ad's URL when its view is clicked, after recording a cad analytics event labelled with
 * the ad's name and id.
 */
package com.calranex.love.ring.activity;

import android.view.View;

import com.calranex.love.data.model.AdInfo;
import com.calranex.love.ring.util.ActivityLauncher;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.StringUtil;

/**
 * 广告点击的监听器
 * 
 * 
 */
class SettingAdClickListener implements View.OnClickListener {
    /**
     * 所属 Activity
     */
    final SettingActivity activity;

    /**
     * 所对应的广告信息
     */
    private final AdInfo ad;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     * @param ad
     *            所对应的广告信息
     */
    SettingAdClickListener(SettingActivity activity, AdInfo ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        // 1. 点击广告的动作
        if (!StringUtil.isBlank(ad.adUrl)) {
            // 1.1 记录广告点击事件
            AnalyticsUtil.recordEventWithLabel(v.getContext(), "cad",
                    new StringBuilder(String.valueOf(ad.name)).append("_")
                            .append(ad.adId).toString());
            // 1.2 打开 URL 地址内容
            ActivityLauncher.openUrl(activity, ad.adUrl);
        }
    }
}
