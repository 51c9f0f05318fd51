/*
 * Handles the buttons of the item menu dialog for one ring. Install and delete each record an
 * analytics event, cancel the menu and then open the matching next dialog on the activity; close
 * only cancels the menu.
 */
package com.calranex.love.ring.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.R;
import com.calranex.love.ring.util.AnalyticsUtil;

class DownloadButtonListener implements View.OnClickListener {
    final DownloadActivity activity;

    private final Dialog dialog;

    /**
     * The ring the menu was opened for, passed on to the next dialog.
     */
    private final RingEntity entity;

    DownloadButtonListener(DownloadActivity activity,
            Dialog dialog, RingEntity entity) {
        this.activity = activity;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        switch (v.getId()) {
            case R.id.dialog_item_install:
                AnalyticsUtil.recordEvent(context,
                        "cinstall");
                // The menu is cancelled before the next dialog opens, so only one dialog is on
                // screen at a time.
                this.dialog.cancel();
                this.activity.showInstallDialog(this.entity);
                break;

            case R.id.dialog_item_delete:
                AnalyticsUtil.recordEvent(context,
                        "cdelbutton");
                this.dialog.cancel();
                this.activity.showConfirmDialog(this.entity);
                break;

            case R.id.dialog_button_close:
                this.dialog.cancel();
                break;

            default:
                break;
        }
    }
}
