/*
 * Shows summary figures for one date range picked on the date-select screen. initUI reads the
 * range's start and end (seconds) and a type code from the launching intent and writes the date
 * label. It then asks the server for the current user's summary and, when the reply has code 0 and
 * non-null data, fills the new-user, login and learning-time counters. The request carries the
 * type plus the year and month of the start time, so the end time only shapes the label. initUI
 * uses the toolbar and text views bound in findView, so findView has to run first.
 */
package com.ralnora.farmcourses.statistical.view;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.statistical.model.request.StatisticalSummaryRequestBo;
import com.ralnora.farmcourses.statistical.model.response.StatisticalSummaryResponseBo;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StatisticalDateResultActivity extends BaseActivity {

    private Toolbar mToolbar;

    private TextView increaseTxt, learnTimeTxt, onlineTxt, dateTxt;
    /**
     * Unix times in seconds from the intent extras; either is 0 when its extra is missing.
     */
    private int startTime, endTime;
    /**
     * Type code from the intent, sent unchanged in the request; null if the extra is absent.
     */
    private String dataType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_statistical_date_result);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        increaseTxt = (TextView) findViewById(R.id.txt_increase);
        learnTimeTxt = (TextView) findViewById(R.id.txt_learn_time);
        onlineTxt = (TextView) findViewById(R.id.txt_online);
        dateTxt = (TextView) findViewById(R.id.txt_date);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        int statusBarHeight = 0;
        // The status bar height is only read from KITKAT on; while it stays 0 the status view
        // keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        mToolbar.setTitle("按时间统计");
        mToolbar.setTitleTextColor(0xFFFFFFFF);
        mToolbar.setNavigationIcon(R.drawable.icon_back_24);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        startTime = getIntent().getIntExtra("start_time", 0);
        endTime = getIntent().getIntExtra("end_time", 0);
        dataType = getIntent().getStringExtra("data_type");

        // Only a range longer than a full day shows two dates: seven days gives end - start =
        // 518400 > 86400, so "start 到 end"; today (86399) and yesterday (exactly 86400) show the
        // start date alone.
        if (endTime - startTime > 24 * 3600) {
            dateTxt.setText(DateUtil.timeYMD(startTime + "") + " 到 " + DateUtil.timeYMD(endTime + ""));
        } else {
            dateTxt.setText(DateUtil.timeYMD(startTime + ""));
        }
        StatisticalSummaryRequestBo requestBo = new StatisticalSummaryRequestBo();
        requestBo.setUserId(MyApplication.getInstance().getNGUserId());
        requestBo.setType(dataType);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Multiplying by 1000L widens the int seconds to long before converting to milliseconds;
        // an int multiplication would overflow for any current timestamp.
        Date date = new Date(startTime * 1000L);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Calendar months are zero-based, hence the +1 below; both fields follow the device's
        // default time zone.
        requestBo.setYear(cal.get(Calendar.YEAR));
        requestBo.setMonth(cal.get(Calendar.MONTH) + 1);

        mDataInterface.getStaticalSummary(this, requestBo, new HttpResponse2(StatisticalSummaryResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof StatisticalSummaryResponseBo) {
                    StatisticalSummaryResponseBo data = (StatisticalSummaryResponseBo) bean;
                    // A non-zero code or missing data leaves the counters with their layout text.
                    if (data.getCode() == 0 && data.getData() != null) {
                        increaseTxt.setText(data.getData().getTodayCreate() + "");
                        onlineTxt.setText(data.getData().getTodayLogin() + "");
                        // The learning time comes back as a number and is rendered through
                        // DateUtil.durationHMS rather than shown raw.
                        learnTimeTxt.setText(DateUtil.durationHMS(data.getData().getTodayLearn()) + "");
                    }
                }
            }

            // Failures are ignored, so the screen simply stays without figures.
            @Override
            public void onFailure(int errorNo, String msg) {

            }
        });
    }
}
