/*
 * Builds and shows the app's dialogs and tracks the open confirm or message dialog in the shared
 * currentDialog field. The confirm and message calls do nothing while that dialog is still
 * showing. The confirm dialog's cancel button and back key go through dismissDialog, which cancels
 * the dialog and clears the field. The retry helper builds a confirm dialog whose OK button starts
 * an APK download. The custom-view dialog is held only in a local variable.
 */
package com.calranex.love.ring.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.calranex.love.data.model.VersionInfo;
import com.calranex.love.ring.R;

public class DialogHelper {
  /**
   * Shared by the confirm and message dialogs and by the dismiss listeners; null when none is
   * tracked or after a failed show.
   */
  public static AlertDialog currentDialog;

  // 带按钮的对话框
  public static AlertDialog showConfirmDialog(Context context, String title, String msg, String okBtn, String cancelBtn, DialogInterface.OnClickListener listener) {
    try {
      // A new dialog is built only when none is tracked or the tracked one has stopped showing;
      // otherwise the one already showing is returned unchanged.
      if (currentDialog == null || !currentDialog.isShowing()) {
        currentDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).create();
        currentDialog.setButton(okBtn, listener);
        currentDialog.setButton2(cancelBtn, new DismissClickListener());
        currentDialog.setOnKeyListener(new DismissOnBackListener());
        currentDialog.show();
      }
    } catch (Exception e) {
      // A failure while building or showing drops the reference, so the caller gets null.
      currentDialog = null;
    }
    return currentDialog;
  }

  // 纯文本展示对话框
  public static void showMessageDialog(Context context, String title, String msg, String okBtn, DialogInterface.OnClickListener listener) {
    try {
      if (currentDialog == null || !currentDialog.isShowing()) {
        currentDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).create();
        currentDialog.setButton(okBtn, listener);
        currentDialog.setOnKeyListener(new NoopKeyListener());
        currentDialog.show();
      }
    } catch (Exception e) {
      currentDialog = null;
    }
  }

  // 重试对话框
  public static boolean showRetryDialog(Context context, Handler handler, VersionInfo info) {
    // Only a version that is not the latest gets a dialog. The method returns true even when an
    // already showing dialog keeps the new one from appearing.
    if (!info.latest) {
      String title = context.getString(R.string.prompt);
      String msg = info.prompt;
      String okBtn = context.getString(R.string.retry);
      String cancelBtn = context.getString(R.string.cancel);
      showConfirmDialog(context, title, msg, okBtn, cancelBtn, new RetryClickListener(context, handler, info));
      return true;
    } else {
      return false;
    }
  }

  // 自定义view对话框
  public static Dialog showViewDialog(Context context, View dialogView) {
    // This local shadows the static field, so dismissDialog cannot reach the view dialog; its back
    // key cancels it directly.
    Dialog currentDialog = null;
    try {
      currentDialog = new Dialog(context, R.style.af_dialog);
      currentDialog.setContentView(dialogView);
      currentDialog.setOnKeyListener(new CancelOnBackListener());
      currentDialog.show();
    } catch (Exception e) {
      currentDialog = null;
    }
    return currentDialog;
  }

  // 消除当前对话框
  public static void dismissDialog() {
    try {
      if (currentDialog != null) {
        // The dialog is cancelled before the field is cleared. An exception is swallowed, and if
        // cancel throws, the field stays set.
        currentDialog.cancel();
        currentDialog = null;
      }
    } catch (Exception e) {
    }
  }
}
