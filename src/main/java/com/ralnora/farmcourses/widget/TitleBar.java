/*
 * A title bar with a left image button, a title text and a right text button, inflated from one
 * layout into this LinearLayout. All constructors inflate the layout and cache the three views,
 * but only the XML constructor reads the custom attributes. The setters change the views
 * afterwards and do nothing if a view was not found.
 */
package com.ralnora.farmcourses.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;

@SuppressLint("NewApi")
public class TitleBar extends LinearLayout {
	private ImageView leftButton;
	private TextView txtRightButton;
	private TextView titleText;
	private int leftIcon;
	private int rightIcon;
	private String leftText;
	private String rightText;
	
	/**
	 * This constructor and the one-argument one only inflate the views. They read no attributes,
	 * so the layout's own icon and text remain.
	 */
	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	public TitleBar(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
		// The left icon defaults to navigation_icon, and -1 means no right icon.
		leftIcon = ta.getResourceId(R.styleable.TitleBar_leftIcon, R.drawable.navigation_icon);
		leftText = ta.getString(R.styleable.TitleBar_leftText);
		rightText = ta.getString(R.styleable.TitleBar_rightText);
		rightIcon = ta.getResourceId(R.styleable.TitleBar_rightIcon, -1);
		ta.recycle();
		leftButton.setImageDrawable(getResources().getDrawable(leftIcon));
		// The leftText attribute is written into the title text view.
		titleText.setText(leftText);
		// Right text wins over the right icon. The icon is applied as the button's background, and
		// with neither set the layout's values remain.
		if(!TextUtils.isEmpty(rightText)){
			txtRightButton.setText(rightText);
		}else if(rightIcon != -1){
			txtRightButton.setBackgroundResource(rightIcon);
		} 
		
	}

	public TitleBar(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// 把XML转换成View 并装载到这个LinearLayout当中
		LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
		leftButton = (ImageView) findViewById(R.id.title_bar_iv_left);
		titleText = (TextView) findViewById(R.id.title_bar_tv_title);
		txtRightButton = (TextView) findViewById(R.id.title_bar_btn_right);
	}

	public void setLeftButtonResource(int res) {
		if (leftButton != null) {
			leftButton.setImageResource(res);
		}
	}

	public void setLeftButtonBackgroundResource(int res) {
		if (leftButton != null) {
			leftButton.setBackgroundResource(res);
		}
	}

	public void setLeftButtonOnClickListener(OnClickListener listener) {
		if (leftButton != null) {
			leftButton.setOnClickListener(listener);
		}
	}

	public void setRightButtonTitle(String title) {
		if (txtRightButton != null) {
			txtRightButton.setText(title);
		}
	}
	public void setRightButtonEnabled(Boolean isVisiable){
		if(txtRightButton!=null){
			txtRightButton.setEnabled(isVisiable);
		}
	}

	/**
	 * The value goes straight to setTextColor, so it is used as a colour value, not as a resource
	 * id.
	 */
	public void setRightButtonTextColor(int resId) {
		if (txtRightButton != null) {
			txtRightButton.setTextColor(resId);
		}
	}
	public void setRightButtonOnClickListener(OnClickListener listener) {
		if (txtRightButton != null) {
			txtRightButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * Takes a View visibility constant such as View.GONE; the same applies to
	 * setRightButtonVisibility.
	 */
	public void setLeftButtonVisibility(int resId) {
		if (leftButton != null) {
			leftButton.setVisibility(resId);
		}
	}
	
	public void setRightButtonVisibility(int resId) {
		if (txtRightButton != null) {
			txtRightButton.setVisibility(resId);
		}
	}
	
	public void setRightButtonSelected(boolean selected) {
		if (txtRightButton != null) {
			txtRightButton.setSelected(selected);
		}
	}
	

	public void setTitle(String title){
		if(titleText != null){
			titleText.setText(title);
		}
	}
	
	public void setTitle(int resId){
		if(titleText != null){
			titleText.setText(resId);
		}
	}

}
