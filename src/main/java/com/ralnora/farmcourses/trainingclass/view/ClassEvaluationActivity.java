/*
 * Lists the current user's training classes for evaluation, using the my-training-class request.
 * getData loads the list when the screen is set up, on pull-to-refresh, on an error-layout tap and
 * when a refresh event with flag 1 arrives. Its callbacks set the LoadingView state and end the
 * pull-to-refresh animation. The activity registers with EventBus in initUI and unregisters in
 * onDestroy, so refresh events reach it only between those calls.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.adapter.ClassEvaluationAdapter;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingClassListRequestBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingClassListResponseBo;
import com.ralnora.farmcourses.trainingclass.model.RefreshClassListEventBus;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

/**
 * Implements the refresh listener so that pulling the RefreshView calls onRefresh, which reloads
 * through getData.
 */
public class ClassEvaluationActivity extends BaseActivity implements RefreshView.OnRefreshingListener {
    private Toolbar toolbar;
    private LoadingView loadingView;
    private RefreshView listView;
    private ClassEvaluationAdapter classEvaluationAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_evaluation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (RefreshView) findViewById(R.id.refresh_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        // 使用EventBus接收刷新班级列表事件
        EventBus.getDefault().register(this);
        // status bar height
        int statusBarHeight = 0;
        View statusView = findViewById(R.id.status_view);
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        // set status bar height
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        toolbar.setTitle("班级评价");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar
                .setNavigationOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        listView.setOnRefreshListener(this);

        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {

            @Override
            public void onErrorLayoutClick() {
                // The retry path shows the spinner before reloading. A pull-to-refresh does not
                // show it, because the RefreshView already shows its own progress.
                loadingView.startLoading();
                onRefresh();
            }
        });
        loadingView.startLoading();

        classEvaluationAdapter = new ClassEvaluationAdapter(this);
        listView.setAdapter(classEvaluationAdapter);

        getData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI. After this the activity receives no more refresh
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Success needs code 1 and a non-empty content list, and then the adapter is cleared and
     * refilled. Code 1 with no items shows an empty-result error, any other code shows the
     * server's message, and a request failure shows the generic loading error. Both callbacks end
     * the refresh animation.
     */
    private void getData() {
        MyTrainingClassListRequestBo requestBo = new MyTrainingClassListRequestBo();
        requestBo.setUserId(MyApplication.getInstance().getNGUserId());
        mDataInterface.getMyTrainingClass(context, requestBo,
                new HttpResponse2(MyTrainingClassListResponseBo.class) {

                    @Override
                    public void onSuccess(Object bean) {
                        MyTrainingClassListResponseBo data = (MyTrainingClassListResponseBo) bean;
                        if (data.getCode() == 1) {
                            if (data.getContent() != null&&data.getContent().size()>0) {
                                loadingView.finishLoading(0);
                                classEvaluationAdapter.clear();
                                classEvaluationAdapter.addAll(data.getContent());
                                classEvaluationAdapter.notifyDataSetChanged();
                            } else {
                                loadingView.finishLoading(1);
                                loadingView.setError("结果为空");
                            }
                        } else {
                            loadingView.finishLoading(1);
                            loadingView.setError(data.getMessage());
                        }

                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        loadingView.finishLoading(1);
                        loadingView.setError(R.string.loading_error);
                        listView.onRefreshComplete();
                    }
                });
    }

    /**
     * 收到刷新事件时重新加载班级列表
     * @param event
     */
    public void onEventMainThread(RefreshClassListEventBus event) {
        // 刷新视图信息
        if (event.getFlag() == 1) {
            // Only flag 1 triggers a reload, and other flags are ignored. The spinner is not
            // restarted, so the current rows stay until the new response replaces them.
            getData();
        }
    }
}
