/*
 * Full-screen white overlay that shows an animated loading image while a request runs and, on
 * failure, an error panel the user can tap to retry. Call startLoading before a request and
 * finishLoading with RESULT_SUCCESS or RESULT_ERROR after it. setError fills in the message, and a
 * retry listener must be registered before the error panel is tapped.
 */
package com.ralnora.farmcourses.statistical.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;

/**
 * 通用的loading 界面， 用于网络请求开始、成功和失败
 * 
 * @see {@link FrameLayout}.
 */
public class LoadingView extends FrameLayout {
	

	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_ERROR = 1;
	private final Context context;

	private ImageView loadingImage;
	private LinearLayout errorLlayout;
	private TextView errorMsgTxt;

	private AnimationDrawable loadingImageDrawable;
	private OnErrorLayoutClickListener onErrorLayoutClickListener;

	/**
	 * Only the attribute constructor is defined, and init runs inside it, so every child view
	 * exists before any other method can be called.
	 */
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		init();
	}

	private void init() {
		inflate(context, R.layout.layout_loading, this);
		this.setBackgroundColor(Color.parseColor("#FFFFFF"));

		loadingImage = (ImageView) findViewById(R.id.loading_image);
		errorLlayout = (LinearLayout) findViewById(R.id.error_llayout);

		// The loading_image source must be an AnimationDrawable, or this cast throws
		// ClassCastException; the same drawable is later started and stopped.
		loadingImageDrawable = (AnimationDrawable) loadingImage.getDrawable();

		// 点击实现再次加载数据
		errorLlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the error panel with no listener registered throws
				// IllegalArgumentException instead of doing nothing.
				if (onErrorLayoutClickListener == null) {
					throw new IllegalArgumentException(
							"should call setOnErrorLayoutClickListener() first!!");
				}
				onErrorLayoutClickListener.onErrorLayoutClick();
			}
		});
		
		errorMsgTxt = (TextView) findViewById(R.id.txt_error_msg);
	}

	public void setOnErrorLayoutClickListener(
			OnErrorLayoutClickListener onErrorLayoutClickListener) {
		this.onErrorLayoutClickListener = onErrorLayoutClickListener;
	}

	public void startLoading() {
		setVisibility(View.VISIBLE);
		hideErrorLayout();
		loadingImageDrawable.start();
	}

	/**
	 * Any result other than RESULT_ERROR hides the whole view, not only RESULT_SUCCESS. On error
	 * the view stays visible, with the animation stopped and the error panel shown.
	 */
	public void finishLoading(int result) {
		loadingImageDrawable.stop();
		if (result == RESULT_ERROR) {
			showErrorLayout();
		} else {
			hideErrorLayout();
			setVisibility(View.GONE);
		}
	}

	public void showErrorLayout() {
		errorLlayout.setVisibility(VISIBLE);
	}

	public void hideErrorLayout() {
		// INVISIBLE keeps the panel's space in the layout, unlike GONE.
		errorLlayout.setVisibility(INVISIBLE);
	}
	
	public void setError(String errorMsg) {
		errorMsgTxt.setText(errorMsg);
	}
	
	public void setError(int errorMsgID) {
		errorMsgTxt.setText(errorMsgID);
	}

	public interface OnErrorLayoutClickListener {
		void onErrorLayoutClick();
	}
}
