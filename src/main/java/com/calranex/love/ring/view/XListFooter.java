/*
 * Inflates a list footer layout and exposes its inner content area: callers collapse or restore
 * its height, and read or set its bottom margin. setState picks the hint text and loading
 * indicator for numeric states.
 */
package com.calranex.love.ring.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calranex.love.ring.R;
import com.calranex.love.ring.util.ToastUtil;

public class XListFooter extends LinearLayout {
	
	private View contentLayout;
	private TextView hintText;
	private View loadingView;
	private Context contentContext;

	public XListFooter(Context context) {
		super(context);
		
		init(context);
		
	}

	private void init(Context context) {
		contentContext = context;
		
		LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(contentContext).inflate(
			R.layout.footer, null);
		
		addView(footerLayout);
		footerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		
		contentLayout = footerLayout.findViewById(R.id.listview_footer_content);
		loadingView = footerLayout.findViewById(R.id.listview_footer_loading);
		hintText = (TextView) footerLayout.findViewById(R.id.listview_footer_hintview);

	}
	
	public void hide() {
		LayoutParams lp = (LayoutParams) contentLayout
				.getLayoutParams();
		// Hiding collapses only the content area to zero height while the outer LinearLayout stays
		// in place; show restores wrap-content height.
		lp.height = 0;
		contentLayout.setLayoutParams(lp);
	}
	
	public void show() {
		LayoutParams lp = (LayoutParams) contentLayout
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentLayout.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) contentLayout
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	* 设置footer bottom的高度
	* */
	public void setBottomMargin(int height) {
		// Negative values are ignored, not clamped, so the previous margin stays.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentLayout
				.getLayoutParams();
		lp.bottomMargin = height;
		contentLayout.setLayoutParams(lp);
	}

	/**
	* 设置状态
	*/
	public void setState(int state) {
		// Each call first resets to hint visible and loader hidden, so only state 2 ends with the
		// loader shown.
		hintText.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		
		switch(state){
		case 2:
			hintText.setText(R.string.xlistview_footer_hint_loading);
			loadingView.setVisibility(View.VISIBLE);
			break;
		case 1:
			hintText.setText(R.string.xlistview_footer_hint_normal);
			break;
		// State 3 shows the normal hint and reports the error only as a toast; unlisted states
		// also get the normal hint.
		case 3:
			hintText.setText(R.string.xlistview_footer_hint_normal);
			ToastUtil.showToast(getContext(), R.string.xlistview_footer_hint_error);
			break;
		default:
			hintText.setText(R.string.xlistview_footer_hint_normal);
			break;
		}
	}

}
