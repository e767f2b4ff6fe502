/*
 * Header bar inflated from title_bar, with a left image button, a title text and a right text
 * button. Each constructor inflates the layout. The setters then forward the caller's settings to
 * one of the three child views, doing nothing when that view was not found.
 */
package com.ralnora.farmnews.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmnews.R;

@SuppressLint("NewApi")
public class TitleBar extends LinearLayout {
	private ImageView leftButton;
	private TextView titleText;
	private TextView txtRightButton;
	

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TitleBar(Context context) {
		super(context);
		initView(context);
	}

	@SuppressLint("NewApi")
    private void initView(Context context) {
		// attachToRoot true adds the inflated views as children of this bar.
		LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
		leftButton = (ImageView) findViewById(R.id.title_bar_iv_left);
		titleText = (TextView) findViewById(R.id.title_bar_tv_title);
		txtRightButton = (TextView) findViewById(R.id.title_bar_btn_right);
	}
	/**
	 * 设置左侧按钮图标资源
	 */
	public void setLeftButtonResource(int resId) {
		// Children are null only when title_bar lacks the expected id; the setters then do nothing
		// instead of throwing.
		if (leftButton != null) {
			leftButton.setImageResource(resId);
		}
	}

	public void setLeftButtonBackgroundResource(int resId) {
		if (leftButton != null) {
			leftButton.setImageResource(resId);
		}
	}

	public void setLeftButtonOnClickListener(OnClickListener l) {
		if (leftButton != null) {
			leftButton.setOnClickListener(l);
		}
	}

	public void setRightButtonTitle(String title) {
		if (txtRightButton != null) {
			txtRightButton.setText(title);
		}
	}

	public void setRightButtonEnabled(Boolean b) {
		if (txtRightButton != null) {
			txtRightButton.setEnabled(b);
		}
	}
	
	/**
	 * The value goes straight to setTextColor, so it must be a resolved ARGB color, not a color
	 * resource id.
	 */
	public void setRightButtonTextColor(int colorResource) {
		if (txtRightButton != null) {
			txtRightButton.setTextColor(colorResource);
		}
	}

	public void setRightButtonOnClickListener(OnClickListener l) {
		if (txtRightButton != null) {
			txtRightButton.setOnClickListener(l);
		}
	}
	
	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE.
	 */
	public void setLeftButtonVisibility(int visibility){
		if (leftButton != null) {
		    leftButton.setVisibility(visibility);
		}
	}
	public void setRightButtonVisibility(int visibility){
		if (txtRightButton != null) {
			txtRightButton.setVisibility(visibility);
		}
	}
	
	/**
	 * Sets the selected state, which state-list drawables or color lists on the button can react
	 * to.
	 */
	public void setRightButtonSelected(boolean selected){
		if (txtRightButton != null) {
			txtRightButton.setSelected(selected);
		}
	}

	/**
	 * 设置Title
	 */
	public void setTitle(String title) {
		if (titleText != null)
			titleText.setText(title);
	}
	
	/**
	 * Resource-id overload; the TextView looks up the string.
	 */
	public void setTitle(int titleResId) {
		if (titleText != null)
			titleText.setText(titleResId);
	}
}
