/*
 * Toggles playback of the tapped ring: the click position picks the entity from the activity's
 * adapter, which is then asked to start or stop it.
 */
package com.calranex.love.ring.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calranex.love.database.entity.RingEntity;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadActivity activity;

    DownloadItemClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        RingEntity entity = (RingEntity) this.activity.adapter
                .getItems().get(position);
        this.activity.adapter.togglePlay(entity);
    }
}
