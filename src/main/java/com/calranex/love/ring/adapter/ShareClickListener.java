/*
 * Opens the share screen for a downloaded ring. It logs the "csharecontent" event, then fills a
 * Bundle with the ring's name, a fixed description, its MP3 URL and its ring id under fixed keys.
 * That Bundle is passed to WXEntryActivity through ActivityLauncher.
 */
package com.calranex.love.ring.adapter;

import android.os.Bundle;
import android.view.View;

import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.R;
import com.calranex.love.ring.util.ActivityLauncher;
import com.calranex.love.ring.util.AnalyticsUtil;
import com.calranex.love.ring.wxapi.WXEntryActivity;

class ShareClickListener implements View.OnClickListener
{
  final RingAdapter adapter;
  private final RingEntity ring;

  ShareClickListener(RingAdapter adapter, RingEntity ring)
  {
    this.adapter = adapter;
    this.ring = ring;
  }

  public void onClick(View view)
  {
    AnalyticsUtil.recordEvent(this.adapter.activity, "csharecontent");
    Bundle bundle = new Bundle();
    bundle.putString("title", this.ring.name);
    // The description is the same string resource for every ring; only the title, URL and id vary.
    bundle.putString("description", this.adapter.activity.getString(R.string.share_weixin_music_content));
    bundle.putString("music_url", this.ring.mp3Url);
    bundle.putInt("music_id", this.ring.ringId);

    ActivityLauncher.launchWithExtras(this.adapter.activity, WXEntryActivity.class, bundle);
  }
}
