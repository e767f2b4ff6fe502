/*
 * Edits either the name or the description of a chat group. The intent action ("update_group_name"
 * or "update_group_des") picks the field, and the current GroupDataDetail comes in the
 * "group_info_data" extra. init binds the views, wires the back action, reads the intent, and then
 * updateUi shows only the matching field, filled in with its current value. A tap on the title
 * bar's commit view runs checkArgumentsAndUpdate, which rejects an empty value for the edited
 * field and otherwise sends both trimmed fields through FenlenixApi.updateGroupInfo. A response
 * status of 200 sets RESULT_CODE_UPDATE_GROUP_INFO and closes the screen.
 */
package com.fenlenix.farmeraar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.GroupDataDetail;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateGroupInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = UpdateGroupInfoActivity.class.getSimpleName();
    private TitleBar mTitle;
    private LinearLayout mUpdateGroupName;
    private EditText mEtGroupUpdateName;
    private GroupDataDetail getInfoData;
    private String action;
    private LinearLayout mUpdateDes;
    private EditText mEtGroupDes;
    /**
     * The result code set on a successful save; callers compare the code they receive against this
     * value.
     */
    public static final int RESULT_CODE_UPDATE_GROUP_INFO = 1054;
    public static final String RESULT_DATA = "returndate";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_group_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Must run before updateUi, which reads the action and group data that this call fills in.
        getIntentData();
        updateUi();
    }

    private void initView() {
        mEtGroupUpdateName = (EditText) findViewById(R.id.et_group_update_name);
        mEtGroupDes = (EditText) findViewById(R.id.et_group_update_des);
        mTitle = (TitleBar) findViewById(R.id.tb_title);
        mUpdateGroupName = (LinearLayout) findViewById(R.id.ll_update_name);
        mUpdateDes = (LinearLayout) findViewById(R.id.ll_update_des);
    }

    private void updateUi() {
        // The save button is shown and wired before the early return, so it stays active even when
        // the action or the group data is missing.
        mTitle.getCommit().setVisibility(View.VISIBLE);
        mTitle.setTitleRight("保存");
        mTitle.setCommitListener(this);// 点击保存
        // With no action or no group data, both sections keep the visibility the layout gives
        // them.
        if (TextUtils.isEmpty(action) || getInfoData == null) return;
        // Both sections are hidden first and only the one matching the action is shown again; an
        // unknown action leaves both hidden.
        mUpdateGroupName.setVisibility(View.GONE);
        mUpdateDes.setVisibility(View.GONE);
        switch (action) {
            case "update_group_name":
                mUpdateGroupName.setVisibility(View.VISIBLE);
                mEtGroupUpdateName.setText(getInfoData.getGroupname());
                break;
            case "update_group_des":
                mUpdateDes.setVisibility(View.VISIBLE);
                mEtGroupDes.setText(getInfoData.getDescription());
                break;
        }
    }

    // 从上一个页面中获取的需要修改的页面数据
    private void getIntentData() {
        Intent intent = getIntent();
        getInfoData = (GroupDataDetail) intent.getSerializableExtra("group_info_data");
        action = intent.getAction();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the title bar's commit view is handled. checkArgumentsAndUpdate just starts the
        // request, so this toast shows before any response arrives.
        if (v.getId() == R.id.tv_title_commit) {
            checkArgumentsAndUpdate();
            Toast.makeText(getApplicationContext(), "保存数据", Toast.LENGTH_SHORT).show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void checkArgumentsAndUpdate() {
        // Both values are read and sent whichever action is active; the check below applies only
        // to the field being edited.
        String groupName = mEtGroupUpdateName.getText().toString().trim();// 要修改的名字
        String groupDes = mEtGroupDes.getText().toString().trim();// 要修改的描述
        if (TextUtils.equals(action, "update_group_name")) {
            if (TextUtils.isEmpty(groupName)) {
                Toast.makeText(getApplicationContext(), "群组名称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (TextUtils.equals(action, "update_group_des")) {
            if (TextUtils.isEmpty(groupDes)) {
                Toast.makeText(getApplicationContext(), "群组描述不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The request is keyed by the group's chatgroupid and carries the name and description
        // together.
        FenlenixApi.updateGroupInfo(UpdateGroupInfoActivity.this, getInfoData.getChatgroupid(), groupName, groupDes, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 200 counts as success; any other status leaves the screen open
                    // and shows no message.
                    int backstatus = (int) jsonObject.get("status");
                    if (backstatus == 200) {
                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_CODE_UPDATE_GROUP_INFO);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
