/*
 * Shows one training base's details: a caller starts it with a base id, findView reads that id
 * from the intent and requests the base detail, and the success callback fills five label and
 * value rows in the layout. The loading view is started before each request and finished in every
 * callback branch, and its error layout runs the same request again, so a failed load can be
 * retried without leaving the screen. Both starters write the id under the same extra key that
 * findView reads.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.model.ClassBaseRespModel;
import com.ralnora.farmcourses.trainingclass.model.NGBaseDetailRespModel;
import com.ralnora.farmcourses.trainingclass.model.NGBaseInfoRequestModel;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class BaseDetailActivity extends BaseActivity {
    private Toolbar toolbar;
    private LoadingView loadingView;

    /**
     * Base id taken from the launching intent, 0 when the extra is absent, and sent unchanged in
     * every request, retries included.
     */
    private int baseId;

    /**
     * Starter that takes the id from a list item model; it writes the same extra as the int
     * overload, so both lead to the same request.
     */
    public static void startActivity(Context mContext, ClassBaseRespModel.ClassBaseModel classBaseModel){
        Intent intent = new Intent(mContext, BaseDetailActivity.class);
        intent.putExtra("classBaseId", classBaseModel.getBaseId());
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, int baseId){
        Intent intent = new Intent(mContext, BaseDetailActivity.class);
        intent.putExtra("classBaseId", baseId);
        mContext.startActivity(intent);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_base_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setTitle("基地信息");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Read before the getData call below so the first request already carries the id.
        baseId = getIntent().getIntExtra("classBaseId", 0);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // Retry path: tapping the error layout repeats the whole request with the stored baseId.
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                getData();
            }
        });
        getData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {

    }

    /**
     * Starts the loading view, then asks mDataInterface for the base detail; the callback finishes
     * loading with 0 on a success code and with 1, after a toast, on any other code or a transport
     * failure.
     */
    private void getData(){
        loadingView.startLoading();
        final NGBaseInfoRequestModel requestModel = new NGBaseInfoRequestModel(baseId);
        mDataInterface.getNGClassBaseDetail(context, requestModel, new HttpResponse2(NGBaseDetailRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                NGBaseDetailRespModel respModel = (NGBaseDetailRespModel)bean;
                // Only code 1 counts as success; any other code shows the server message and takes
                // the same finishing value as a failure.
                if(respModel.getCode() == 1){
                    loadingView.finishLoading(0);
                    // Every row layout reuses the ids text and detail_text, so each row's
                    // container is looked up first and its label and value are then set inside it.
                    View nameView = findViewById(R.id.llayout_base_name);
                    TextView text = (TextView)nameView.findViewById(R.id.text);
                    text.setText("基地名称");
                    text = (TextView)nameView.findViewById(R.id.detail_text);
                    text.setText(respModel.getContent().getBaseName());

                    View industyView = findViewById(R.id.llayout_base_industry);
                    text = (TextView)industyView.findViewById(R.id.text);
                    text.setText("产业");
                    text = (TextView)industyView.findViewById(R.id.detail_text);
                    // Type name and major name are joined by one space, e.g. "A" and "B" show as
                    // "A B".
                    text.setText(respModel.getContent().getTypeName() + " " + respModel.getContent().getMajorName());

                    View locationView = findViewById(R.id.llayout_base_location);
                    text = (TextView)locationView.findViewById(R.id.text);
                    text.setText("地点");
                    text = (TextView)locationView.findViewById(R.id.detail_text);
                    // Province, city and region are concatenated with no separator, e.g. "X", "Y"
                    // and "Z" show as "XYZ".
                    text.setText(respModel.getContent().getProvince() +
                            respModel.getContent().getCity() +
                            respModel.getContent().getRegion());

                    View phoneView = findViewById(R.id.llayout_base_phone);
                    text = (TextView)phoneView.findViewById(R.id.text);
                    text.setText("联系电话");
                    text = (TextView)phoneView.findViewById(R.id.detail_text);
                    text.setText(respModel.getContent().getPhone());

                    View introduceView = findViewById(R.id.llayout_base_introduce);
                    text = (TextView)introduceView.findViewById(R.id.text);
                    text.setText("基地概况");
                    text = (TextView)introduceView.findViewById(R.id.detail_text);
                    text.setText(respModel.getContent().getContent());
                }else {
                    ToastUtil.show(context, respModel.getMessage());
                    loadingView.finishLoading(1);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // The toast carries the HTTP status code and error text so a transport failure can
                // be told apart from a server-side code.
                ToastUtil.show(context, "getNGClassDetail error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
                loadingView.finishLoading(1);
            }
        });
    }
}
