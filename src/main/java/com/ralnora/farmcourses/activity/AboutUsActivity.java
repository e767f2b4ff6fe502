/*
 * Shows an about screen with the app's version name and, on a button press, runs an update check
 * through an update library. The check turns the server's JSON into an update record, which the
 * library then uses for its update and download dialogs and for installing. A server error code
 * shows the server's message as a toast instead.
 */
package com.ralnora.farmcourses.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.response.AppUpgradeResponseBo;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.VersionInoUtil;
import com.ralnora.farmcourses.widget.AppUpdateDialogCreator;
import com.ralnora.farmcourses.widget.TitleBar;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class AboutUsActivity extends BaseActivity {
	private TitleBar ModifyPotraitTitleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All view setup happens here in onCreate, while the findView, initListener and initUI
		// hooks are left empty.
		setContentView(R.layout.activity_about_us);

		ModifyPotraitTitleBar = (TitleBar) findViewById(R.id.about_us_title);
		ModifyPotraitTitleBar.setTitle("关于我们");
		ModifyPotraitTitleBar.setRightButtonVisibility(View.VISIBLE);
		ModifyPotraitTitleBar.setRightButtonTitle("");
		ModifyPotraitTitleBar
				.setLeftButtonOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		ModifyPotraitTitleBar
				.setRightButtonOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
		// The activity itself is the listener, so this click reaches onClick below, which
		// dispatches by view id.
		findViewById(R.id.check_update_btn).setOnClickListener(this);
		((TextView)findViewById(R.id.txt_version_name)).setText("V" + VersionInoUtil.getVersionName(context));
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
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause bracket the time this screen is in the
		// foreground.
		AnalyticsUtil.onPageStart("关于我们");
	}

	@Override
	protected void onPause() {
		AnalyticsUtil.onPageEnd();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.check_update_btn:
				checkUpdate();
				break;
		}
	}

	private void checkUpdate() {
		// The strategy answers true to all three questions: show the update dialog, show the
		// download dialog, and install automatically after download.
		UpdateBuilder.create().strategy(new UpdateStrategy() {
			@Override
			public boolean isShowUpdateDialog(Update update) {
				return true;
			}

			@Override
			public boolean isAutoInstall() {
				return true;
			}

			@Override
			public boolean isShowDownloadDialog() {
				return true;
			}
		}).updateDialogCreator(new AppUpdateDialogCreator()).jsonParser(new UpdateParser() {
			@Override
			public Update parse(String response) {

				AppUpgradeResponseBo appUpgradeResponseBo = null;
				Gson gson = new Gson();
				// A malformed response is caught and logged, leaving the object null so parse
				// returns null.
				try {
					appUpgradeResponseBo = gson.fromJson(response, AppUpgradeResponseBo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Update data = null;
				if (appUpgradeResponseBo !=null && appUpgradeResponseBo instanceof AppUpgradeResponseBo) {
					AppUpgradeResponseBo bo = appUpgradeResponseBo;
					// Only code 0 builds an update; any other code leaves data null and shows the
					// server's message.
					if (bo.getCode() == 0) {
						data = new Update(bo.getData().getFileSize());
						// The update time is the moment of parsing, not a value taken from the
						// response.
						data.setUpdateTime(System.currentTimeMillis());
						data.setUpdateUrl(bo.getData().getUrl());
						data.setVersionCode(bo.getData().getVer());
						data.setVersionName(bo.getData().getVerText());
						data.setUpdateContent(bo.getData().getDescription());
						// isForce 0 makes the update optional and ignorable; any other value, e.g.
						// 1, makes it forced and not ignorable.
						if (bo.getData().getIsForce() == 0) {
							data.setForced(false);
							data.setIgnore(true);
						} else {
							data.setForced(true);
							data.setIgnore(false);
						}
					}else{
						// parse runs off the main thread: the message is shown on the main thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.show(context, bo.getMessage());
							}
						});
					}
				}
				// null here means either an unreadable response or a non-zero code.
				return data;
			}
		}).check();
	}
}
