/*
 * Opens an ad's link on tap, first recording a "cad" analytics event whose label joins the ad's
 * name and id with an underscore. For example, name "top" and id 7 give "top_7". Ads with a blank
 * adUrl ignore taps.
 */
package com.calranex.love.ring.view;

import android.view.View;

import com.calranex.love.data.model.AdInfo;
import com.calranex.love.ring.util.ActivityLauncher;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.util.StringUtil;

class AdClickListener implements View.OnClickListener {

    final AdView adView;
    private final AdInfo item;

    AdClickListener(AdView adView, AdInfo item) {
        this.adView = adView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtil.isBlank(item.adUrl)) {
            String tag = new StringBuilder(String.valueOf(item.name)).append("_").append(item.adId).toString();
            AnalyticsUtil.recordEventWithLabel(v.getContext(), "cad", tag);
            ActivityLauncher.openUrl(adView.context, item.adUrl);
        }
    }
}
