/*
 * List header whose visible height callers set directly, with its content anchored to the bottom
 * so a growing height reveals it from below. setState compares each new state with the stored
 * previous one: entering state 1 rotates the arrow up, going from 1 to 0 rotates it back, and
 * state 2 swaps the arrow for a progress bar.
 */
package com.calranex.love.ring.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calranex.love.ring.R;
import com.calranex.love.ring.util.ToastUtil;

public class XListHeader extends LinearLayout {
	// Header的内容布局
	private LinearLayout container;
	
	private int state=0;// 当前滚动状态
	
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView statusText;
	private final int rotateDuration = 180;

	private Animation rotateUpAnimation, rotateDownAnimation;

	public XListHeader(Context context) {
		super(context);	
		init(context);
	}

	private void init(Context context){
		// The container starts at zero height, so the header stays invisible until
		// setVisiableHeight grows it.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,0);
		
		container=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.header, null);	
		addView(container,lp);
		setGravity(Gravity.BOTTOM);
		arrowImage = (ImageView) findViewById(R.id.listview_header_arrow);
		statusText = (TextView) findViewById(R.id.listview_header_hint_textview);
		progressBar=(ProgressBar) findViewById(R.id.listview_header_progressbar);
		
		// Both rotations pivot on the arrow's center and keep their end angle, so the arrow stays
		// flipped until the opposite rotation or clearAnimation.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}
	
	public int getVisiableHeight() {
		return container.getHeight();
	}
	
	/**
	* 设置当前状态
	*/
	public void setState(int state) {
		// Same-state calls return early, so repeating state 1 does not restart the up rotation.
		if (state == this.state) return ;
		
		if (state == 2) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
		
		switch(state){
			case 0:
				if (this.state == 1) {
					arrowImage.startAnimation(rotateDownAnimation);
				}
				
				if (this.state == 2) {
					arrowImage.clearAnimation();
				}
				
				statusText.setText(R.string.xlistview_header_hint_normal);
				break;
			case 1:
				if (this.state != 1) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateUpAnimation);
					statusText.setText(R.string.xlistview_header_hint_over);
				}
				break;
			case 2:
				statusText.setText(R.string.xlistview_header_hint_loading);
				break;
			case 3:
				// State 3 only adds a toast; the arrow stays visible and the status text keeps its
				// last value.
				ToastUtil.showToast(getContext(), R.string.xlistview_header_hint_illegal);
				break;
		}
		
		this.state = state;
	}
	
	/**
	* 设置Header的高度
	*/
	public void setVisiableHeight(int visibleHeight) {
		// Negative heights clamp to zero, for example -15 becomes 0, because negative layout
		// heights are layout constants rather than sizes.
		if (visibleHeight < 0) visibleHeight = 0;
				
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height=visibleHeight;
		container.setLayoutParams(lp);
	}

}
