/*
 * Receives the banner ad response as message 505 and passes it to AdView.showAds. A true result
 * attaches the ad layout. A false result, or an object that is not an AdListResponse, hides the
 * container. Any exception while doing this clears the AdView's children, and other messages are
 * ignored.
 */
package com.calranex.love.ring.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calranex.love.data.model.AdListResponse;

class AdHandler extends Handler {

    final AdView adView;

    AdHandler(AdView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 505:
                try {
                    boolean hasResult = false;
                    if (msg.obj instanceof AdListResponse) {
                        AdListResponse adResponse = (AdListResponse) msg.obj;
                        hasResult = adView.showAds(adResponse);
                    }
                    if (hasResult) {
                        adView.attachView();
                    } else {
                        adView.container.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    adView.removeAllViews();
                }
                break;
            default:
                break;
        }
    }
}
