/*
 * Shows the teaching materials of one training class, with the class id taken from the launching
 * intent. findView sets up the toolbar, the loading view and the adapter, then requests the data;
 * initUI and initListener do nothing. The response content is first turned into view models by
 * ClassMaterialViewModel and only then handed to the adapter. The loading view's error layout
 * calls getData again, so a failed request can be repeated in place.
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
import com.ralnora.farmcourses.trainingclass.model.ClassMaterialViewModel;
import com.ralnora.farmcourses.trainingclass.model.ClassTeachingMaterialRespModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRequestModel;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

import java.util.List;

public class ClassTeachingMaterialListActivity extends BaseActivity {

    private int classId;
    private Toolbar toolbar;
    private LoadingView loadingView;
    private ListView teachingMaterialListView;
    private ClassMaterialAdapter classMaterialAdapter;

    /**
     * Puts the id under "class_id", the key that findView reads.
     */
    public static void startActivity(Context context, int classId) {
        Intent intent = new Intent(context, ClassTeachingMaterialListActivity.class);
        intent.putExtra("class_id", classId);
        context.startActivity(intent);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_teaching_material_list);
        // Defaults to 0 when the extra is absent, and that value goes into the request as it is.
        classId = getIntent().getIntExtra("class_id", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setTitle("班级教材");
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
        teachingMaterialListView = (ListView) findViewById(R.id.list_teaching_material);
        classMaterialAdapter = new ClassMaterialAdapter(context);
        // The adapter must be set before getData, because the callbacks write into it directly.
        teachingMaterialListView.setAdapter(classMaterialAdapter);
        getData();

    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Loads the materials for classId. A reply counts as success only when its code is 1. In that
     * case the loading view is finished with 0 and the adapter contents are replaced, so repeated
     * retries do not stack rows. Any other code shows the server message, and a network failure
     * shows the status and error text; both end in finishLoading(1).
     */
    private void getData() {
        loadingView.startLoading();
        NGClassDetailRequestModel requestModel = new NGClassDetailRequestModel(classId);
        mDataInterface.getNGTeachingMaterialList(context, requestModel, new HttpResponse2(ClassTeachingMaterialRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                ClassTeachingMaterialRespModel respModel = (ClassTeachingMaterialRespModel)bean;
                if(respModel.getCode() == 1){
                    loadingView.finishLoading(0);
                    // The raw response entries are converted first, so the adapter holds
                    // ClassMaterialViewModel items rather than response objects.
                    List<ClassMaterialViewModel> viewModels = ClassMaterialViewModel.teachingMaterialTransform(respModel.getContent());
                    classMaterialAdapter.clear();
                    classMaterialAdapter.addAll(viewModels);
                    // Redraws the list after the clear-and-add refill.
                    classMaterialAdapter.notifyDataSetChanged();
                }else{
                    ToastUtil.show(context, respModel.getMessage());
                    loadingView.finishLoading(1);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(context, "getNGTeachingMaterialList error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
                loadingView.finishLoading(1);
            }
        });
    }
}
