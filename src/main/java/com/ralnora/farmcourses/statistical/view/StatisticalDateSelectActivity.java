/*
 * Offers preset time ranges, turns the tapped one into a start and end in seconds and opens
 * StatisticalDateResultActivity with them. initUI labels seven rows that share one inner layout:
 * four fixed labels and three month labels built by stepping a Calendar back one month at a time.
 * Each row uses the activity as its click listener, and onClick picks bounds and a type code by
 * view id. Day bounds come from DateUtil.getTimesmorning and month bounds from
 * DateUtil.getTimesMonthmorning. Results travel as the "start_time", "end_time" and "data_type"
 * extras that the result screen reads.
 */
package com.ralnora.farmcourses.statistical.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.ValueUtil;

import java.util.Calendar;

public class StatisticalDateSelectActivity extends BaseActivity {

    private Toolbar mToolbar;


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
        setContentView(R.layout.activity_statistical_date_select);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        int statusBarHeight = 0;
        // The status bar height is only read from KITKAT on; when it stays 0 the status view keeps
        // its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        mToolbar.setTitle(getString(R.string.titile_statistical_date_select));
        mToolbar.setTitleTextColor(0xFFFFFFFF);
        mToolbar.setNavigationIcon(R.drawable.icon_back_24);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.llayout_today).findViewById(R.id.course_title_txt)).setText("今日");
        // Each row is a layout holding a course_title_txt child; the activity itself handles the
        // click and tells rows apart by id.
        findViewById(R.id.llayout_today).setOnClickListener(this);

        ((TextView) findViewById(R.id.llayout_yesterday).findViewById(R.id.course_title_txt)).setText("昨日");
        findViewById(R.id.llayout_yesterday).setOnClickListener(this);

        ((TextView) findViewById(R.id.llayout_seven_day).findViewById(R.id.course_title_txt)).setText("最近七天");
        findViewById(R.id.llayout_seven_day).setOnClickListener(this);

        ((TextView) findViewById(R.id.llayout_thirty_day).findViewById(R.id.course_title_txt)).setText("最近30天");
        findViewById(R.id.llayout_thirty_day).setOnClickListener(this);

        // Starts at the current moment; the three month labels below are produced by moving this
        // one Calendar back by one month each step.
        Calendar calendar = Calendar.getInstance();
        String strMonth1 = "";
        String strMonth2 = "";
        String strMonth3 = "";

        // Show the year only when it differs from the previous entry
        int currentYear = calendar.get(Calendar.YEAR);
        // Adding -1 to MONTH rolls the year when needed, so in January this lands in December of
        // the previous year and the label gains a year prefix.
        calendar.add(Calendar.MONTH, -1);
        int lastYear = calendar.get(Calendar.YEAR);
        if (lastYear != currentYear) {
            strMonth1 = (calendar.get(Calendar.YEAR)) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        } else {
            strMonth1 = (calendar.get(Calendar.MONTH) + 1) + "月";
        }
        // Each step compares with the year of the previous step, not the current year. In March
        // the labels read "2月", "1月", then the previous year with "年12月", so only the entry that
        // crosses a year boundary carries the year.
        calendar.add(Calendar.MONTH, -1);
        int secondYear = calendar.get(Calendar.YEAR);
        if (secondYear != lastYear) {
            strMonth2 = (calendar.get(Calendar.YEAR)) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        } else {
            strMonth2 = (calendar.get(Calendar.MONTH) + 1) + "月";
        }
        calendar.add(Calendar.MONTH, -1);
        int thirdYear = calendar.get(Calendar.YEAR);
        if (thirdYear != secondYear) {
            strMonth3 = (calendar.get(Calendar.YEAR)) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        } else {
            strMonth3 = (calendar.get(Calendar.MONTH) + 1) + "月";
        }

        ((TextView) findViewById(R.id.llayout_last_month).findViewById(R.id.course_title_txt)).setText(strMonth1);
        findViewById(R.id.llayout_last_month).setOnClickListener(this);

        ((TextView) findViewById(R.id.llayout_last_second_month).findViewById(R.id.course_title_txt)).setText(strMonth2);
        findViewById(R.id.llayout_last_second_month).setOnClickListener(this);

        ((TextView) findViewById(R.id.llayout_last_third_month).findViewById(R.id.course_title_txt)).setText(strMonth3);
        findViewById(R.id.llayout_last_third_month).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, StatisticalDateResultActivity.class);
        // A click on a view id that matches no case keeps start and end at 0 and the type empty,
        // and the result screen is still started with those values.
        int start = 0, end = 0;
        String dataType = "";
        switch (v.getId()) {
            case R.id.llayout_today:
                start = DateUtil.getTimesmorning();
                // Today runs from the day boundary to 86399 seconds later, the last second of the
                // same day.
                end = start + 24 * 3600 - 1;
                dataType = "1"; //1.今日 2.最近7天  3.30天 4.月度 5昨日
                break;
            case R.id.llayout_yesterday:
                // Yesterday ends at today's boundary itself and starts 86400 seconds before, a gap
                // the result screen still labels as a single date.
                end = DateUtil.getTimesmorning();
                start = end - 24 * 3600;
                dataType = "5"; //1.今日 2.最近7天  3.30天 4.月度 5昨日
                break;
            case R.id.llayout_seven_day:
                // End is the last second of today; start is 6 × 86400 = 518400 seconds earlier.
                end = DateUtil.getTimesmorning() + 24 * 3600 - 1;
                start = end - 24 * 60 * 60 * 6;
                dataType = "2"; //1.今日 2.最近7天  3.30天 4.月度
                break;
            case R.id.llayout_thirty_day:
                end = DateUtil.getTimesmorning() + 24 * 3600 - 1;
                // Same end as seven days; start is 29 × 86400 = 2505600 seconds earlier.
                start = end - 24 * 60 * 60 * 29;
                dataType = "3"; //1.今日 2.最近7天  3.30天 4.月度
                break;
            case R.id.llayout_last_month:
                Calendar calendar = Calendar.getInstance();

                //  当月第一天
                end = DateUtil.getTimesMonthmorning(calendar) - 1;
                //  上月第一天
                calendar.add(Calendar.MONTH, -1);
                start = DateUtil.getTimesMonthmorning(calendar);
                dataType = "4"; //1.今日 2.最近7天  3.30天 4.月度
                break;
            case R.id.llayout_last_second_month:
                // Stepping back once before taking end and once more for start yields the month
                // two months ago, matching the second month label.
                Calendar calendarSecond = Calendar.getInstance();
                //  上月第一天
                calendarSecond.add(Calendar.MONTH, -1);
                end = DateUtil.getTimesMonthmorning(calendarSecond) - 1;
                //  上上月第一天
                calendarSecond.add(Calendar.MONTH, -1);
                start = DateUtil.getTimesMonthmorning(calendarSecond);
                dataType = "4"; //1.今日 2.最近7天  3.30天 4.月度
                break;
            case R.id.llayout_last_third_month:
                Calendar calendarThird = Calendar.getInstance();
                //  上上月第一天
                calendarThird.add(Calendar.MONTH, -2);
                end = DateUtil.getTimesMonthmorning(calendarThird) - 1;
                //  上上上月第一天
                calendarThird.add(Calendar.MONTH, -1);
                start = DateUtil.getTimesMonthmorning(calendarThird);
                dataType = "4"; //1.今日 2.最近7天  3.30天 4.月度
                break;
        }

        // Values are int seconds under the keys read in StatisticalDateResultActivity.initUI;
        // renaming a key on one side breaks the other.
        intent.putExtra("start_time", start);
        intent.putExtra("end_time", end);
        intent.putExtra("data_type", dataType);
        startActivity(intent);
    }
}
