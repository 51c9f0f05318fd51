/*
 * Closes DialogHelper's tracked dialog no matter which button was pressed.
 */
package com.calranex.love.ring.dialog;

import android.content.DialogInterface;

// 消除对话框的按钮的监听器
class DismissClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DialogHelper.dismissDialog();
  }
}
