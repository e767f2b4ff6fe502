/*
 * Statistics dashboard for the signed-in user. onCreate calls getData, which requests a summary of
 * type "1" for the current user id. On a reply with code 0 and non-null data it fills the name,
 * type, totals, today's counters and the avatar. Clicks fan out: three learner rows open
 * LearnerListActivity with an "extra_label" naming a LearnerListActivity.Type constant, and the
 * date button opens StatisticalDateSelectActivity. The response callback writes into views bound
 * in findView, so they must be bound before a reply arrives.
 */
package com.ralnora.farmcourses.statistical.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.statistical.model.request.StatisticalSummaryRequestBo;
import com.ralnora.farmcourses.statistical.model.response.StatisticalSummaryResponseBo;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.CircleImageView;

public class StatisticalMainActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView countLearnTimeTxt, todayLearnTimeTxt, countLearnerTxt, onlineLearnerTxt, newLearnerTxt,
            userTypeTxt, userNameTxt;
    private CircleImageView avatarImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getData is only called here, so the figures load once per activity creation and are not
        // refreshed when returning from the screens this one opens.
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_statistical_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        countLearnTimeTxt = (TextView) findViewById(R.id.count_learn_time_txt);
        todayLearnTimeTxt = (TextView) findViewById(R.id.today_learn_time_txt);
        countLearnerTxt = (TextView) findViewById(R.id.count_learner_txt);
        onlineLearnerTxt = (TextView) findViewById(R.id.online_learner_txt);
        newLearnerTxt = (TextView) findViewById(R.id.new_learner_txt);
        userTypeTxt = (TextView) findViewById(R.id.user_type_txt);
        userNameTxt = (TextView) findViewById(R.id.user_name_txt);
        avatarImage = (CircleImageView) findViewById(R.id.avatar_image);
    }

    @Override
    protected void initListener() {
        // All four views share this activity's onClick, which dispatches on the view id.
        findViewById(R.id.btn_select_date).setOnClickListener(this);
        findViewById(R.id.new_learner_llayout).setOnClickListener(this);
        findViewById(R.id.online_learner_llayout).setOnClickListener(this);
        findViewById(R.id.count_learner_llayout).setOnClickListener(this);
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
        mToolbar.setTitle(getString(R.string.titile_statistical_main));
        mToolbar.setTitleTextColor(0xFFFFFFFF);
        mToolbar.setNavigationIcon(R.drawable.icon_back_24);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_learner_llayout:
                // name() passes the enum constant's identifier as a string, e.g. "create", which
                // LearnerListActivity receives as its label.
                toStaticalLearnerActivity(LearnerListActivity.Type.create.name());
                break;
            case R.id.online_learner_llayout:
                toStaticalLearnerActivity(LearnerListActivity.Type.login.name());
                break;
            case R.id.count_learner_llayout:
                toStaticalLearnerActivity(LearnerListActivity.Type.users.name());
                break;
            case R.id.btn_select_date:
                startActivity(StatisticalDateSelectActivity.class);
                break;
        }
    }


    /**
     * Opens the learner list with the given type string under the "extra_label" key.
     */
    private void toStaticalLearnerActivity(String type) {
        Intent intent = new Intent(this, LearnerListActivity.class);
        intent.putExtra("extra_label", type);
        startActivity(intent);
    }

    private void getData() {
        final StatisticalSummaryRequestBo requestBo = new StatisticalSummaryRequestBo();
        // Type "1" is the same code the date-select screen sends for today; unlike the result
        // screen, no year or month is set here.
        requestBo.setType("1");
        requestBo.setUserId(MyApplication.getInstance().getNGUserId());
        // Request and response are logged at error level through LogUtil.
        LogUtil.e("request:", String.valueOf(requestBo));
        mDataInterface.getStaticalSummary(this, requestBo, new HttpResponse2(StatisticalSummaryResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof StatisticalSummaryResponseBo) {
                    StatisticalSummaryResponseBo data = (StatisticalSummaryResponseBo) bean;
                    LogUtil.e("response:", String.valueOf(data));
                    // A non-zero code or missing data leaves every view with its layout content.
                    if (data.getCode() == 0 && data.getData() != null) {

                        userNameTxt.setText(data.getData().getUserName() + "");
                        userTypeTxt.setText(data.getData().getType());
                        countLearnerTxt.setText(data.getData().getTotalUsers() + "");
                        // Learning times are formatted with DateUtil.durationHMS; the counters are
                        // turned into text by concatenating with "".
                        countLearnTimeTxt.setText(DateUtil.durationHMS(data.getData().getTotalLearn()));
                        newLearnerTxt.setText(data.getData().getTodayCreate() + "");
                        onlineLearnerTxt.setText(data.getData().getTodayLogin() + "");
                        todayLearnTimeTxt.setText(DateUtil.durationHMS(data.getData().getTodayLearn()));
                        // Glide.with(this activity) ties the avatar load to this activity's
                        // lifecycle.
                        Glide.with(StatisticalMainActivity.this).load(data.getData().getUrl()).into(avatarImage);
                    }
                }
            }

            // Failures are ignored, so the dashboard keeps its placeholder content.
            @Override
            public void onFailure(int errorNo, String msg) {

            }
        });
    }
}
