/*
 * Shows the members of one training class in a list, fetched from the server by class id. A caller
 * opens it through startActivity, which puts the id in the intent. findView reads the id back,
 * wires up the toolbar, loading view and adapter, and then calls getData. getData puts the loading
 * view into its loading state and requests the member list. On success it replaces the adapter's
 * contents; a non-success code or a failed request shows a toast and the error state, and tapping
 * that state calls getData again.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.adapter.MemberListAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassMemberRespModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRequestModel;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class ClassMemberListActivity extends BaseActivity {

    private Toolbar toolbar;

    private LoadingView loadingView;
    private ListView memberListView;
    private MemberListAdapter memberListAdapter;

    /**
     * Read from the intent in findView; it is 0 when the extra is absent, and it is passed
     * unchanged into every member-list request.
     */
    private int classId;

    public static void startActivity(Context mContext, int class_id) {
        Intent i = new Intent(mContext, ClassMemberListActivity.class);
        // The key "class_id" must match the key that findView reads, or the screen will request
        // class 0.
        i.putExtra("class_id", class_id);
        mContext.startActivity(i);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_member_list);
        classId = getIntent().getIntExtra("class_id", 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // -1 is opaque white
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setTitle("通讯录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // Tapping the error layout reruns the whole request, so a failed load can be retried
        // without leaving the screen.
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                getData();
            }
        });
        memberListView = (ListView) findViewById(R.id.list_member);
        memberListAdapter = new MemberListAdapter(context);
        memberListView.setAdapter(memberListAdapter);

        // Called last so that the loading view and adapter exist before the response callbacks use
        // them.
        getData();
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initListener() {

    }

    private void getData() {
        loadingView.startLoading();
        NGClassDetailRequestModel requestModel = new NGClassDetailRequestModel(classId);
        mDataInterface.getNGClassMemberList(context, requestModel, new HttpResponse2(ClassMemberRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                ClassMemberRespModel respModel = (ClassMemberRespModel) bean;
                // Only code 1 counts as success; any other code is treated as a server-side error,
                // and its message is shown.
                if (respModel.getCode() == 1) {
                    // 0: normal state
                    loadingView.finishLoading(0);
                    // Clearing before addAll makes a retry replace the list rather than append a
                    // second copy of the members.
                    memberListAdapter.clear();
                    memberListAdapter.addAll(respModel.getContent());
                    memberListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(context, respModel.getMessage());
                    // 1: error state
                    loadingView.finishLoading(1);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(context, "getNGClassMemberList error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
                loadingView.finishLoading(1);
            }
        });
    }
}
