/*
 * Shows the details of a group handed over by the previous screen and lets the current account ask
 * to join it. onCreate binds the views first, then initEvent sets the back action, reads the group
 * from the Intent and fills the fields. Filling comes after reading because both the display and
 * the join request use the shared groupDataBean field. Tapping the commit view sends the join
 * request with the stored account id and the group's chat group id. The screen closes only when
 * the server answers with status 200.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.SearchGroupBean;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryGroupActivity extends Activity {

    private static final String TAG = InquiryGroupActivity.class.getSimpleName();
    /**
     * Nothing in this class posts to this handler; onDestroy is the only place it is used.
     */
    private Handler mHandler = new Handler();

    private ImageView ivValidateGroupIcon;
    private TextView tvValidateGroupName;
    private TextView tvValidateGroupOwner;
    private TextView tvValidateGroupCategory;
    private TextView tvValidateGroupDes;
    private TextView tvValidateGroupMembers;
    private TextView tvValidateGroupAddress;
    private TextView tvValidateGroupCommit;
    /**
     * Set once from the launching Intent; null when the extra is absent, in which case the views
     * keep their layout defaults and the commit tap does nothing.
     */
    private SearchGroupBean.ResultBean groupDataBean;
    private TitleBar mTbTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquery_page);
        initView();
        initEvent();
    }

    private void initEvent() {

        mTbTitle.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must run before initViewAndData, which reads groupDataBean to fill the views.
        getLastPageData();
        initViewAndData();
    }

    private void initView() {

        ivValidateGroupIcon = (ImageView) findViewById(R.id.iv_validate_group_icon);
        tvValidateGroupName = (TextView) findViewById(R.id.tv_validate_group_name);
        tvValidateGroupOwner = (TextView) findViewById(R.id.tv_validate_group_owner);
        tvValidateGroupCategory = (TextView) findViewById(R.id.tv_validate_group_category);
        tvValidateGroupDes = (TextView) findViewById(R.id.tv_validate_group_des);
        tvValidateGroupMembers = (TextView) findViewById(R.id.tv_validate_group_members);
        tvValidateGroupAddress = (TextView) findViewById(R.id.tv_validate_group_address);
        tvValidateGroupCommit = (TextView) findViewById(R.id.tv_validate_group_commit);
        mTbTitle = findViewById(R.id.tb_title);
    }


    private void initViewAndData() {

        // The listener is attached before the null check, so the button responds even without
        // group data; doApplyWork then returns early.
        tvValidateGroupCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doApplyWork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        if (groupDataBean == null) {
            return;
        }
        Glide.with(this)
                .load(groupDataBean.getPic())
                .placeholder(R.drawable.ease_default_avatar).into(ivValidateGroupIcon);
        // Empty or null text fields fall back to fixed placeholder strings, so no label is left
        // blank.
        tvValidateGroupName.setText(TextUtils.isEmpty(groupDataBean.getGroupname()) ? "暂未找到群组名称" : groupDataBean.getGroupname());
        tvValidateGroupOwner.setText(TextUtils.isEmpty(groupDataBean.getOwnerName()) ? "暂无" : groupDataBean.getOwnerName());
        tvValidateGroupCategory.setText(TextUtils.isEmpty(groupDataBean.getIndustry()) ? "暂无" : groupDataBean.getIndustry());
        // The member count is turned into a string before display.
        tvValidateGroupMembers.setText(String.valueOf(groupDataBean.getPeoplenum()));
        tvValidateGroupAddress.setText("暂无");
        tvValidateGroupDes.setText(!TextUtils.isEmpty(groupDataBean.getDescription()) ? groupDataBean.getDescription() : "暂无");
    }

    private void doApplyWork() {

        // -1 is the default when no account id is stored, and it stops the request before any
        // network call.
        int accountId = SPUtil.getInt(getApplicationContext(), "accountId", -1);
        if (accountId == -1 || groupDataBean == null) {
            return;
        }

        FenlenixApi.doApplyForGroup(accountId, groupDataBean.getChatgroupid(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or transport failures show the exception's own message.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 200 counts as success and closes the screen; any other status
                    // leaves the screen open with no message. A body that is not JSON, or has no
                    // "status" key, lands in the catch block and shows the failure toast.
                    Integer status = (Integer) jsonObject.get("status");
                    if (status == 200) {
                        Toast.makeText(getApplicationContext(), "申请成功,等待群主处理", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getLastPageData() {
        Intent intent = getIntent();
        // Returns null when the launching Intent carries no "group_item" extra.
        groupDataBean = (SearchGroupBean.ResultBean) intent.getSerializableExtra("group_item");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new Intent to the analytics push helper after the framework handles it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
