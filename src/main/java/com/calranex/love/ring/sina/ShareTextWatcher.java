package com.calranex.love.ring.sina;

import android.text.Editable;
import android.text.TextWatcher;

import com.calranex.love.ring.util.StringUtil;

/**
 * Keeps the remaining count under the text: 140 less the text's Weibo length, negative when it
 * is too long.
 */
class ShareTextWatcher implements TextWatcher {

	final SinaShareActivity activity;

	ShareTextWatcher(SinaShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// getChineseLength gives the length as Weibo counts it. For example, a length of 150 shows
		// -10.
		activity.remainCount.setText(String.valueOf(140 - StringUtil.getChineseLength(s.toString())));
	}
}
