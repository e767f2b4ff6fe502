/*
 * Lists five kinds of farmer application and opens the matching form when one is tapped. The
 * activity itself is the click listener for all five rows. They are wired in initUI, not in
 * initListener, which is left empty. The first three kinds open YoungFarmerApplyActivity and the
 * two professional kinds open ProfessionalApplyActivity, each receiving the IProFarmerApply type
 * code for the tapped row.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.util.ValueUtil;

public class ApplyTypeListActivity extends BaseActivity implements View.OnClickListener {
  private Toolbar toolbar;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void findView() {
    setContentView(R.layout.activity_apply_type_list);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
  }

  @Override protected void initListener() {
  }

  @Override protected void initUI() {
    View statusView = findViewById(R.id.status_view);
    int result = 0;
    // Uses the same status-bar sizing as the statement screen. On API 19 and above, status_view
    // takes the reported height; otherwise it keeps its layout value.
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

    TextView txtYoungFarmer = (TextView) findViewById(R.id.txt_young_farmer);
    txtYoungFarmer.setOnClickListener(this);
    TextView txtBusinessEntities = (TextView) findViewById(R.id.txt_agriculture_business_entities);
    txtBusinessEntities.setOnClickListener(this);
    TextView txtProductionAndOP = (TextView) findViewById(R.id.txt_production_and_operation);
    txtProductionAndOP.setOnClickListener(this);
    TextView txtProSkills = (TextView) findViewById(R.id.txt_professional_skills);
    txtProSkills.setOnClickListener(this);
    TextView txtProServices = (TextView) findViewById(R.id.txt_professional_services);
    txtProServices.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // Dispatches on the clicked view's id, and a view not listed here does nothing. For example,
    // tapping txt_professional_skills passes type 3 to ProfessionalApplyActivity.
    switch (v.getId()) {
      case R.id.txt_young_farmer:
        YoungFarmerApplyActivity.startActivity(this, IProFarmerApply.TYPE_MODERN_YOUNG_FARMER);
        break;
      case R.id.txt_agriculture_business_entities:
        // This row also uses the young-farmer form, so that activity tells the three kinds apart
        // only by the type code passed here.
        YoungFarmerApplyActivity.startActivity(this,
            IProFarmerApply.TYPE_AGRICULTURE_BUSINESS_ENTITIES);
        break;
      case R.id.txt_production_and_operation:
        YoungFarmerApplyActivity.startActivity(this, IProFarmerApply.TYPE_PRODUCTION_AND_OPERATION);
        break;
      case R.id.txt_professional_skills:
        ProfessionalApplyActivity.startActivity(this, IProFarmerApply.TYPE_PROFESSIONAL_SKILLS);
        break;
      case R.id.txt_professional_services:
        ProfessionalApplyActivity.startActivity(this, IProFarmerApply.TYPE_PROFESSIONAL_SERVICES);
        break;
    }
  }
}
