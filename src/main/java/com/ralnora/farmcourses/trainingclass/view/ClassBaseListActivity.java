/*
 * Lists the training bases of one class: the class id arrives in the intent, and findView wires
 * the toolbar, loading view and list adapter before requesting the base list. On a success code
 * the response content is turned into view models that replace the adapter's rows. On any other
 * code or a transport failure a toast is shown and loading finishes with the failure value, and
 * tapping the loading view's error layout repeats the request.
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
import com.ralnora.farmcourses.trainingclass.adapter.ClassMaterialAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassBaseRespModel;
import com.ralnora.farmcourses.trainingclass.model.ClassMaterialViewModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRequestModel;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

import java.util.List;

public class ClassBaseListActivity extends BaseActivity {
    private Toolbar toolbar;
    private LoadingView loadingView;
    private ListView baseListView;

    private ClassMaterialAdapter classMaterialAdapter;
    /**
     * Class id from the intent, 0 if the extra is absent; every retry sends this same value.
     */
    private int classId;

    public static void startActivity(Context mContext, int classId){
        Intent intent = new Intent(mContext, ClassBaseListActivity.class);
        intent.putExtra("class_id", classId);
        mContext.startActivity(intent);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_base_list);
        classId = getIntent().getIntExtra("class_id", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setTitle("实训基地");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                // Retry path: the whole request is repeated with the stored classId.
                getData();
            }
        });

        baseListView = (ListView)findViewById(R.id.list_base);
        // The adapter is attached before the first request so the success callback always has a
        // list to fill.
        classMaterialAdapter = new ClassMaterialAdapter(context);
        baseListView.setAdapter(classMaterialAdapter);

        getData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {

    }

    /**
     * Starts the loading view, then asks mDataInterface for the class's bases; each callback
     * branch finishes the loading view, with 0 on success and 1 otherwise.
     */
    private void getData(){
        loadingView.startLoading();
        NGClassDetailRequestModel requestModel = new NGClassDetailRequestModel(classId);
        mDataInterface.getNGClassBaseList(context, requestModel, new HttpResponse2(ClassBaseRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                ClassBaseRespModel respModel = (ClassBaseRespModel) bean;
                // Only code 1 is treated as success.
                if(respModel.getCode() == 1){
                    loadingView.finishLoading(0);
                    // The response content is converted by baseTrasfrom into the view models the
                    // shared material adapter displays.
                    List<ClassMaterialViewModel> viewModels = ClassMaterialViewModel.baseTrasfrom(respModel.getContent());
                    // Clearing before addAll makes a retry or repeated load replace the rows
                    // instead of appending a second copy of them.
                    classMaterialAdapter.clear();
                    classMaterialAdapter.addAll(viewModels);
                    classMaterialAdapter.notifyDataSetChanged();
                }else {
                    ToastUtil.show(context, respModel.getMessage());
                    loadingView.finishLoading(1);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // The toast carries the HTTP status code and error text so a transport failure can
                // be told apart from a server-side code.
                ToastUtil.show(context, "getNGClassBaseList error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
                loadingView.finishLoading(1);
            }
        });
    }
}
