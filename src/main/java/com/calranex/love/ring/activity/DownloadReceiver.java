/*
 * Reacts to play and download broadcasts for the download list. For a play broadcast it finds the
 * row's play icon by a tag built from the MD5 hex of the file URL, then shows or hides it. For a
 * download broadcast with status 4 it reloads the list with a new DownloadLoadTask.
 */
package com.calranex.love.ring.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.calranex.love.ring.util.Md5Util;

class DownloadReceiver extends BroadcastReceiver {
    final DownloadActivity activity;

    DownloadReceiver(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra reads as 0, which falls into the default branch and hides the icon.
        int status = intent.getIntExtra("Status", 0);
        if ("com.calranex.love.ring.play".equals(action)) {
            String url = intent.getStringExtra("FileUrl");
            String md5String = Md5Util.md5Hex(url);
            if (null != md5String) {
                // Only rows currently attached to the list view can be found by tag; when none
                // matches, nothing changes.
                ImageView view = (ImageView) this.activity.listView.findViewWithTag("ImagePlay" + md5String);
                if (null != view) {
                    switch (status) {
                        case 1:
                            view.setVisibility(View.VISIBLE);
                            break;

                        default:
                            view.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        } else if ("com.calranex.love.newyear.ring.download".equals(action)) {
            switch (status) {
                case 4:
                    new DownloadLoadTask(this.activity).execute(null, null);
                    break;

                default:
                    break;
            }
        }
    }
}
