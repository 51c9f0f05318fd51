/*
 * Shows msg in a dialog through DialogHelper, titled with the prompt string and labelled with the
 * OK button text.
 */
package com.calranex.love.ring.util;

import android.content.Context;

import com.calranex.love.ring.R;
import com.calranex.love.ring.dialog.DialogHelper;

public class MessageUtil {

	public static void showMessage(Context context, String msg) {
		DialogHelper.showMessageDialog(context, context.getString(R.string.prompt), msg,
				context.getString(R.string.button_ok), null);
	}
}
