/*
 * Starts an APK download when the retry dialog's confirm button is pressed, passing the handler
 * and version info given at construction to ApiClient.
 */
package com.calranex.love.ring.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.calranex.love.data.model.VersionInfo;
import com.calranex.love.ring.R;
import com.calranex.love.ring.task.ApiClient;

// 重试对话框的确认按钮监听器
class RetryClickListener implements DialogInterface.OnClickListener {
  private final Handler handler;
  private final Context context;
  private final VersionInfo info;

  RetryClickListener(Context context, Handler handler, VersionInfo info) {
    this.context = context;
    this.handler = handler;
    this.info = info;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The file name is the af_api_details string with the version appended directly, with no
    // separator.
    String fileName = context.getResources().getString(R.string.af_api_details) + info.version;
    ApiClient.downloadApk(context, handler, fileName, info.id);
  }
}
