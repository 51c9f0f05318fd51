/*
 * On the back key, cancels and clears DialogHelper's tracked dialog rather than the one passed in,
 * and returns false so the key is not consumed.
 */
package com.calranex.love.ring.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 按back键取消对话框
class DismissOnBackListener implements android.content.DialogInterface.OnKeyListener {
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        DialogHelper.dismissDialog();
        break;
    }
    return false;
  }
}
