/*
 * Hosts a WebPageFragment in the content frame and passes it the launching Intent's extras. The
 * static helpers build that Intent: actionView sets the title and URL, and the others add boolean
 * flags. Back presses are forwarded to the fragment through OnBackPressedListener.
 */
package com.ralnora.farmcourses.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.fragment.WebPageFragment;

public class ViewWebPage extends BaseActivity {
	private OnBackPressedListener onBackPressedListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_frame);
		// After a recreation, the fragment manager still holds the earlier fragment, so it is
		// reused instead of a second one being added.
		WebPageFragment webPageFragment = (WebPageFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (webPageFragment == null) {
			webPageFragment = WebPageFragment.newInstance(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.content_frame, webPageFragment).commit();
		}
		// This compiles only because WebPageFragment implements OnBackPressedListener. The
		// fragment is set as the listener on every create, including when it is reused.
		setOnBackPressedListener(webPageFragment);
	}

	public static Intent actionView(Context context, String pageTitle, String pageUrl) {
		Intent intent = new Intent(context, ViewWebPage.class);
		intent.putExtra("page_title", pageTitle);
		intent.putExtra("page_url", pageUrl);
		return intent;
	}

	/**
	 * Each flag helper returns the same Intent, so calls can be nested around actionView.
	 */
	public static Intent disableLongClick(Intent intent) {
		return intent.putExtra("disable_long_click", true);
	}

	public static Intent disableCache(Intent intent) {
		return intent.putExtra("disable_cache", true);
	}

	public static Intent getPassport(Intent intent) {
		return intent.putExtra("get_passport", true);
	}

	public static Intent showTitle(Intent intent) {
		return intent.putExtra("show_tool_title", true);
	}

	public static Intent showToolbar(Intent intent) {
		return intent.putExtra("show_tool_bar", true);
	}

	@Override
	protected boolean isTransparent() {
		return false;
	}

	@Override
	protected void findView() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initUI() {

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called here, so the listener alone decides whether the page
		// goes back or the activity closes.
		onBackPressedListener.onBackPressed();
	}

	public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
		this.onBackPressedListener = onBackPressedListener;
	}

	public interface OnBackPressedListener {
		public void onBackPressed();
	}
}
