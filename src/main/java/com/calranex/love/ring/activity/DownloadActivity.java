/*
 * Lists downloaded rings and lets the user play, install or delete them through chained dialogs.
 * onCreate builds the adapter and starts a DownloadLoadTask, which fills the list through
 * setRingList. A tap toggles playback, and a long press opens an item menu whose buttons lead to
 * the install dialog or the delete-confirm dialog. A broadcast receiver is registered only while
 * the activity is resumed, so play and download broadcasts either update the play icons or reload
 * the list. Each dialog comes from DialogHelper and gets one listener that handles all of its
 * buttons by view id.
 */
package com.calranex.love.ring.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.ring.R;
import com.calranex.love.ring.adapter.RingAdapter;
import com.calranex.love.ring.dialog.DialogHelper;
import com.calranex.love.ring.util.LogUtil;
import com.calranex.love.ring.util.VersionUtil;
import com.calranex.love.ring.view.AdView;

import java.util.List;

public class DownloadActivity extends BaseActivity implements View.OnClickListener {
    private final String logTag = "DownloadActivity";

    private AdView adView;

    RingAdapter adapter;

    ImageView emptyView;

    ListView listView;

    /**
     * Hides the handler inherited from BaseActivity; code in this class refers to this one.
     */
    Handler handler = new Handler();

    /**
     * Created once with the activity, registered in onResume and unregistered in onPause. The two
     * calls must stay paired, since unregistering a receiver that is not registered throws.
     */
    private BroadcastReceiver receiver = new DownloadReceiver(this);

    private void initViews() {
        this.emptyView = (ImageView) findViewById(R.id.download_empty);
        this.listView = (ListView) findViewById(R.id.download_list);

        this.adapter = new RingAdapter(this);
        this.listView.setAdapter(this.adapter);

        this.adView = (AdView) findViewById(R.id.about_adview);
        this.adView.load();
    }

    /**
     * position indexes the adapter's item list directly, so it must come from the list view this
     * adapter backs. Returns early when the adapter was never created.
     */
    void showItemMenu(int position) {
        if (null == this.adapter) {
            return;
        }

        RingEntity entity = (RingEntity) adapter.getItems().get(position);
        View view = getLayoutInflater().inflate(R.layout.dialog_item_menu, null);
        Dialog dialog = DialogHelper.showViewDialog(this, view);
        // No buttons are wired when DialogHelper returns no dialog.
        if (null != dialog) {
            DownloadButtonListener listener = new DownloadButtonListener(this,
                    dialog, entity);
            ((Button) view.findViewById(R.id.dialog_item_install)).setOnClickListener(
                    listener);
            ((Button) view.findViewById(R.id.dialog_item_delete)).setOnClickListener(
                    listener);
            ((Button) view.findViewById(R.id.dialog_button_close)).setOnClickListener(
                    listener);
        }
    }

    void showConfirmDialog(RingEntity entity) {
        View view = getLayoutInflater().inflate(R.layout.dialog_confirm,
                null);
        Dialog dialog = DialogHelper.showViewDialog(this, view);
        if (null != dialog) {
            DownloadDeleteClickListener listener = new DownloadDeleteClickListener(
                    this, dialog, entity);
            ((Button) view.findViewById(R.id.dialog_confirm)).setOnClickListener(listener);
            ((Button) view.findViewById(R.id.dialog_button_close)).setOnClickListener(listener);
        }
    }

    /**
     * Sets the item listeners once data has arrived and replaces the adapter's contents. Clearing
     * before adding keeps items from being listed twice when the load task runs again.
     */
    void setRingList(List<RingEntity> list) {
        this.listView.setOnItemClickListener(new DownloadItemClickListener(
                this));
        this.listView
                .setOnItemLongClickListener(new DownloadItemLongClickListener(
                        this));
        if (null != this.adapter) {
            this.adapter.clearItems();
            this.adapter.addItems(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter() {
        if (null != this.adapter) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Offers three ways to use the ring plus a close button; all four buttons share one listener
     * that tells them apart by id.
     */
    final void showInstallDialog(RingEntity entity) {
        View view = getLayoutInflater().inflate(R.layout.dialog_install, null);
        Dialog dialog = DialogHelper.showViewDialog(this, view);
        if (null != dialog) {
            DownloadSetRingClickListener listener = new DownloadSetRingClickListener(
                    this, dialog, entity);
            ((Button) view.findViewById(R.id.dialog_install_ring)).setOnClickListener(
                    listener);
            ((Button) view.findViewById(R.id.dialog_install_msg)).setOnClickListener(
                    listener);
            ((Button) view.findViewById(R.id.dialog_install_contacts)).setOnClickListener(
                    listener);
            ((Button) view.findViewById(R.id.dialog_button_close)).setOnClickListener(
                    listener);
        }
    }

    private void exitPage() {
        // Dismisses any dialog DialogHelper still shows before the activity finishes.
        DialogHelper.dismissDialog();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                exitPage();
                break;

            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logError(this.logTag, "创建铃声大全界面");

        setContentView(R.layout.download);
        initViews();

        // From Honeycomb on, plain execute runs AsyncTasks one at a time, so the thread pool
        // executor is used to start the load without waiting behind other tasks.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            new DownloadLoadTask(this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, null, null);
        } else {
            new DownloadLoadTask(this).execute(null, null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitPage();
                // Returning true consumes the back key, since exitPage has already finished the
                // activity.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(this.receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calranex.love.ring.play");
        filter.addAction("com.calranex.love.newyear.ring.download");
        registerReceiver(this.receiver, filter);
        // Redraws the rows on each resume without reloading the list.
        refreshAdapter();
    }
}
