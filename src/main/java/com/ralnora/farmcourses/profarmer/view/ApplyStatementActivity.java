/*
 * Shows the statement screen of the farmer application, and its confirm button moves on to
 * ApplyTypeListActivity. findView must run before initListener and initUI, because it sets the
 * layout and both of the others use the views it looks up.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.util.ValueUtil;

public class ApplyStatementActivity extends BaseActivity {
  private Button btnConfirm;
  private Toolbar toolbar;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void findView() {
    setContentView(R.layout.activity_apply_statement);
    btnConfirm = (Button) findViewById(R.id.btn_confirm);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
  }

  @Override protected void initListener() {
    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(ApplyTypeListActivity.class);
      }
    });
  }

  @Override protected void initUI() {
    View statusView = findViewById(R.id.status_view);
    int result = 0;
    // Below API 19, result stays 0, so status_view keeps its layout height. From API 19 on, it is
    // sized to the status bar height; for example, a device reporting 72 px gets a 72 px view.
    if (Build.VERSION.SDK_INT >= 19) {
      result = ValueUtil.getStatusBarHeight(this);
    }

    if (result > 0) {
      statusView.getLayoutParams().height = result;
    }

    toolbar.setTitle("新型职业农民申请");
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setNavigationIcon(R.drawable.icon_back_24);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
  }
}
