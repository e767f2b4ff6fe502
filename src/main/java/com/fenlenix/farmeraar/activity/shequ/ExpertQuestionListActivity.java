/*
 * Shows expert question categories as tabs over swipeable pages. onCreate binds the title bar, tab
 * strip and pager by id. It then gives the pager an ExpertQuestionListVpAdapter built on the
 * support fragment manager, links the tab strip to it and makes the title bar's back action close
 * the screen. The views must be found before initWidget and initData run, since both use the
 * fields they set.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertQuestionListVpAdapter;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @类的功能描述 专家提问类型界面
 */
public class ExpertQuestionListActivity extends AppCompatActivity {

    private static final String TAG = ExpertLibraryInfoActivity.class.getSimpleName();
    private TitleBar title;
    private TabLayout tab;
    private ViewPager vp;


    private List<ChoicePlateBean.ResultBean> typelist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expertquestionlist);
        initview();
        initWidget();
        initData();
    }

    private void initview() {
        title = (TitleBar) findViewById(R.id.title);
        tab = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
    }

    protected void initWidget() {
        ExpertQuestionListVpAdapter adapter = new ExpertQuestionListVpAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);

        // Linking the tabs after the adapter is set lets them take their titles from the pages the
        // adapter already holds.
        tab.setupWithViewPager(vp);
    }

    protected void initData() {
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // finish only schedules the close, so the analytics report on the next line still
                // runs.
                ExpertQuestionListActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
