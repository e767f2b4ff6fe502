/*
 * Shows the timetable of one training class as a list, with the class id taken from the launching
 * intent. All setup happens in findView, which wires the toolbar, the loading view and the adapter
 * and then calls getData; initUI and initListener are left empty. getData moves the loading view
 * through one start call and one finish call. The loading view's error layout calls getData again,
 * so a failed load can be retried by tapping it.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.adapter.ClassScheduleAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassScheduleRespModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRequestModel;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class ClassScheduleListActivity extends BaseActivity {

    private int classId;
    private Toolbar toolbar;
    private LoadingView loadingView;
    private ListView scheduleListView;
    private ClassScheduleAdapter classScheduleAdapter;

    /**
     * Static launcher, so callers pass the class id under the same "class_id" key that findView
     * reads back.
     */
    public static void startActivity(Context context, int classId) {
        Intent intent = new Intent(context, ClassScheduleListActivity.class);
        intent.putExtra("class_id", classId);
        context.startActivity(intent);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_schedule_list);
        // If the extra is missing, the id falls back to 0, and 0 is then sent as the class id in
        // the request.
        classId = getIntent().getIntExtra("class_id", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setTitle("课程表");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                getData();
            }
        });
        scheduleListView = (ListView) findViewById(R.id.list_schedule);
        // The adapter is attached before the first getData call, so the success callback only has
        // to refill it.
        classScheduleAdapter = new ClassScheduleAdapter(context);
        classScheduleAdapter.setShowDividerLine(false);
        scheduleListView.setAdapter(classScheduleAdapter);

        getData();


    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Requests the schedule for classId. A reply counts as success only when its code is 1; then
     * the list is cleared and refilled rather than appended, so a retry never duplicates rows. Any
     * other code toasts the server's message. A transport failure toasts the status code and error
     * text. Both error paths end with finishLoading(1), while success passes 0.
     */
    private void getData() {
        loadingView.startLoading();
        NGClassDetailRequestModel requestModel = new NGClassDetailRequestModel(classId);
        mDataInterface.getNGScheduleList(context, requestModel, new HttpResponse2(ClassScheduleRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                ClassScheduleRespModel respModel = (ClassScheduleRespModel)bean;
                if(respModel.getCode() == 1){
                    loadingView.finishLoading(0);
                    classScheduleAdapter.clear();
                    classScheduleAdapter.addAll(respModel.getContent());
                }else{
                    ToastUtil.show(context, respModel.getMessage());
                    loadingView.finishLoading(1);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(context, "getNGScheduleList error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
                loadingView.finishLoading(1);
            }
        });
    }
}
