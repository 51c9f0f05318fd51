/*
 * Returns false for every key, so the dialog keeps its default key handling, back included.
 */
package com.calranex.love.ring.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 不处理任何按键的监听器
class NoopKeyListener implements android.content.DialogInterface.OnKeyListener {
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return false;
  }
}
