/*
 * Cancels the dialog when the back key reaches it, then returns false so the key is still treated
 * as unhandled.
 */
package com.calranex.love.ring.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 按back键取消对话框
class CancelOnBackListener implements android.content.DialogInterface.OnKeyListener {
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        dialog.cancel();
        break;
    }
    return false;
  }
}
