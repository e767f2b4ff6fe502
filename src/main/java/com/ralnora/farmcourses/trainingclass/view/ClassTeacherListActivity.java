/*
 * Lists the teachers of one training class, reading the class id from the launching intent under
 * "class_id". findView builds the whole screen and then starts the first load; the other two
 * lifecycle hooks are empty. getData drives the loading view from start to finish, and a tap on
 * its error layout repeats the request. Successful replies replace the adapter contents and redraw
 * the list.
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
import com.ralnora.farmcourses.trainingclass.adapter.TeacherListAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassTeacherRespModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRequestModel;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class ClassTeacherListActivity extends BaseActivity {
    private int classId;
    private Toolbar toolbar;
    private LoadingView loadingView;
    private ListView teacherListView;
    private TeacherListAdapter teacherListAdapter;

    public static void startActivity(Context context, int classId) {
        Intent intent = new Intent(context, ClassTeacherListActivity.class);
        intent.putExtra("class_id", classId);
        context.startActivity(intent);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_teacher_list);
        // A missing extra yields 0, which is sent unchanged as the class id.
        classId = getIntent().getIntExtra("class_id", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setTitle("培训教师");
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
        teacherListView = (ListView) findViewById(R.id.list_teacher);
        // Attached before getData runs, so every reply only has to clear and refill this adapter.
        teacherListAdapter = new TeacherListAdapter(context);
        teacherListView.setAdapter(teacherListAdapter);
        getData();

    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Fetches the teacher list for classId. Only response code 1 is treated as success: that path
     * clears the adapter, adds the content and notifies the list. Any other code toasts the server
     * message, and a network failure toasts the status and error text. Both failure paths call
     * finishLoading(1), so the error layout becomes the retry point.
     */
    private void getData() {
        loadingView.startLoading();
        NGClassDetailRequestModel requestModel = new NGClassDetailRequestModel(classId);
        mDataInterface.getNGTeacherList(context, requestModel, new HttpResponse2(ClassTeacherRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                ClassTeacherRespModel respModel = (ClassTeacherRespModel)bean;
                if(respModel.getCode() == 1){
                    loadingView.finishLoading(0);
                    teacherListAdapter.clear();
                    teacherListAdapter.addAll(respModel.getContent());
                    // Redraws the list after the clear-and-add refill.
                    teacherListAdapter.notifyDataSetChanged();
                }else{
                    ToastUtil.show(context, respModel.getMessage());
                    loadingView.finishLoading(1);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(context, "getNGTeacherList error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
                loadingView.finishLoading(1);
            }
        });
    }
}
