/*
 * Shows one group's management screen. It loads the group detail (name, industry, description) and
 * the member grid from the network, and lets the user edit fields, add or remove members, or
 * delete the group. The "groupId" extra and the launching intent's action drive everything: the
 * action decides whether the edit rows get click listeners and whether the add and remove tiles in
 * the grid are shown. Detail JSON arrives through the base class hook executeDataBySubClazz, and
 * member JSON arrives through processJson, which builds a fresh GridAdapter on each load. Edit and
 * add screens are opened for result, and onActivityResult re-requests the detail or the members.
 */
package com.fenlenix.farmeraar.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.GroupDataDetail;
import com.fenlenix.farmeraar.bean.GroupMemberEntity;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.AlertConfirmDialog;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailMsgActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = GroupDetailMsgActivity.class.getSimpleName();
    /**
     * Returned from getCacheKeyPrefix as this screen's cache key prefix for the base class.
     */
    private static final String CACHE_KEY_GROUP_DETAIL = "group_detail_";
    public static final String GROUP_ID_TO_MEMBER = "groupid";
    public static final String ADD_USER_TO_GROUP = "adduserforgroup";
    /**
     * Result code handed back to the caller only after the server confirms the group deletion with
     * status 200.
     */
    public static final int RESULT_CODE_DELETE = 2002;
    /**
     * Request code for the contact picker; onActivityResult reloads members only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_USER = 0;
    /**
     * Last parsed group detail, passed as an extra to the edit screens; it is null until the first
     * detail response parses, and a failed parse sets it back to null.
     */
    private GroupDataDetail groupDataDetail;
    private GridAdapter adapter;
    private TextView mTvGroupMemberSize;
    private String mGroupID;
    private TitleBar mTitle;
    private TextView mGroupName;
    /**
     * Action of the launching intent: "manage_group_info" enables editing and the add/remove
     * tiles, while "fromchatpage_to_detail" or any other value hides the tiles.
     */
    private String startPageAction;
    private RelativeLayout mUpdateGroupName;
    private RelativeLayout mUpdateGroupDes;
    private RelativeLayout mUpdateGroupType;
    private TextView mGroupDes;
    private TextView mTvDeleteGroup;
    /**
     * Kept as a field so the delete network callbacks can dismiss the same dialog that was shown.
     */
    private AlertConfirmDialog confirmDialog;
    /**
     * These three actions tell UpdateGroupInfoActivity which field to edit.
     */
    public static final String UPDATE_GROUP_NAME="update_group_name";
    public static final String UPDATE_GROUP_TYPE="update_group_type";
    public static final String UPDATE_GROUP_DES="update_group_des";
    /**
     * Shared by all three edit screens; onActivityResult checks only the result code, not this
     * value.
     */
    private static final int UPATE_INFO_REQUEST_CODE = 2001;
    private TextView mTvGroupType;
    private GroupDataDetail getInfoData;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // getDataFromIntent must run before setListener, because setListener reads
        // startPageAction, and initView must run before the title is set, because it assigns
        // mTitle.
        super.init(savedInstanceState);
        getDataFromIntent();
        initView();
        mTitle.setTitle("群管理");
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setListener();
    }


    private void initView() {
        mTitle=(TitleBar)findViewById(R.id.tb_title);
        mGroupName=(TextView) findViewById(R.id.tv_dis_group_name);
        mGroupDes=(TextView)findViewById(R.id.tv_dis_des);
        mTvGroupMemberSize = (TextView) findViewById(R.id.tv_group_members);
        mTvGroupType=(TextView)findViewById(R.id.tv_group_type);
        mTvDeleteGroup=(TextView)findViewById(R.id.tv_delete_group);
        mUpdateGroupName=(RelativeLayout)findViewById(R.id.rl_group_name);
        mUpdateGroupType=(RelativeLayout)findViewById(R.id.rl_group_type);
        mUpdateGroupDes=(RelativeLayout)findViewById(R.id.rl_group_des);
        // The delete text is clickable in every launch mode, unlike the edit rows.
        mTvDeleteGroup.setOnClickListener(this);
    }

    private void setListener() {
        // TextUtils.equals returns false for a null action, so a launch without an action leaves
        // the three edit rows non-clickable.
        if(TextUtils.equals("manage_group_info", startPageAction)){
            mUpdateGroupName.setOnClickListener(this);
            mUpdateGroupType.setOnClickListener(this);
            mUpdateGroupDes.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests run independently and may answer in either order; each one updates
        // separate views.
        requestData(true);
        requestGroupMemberData();
    }

    /**
     * 请求群成员数据
     */
    private void requestGroupMemberData() {
        // On error the failure is only logged, so the grid keeps whatever it showed before.
        FenlenixApi.loadAllGroupMembers(GroupDetailMsgActivity.this, mGroupID, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e(TAG, "error msg load Group : " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                processJson(response);

            }
        });
    }

    /**
     * Each stage returns silently on null: missing JSON, a failed parse, or no member list.
     * Example: 3 members gives "(3人)" and a grid of 5 cells (3 members, the add tile and the
     * remove tile).
     */
    private void processJson(String json) {
        if (json == null) {
            return;
        }
        GroupMemberEntity groupMemeberEntity = JsonUtil.parseJsonToBean(json, GroupMemberEntity.class);
        if (groupMemeberEntity == null) {
            return;
        }
        List<GroupMemberEntity.MembersBean> members = groupMemeberEntity.getMembers();
        if (members == null) {
            return;
        }
        mTvGroupMemberSize.setText("(" + members.size() + "人)");
        // The adapter is replaced on every load, so delete mode starts off again after each member
        // refresh.
        adapter = new GridAdapter(this, R.layout.em_grid, members);
        ((GridView) findViewById(R.id.gv_group_members)).setAdapter(adapter);

    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // Uses the base class's shared callback field rather than its own StringCallback.
        FenlenixApi.loadGroupDetailMsg(this,mGroupID, callback);
    }

    @Override
    protected void executeDataBySubClazz(String json) {
        super.executeDataBySubClazz(json);
        if (json == null) {
            return;
        }
        Log.e(TAG, "group detail json str :" + json);
        // A parse failure overwrites the previous detail with null before the early return, so the
        // UI keeps its old text.
        groupDataDetail = JsonUtil.parseJsonToBean(json, GroupDataDetail.class);
        if (groupDataDetail == null) {
            return;
        }
        updateUiByData(groupDataDetail);
    }

    private void updateUiByData(GroupDataDetail groupDataDetail) {

        mGroupName.setText(groupDataDetail.getGroupname());
        mTvGroupType.setText(groupDataDetail.getIndustry());
        mGroupDes.setText(groupDataDetail.getDescription());

    }

    /**
     * 获取跳转过来的Intent数据
     */
    private void getDataFromIntent() {
        // The group id key here is "groupId"; a missing extra leaves mGroupID null for every
        // request.
        Intent intent = getIntent();
        mGroupID = intent.getStringExtra("groupId");
        startPageAction = intent.getAction();
        Log.e(TAG, "action : " + startPageAction);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The edit rows reach this method only in manage mode. Each edit intent carries the
        // current detail plus an action naming the field.
        int id = v.getId();
        if(id== R.id.rl_group_name){
           //修改群名
            Intent intent=new Intent(this, UpdateGroupInfoActivity.class);
            intent.putExtra("group_info_data",groupDataDetail);
            intent.setAction(UPDATE_GROUP_NAME);
            startActivityForResult(intent,UPATE_INFO_REQUEST_CODE);
        }else if(id== R.id.rl_group_type){
            //修改群类型
            Intent intent=new Intent(this, UpdateGroupInfoActivity.class);
            intent.putExtra("group_info_data",groupDataDetail);
            intent.setAction(UPDATE_GROUP_TYPE);
            startActivityForResult(intent,UPATE_INFO_REQUEST_CODE);
        }else if(id== R.id.rl_group_des){
            //修改群描述
            Intent intent=new Intent(this, UpdateGroupInfoActivity.class);
            intent.putExtra("group_info_data",groupDataDetail);
            intent.setAction(UPDATE_GROUP_DES);
            startActivityForResult(intent,UPATE_INFO_REQUEST_CODE);
        }else if(id== R.id.tv_delete_group){
            //删除当前群
            deleteCurrentGroup();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void deleteCurrentGroup() {
        // A new dialog replaces the field on each tap. Confirming does not close it; the network
        // callbacks dismiss it, so it stays up during the request.
        confirmDialog=new AlertConfirmDialog(this);
        confirmDialog.show();
        confirmDialog.setmTvMain("删除群组");
        confirmDialog.hideSubTitle();
        confirmDialog.setOnDialogButtonClickListener(new AlertConfirmDialog.OnDialogButtonClickListener() {
            @Override
            public void onDismissClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                    doDeleteFromNet();
            }
        });
    }

    private void doDeleteFromNet() {
        // On a response, processDeleteGroup runs before the dismiss, so the dialog is dismissed
        // even after a successful delete has called finish.
        FenlenixApi.deleteCurrentGroup(GroupDetailMsgActivity.this, mGroupID, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(confirmDialog.isShowing()){
                    confirmDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "deleteGroup Json : " + response);
                processDeleteGroup(response);
                if(confirmDialog.isShowing()){
                    confirmDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads the integer "status". Example: {"status":200} sets result 2002 and finishes, while
     * {"status":500,"message":"x"} toasts "x". A missing key throws JSONException, which is caught
     * and printed.
     */
    private void processDeleteGroup(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = (int) jsonObject.get("status");
            if (status == 200) {
                setResult(RESULT_CODE_DELETE);
                finish();
            } else {
                String msg = (String) jsonObject.get("message");
                Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CODE_UPDATE_GROUP_INFO from any child screen reloads the group detail.
        if(resultCode==UpdateGroupInfoActivity.RESULT_CODE_UPDATE_GROUP_INFO){
            requestData(true);
        }
        // The member list reloads only when the picker returns RESULT_OK with the add-user request
        // code; other results are ignored here.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_USER) {
            requestGroupMemberData();
        }
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_GROUP_DETAIL;
    }

    /**
     * Grid of members followed by two action tiles. For n members, positions 0 to n-1 are members,
     * n is the add tile and n+1 is the remove tile. isInDeleteMode switches the cells between
     * normal and delete display.
     */
    private class GridAdapter extends ArrayAdapter<GroupMemberEntity.MembersBean> {
        /**
         * Set to true by the remove tile and set back to false when a member-delete request
         * answers or fails; a new adapter also starts with it false.
         */
        public boolean isInDeleteMode;
        private int res;
        private ArrayList<GroupMemberEntity.MembersBean> memebers;


        public GridAdapter(Context context, int textViewResourceId, List<GroupMemberEntity.MembersBean> memebers) {
            super(context, textViewResourceId, memebers);
            res = textViewResourceId;
            isInDeleteMode = false;
            // The cast assumes the list is an ArrayList at runtime; the list is later passed whole
            // to the contact picker as an extra.
            this.memebers = (ArrayList<GroupMemberEntity.MembersBean>) memebers;
        }

        @Override
        public int getCount() {
            // Adds 2 for the add and remove tiles. Example: 3 members gives 5, with tiles at
            // positions 3 and 4. getItem is therefore only called for positions below the member
            // count.
            return super.getCount() + 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled views may come from a tile made INVISIBLE, so the member branch sets
            // visibility back to VISIBLE.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(res, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.badgeDeleteView = (ImageView) convertView.findViewById(R.id.badge_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Looked up on each bind, and its click listener is replaced every time, so a recycled
            // cell never keeps another position's behavior.
            final LinearLayout tempLayout = (LinearLayout) convertView.findViewById(R.id.button_avatar);

            // Last cell is the remove tile. It is visible only in manage mode while not in delete
            // mode, and its delete badge is always hidden.
            if (position == getCount() - 1) {
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.em_smiley_minus_btn);
                SPUtil.getString(getApplicationContext(), "imusername", "");
                if (TextUtils.equals("fromchatpage_to_detail", startPageAction)) {
                    convertView.setVisibility(View.INVISIBLE);
                } else if (TextUtils.equals("manage_group_info",
                        startPageAction)) {
                    if (isInDeleteMode) {
                        convertView.setVisibility(View.INVISIBLE);
                    } else {
                        convertView.setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
                    }
                    // Turns on delete mode; notifyDataSetChanged rebinds every cell, so members
                    // show badges and both tiles become invisible.
                    tempLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            isInDeleteMode = true;
                            notifyDataSetChanged();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    convertView.setVisibility(View.INVISIBLE);
                }

            } else if (position == getCount() - 2) {
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.em_smiley_add_btn);
                if (TextUtils.equals("fromchatpage_to_detail", startPageAction)) {
                    convertView.setVisibility(View.INVISIBLE);
                } else if (TextUtils.equals("manage_group_info",
                        startPageAction)) {

                    if (isInDeleteMode) {
                        convertView.setVisibility(View.INVISIBLE);
                    } else {
                        convertView.setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
                    }
                    tempLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Opens the picker with the current members and the group id; its
                            // result returns to the activity's onActivityResult under
                            // REQUEST_CODE_ADD_USER.
                            Intent intent = new Intent(GroupDetailMsgActivity.this,
                                    GroupPickContactsActivity.class);
                            intent.putExtra("groupMembers", memebers);
                            intent.putExtra("groupId", mGroupID);
                            intent.setAction(ADD_USER_TO_GROUP);
                            startActivityForResult(intent, REQUEST_CODE_ADD_USER);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    convertView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Member cell: the badge follows isInDeleteMode.
                final GroupMemberEntity.MembersBean item = getItem(position);
                holder.textView.setText(item.getNickName());
                ImageUtil.loadAccountPic(getContext(), holder.imageView, item.getUserPic());
                convertView.setVisibility(View.VISIBLE);
                tempLayout.setVisibility(View.VISIBLE);
                if (isInDeleteMode) {
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
                }
                // A tap deletes the member only in delete mode; outside delete mode the tap is
                // just tracked.
                tempLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (isInDeleteMode) {
                            deleteMembersFromGroup(item.getImuserName());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    protected void deleteMembersFromGroup(String memberToDelete) {
                        // The progress dialog cannot be closed by touching outside it while the
                        // member delete request runs.
                        final ProgressDialog deleteDialog = new ProgressDialog(GroupDetailMsgActivity.this);
                        deleteDialog.setCanceledOnTouchOutside(false);
                        deleteDialog.show();
                        FenlenixApi.deleteGroupMembers(memberToDelete,mGroupID, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                deleteDialog.dismiss();
                                isInDeleteMode=false;
                                GridAdapter.this.notifyDataSetChanged();
                                Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response == null) {
                                    return;
                                }
                                // Delete mode is left before the status is checked, so badges hide
                                // whether or not the server accepted the delete.
                                isInDeleteMode=false;
                                GridAdapter.this.notifyDataSetChanged();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int status = (int) jsonObject.get("status");
                                    // On success requestGroupMemberData reloads the list, which
                                    // installs a new adapter in place of this one.
                                    if (status == 200) {
                                        // 回到未删除状态
                                        requestGroupMemberData();
                                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        String msg = (String) jsonObject.get("message");
                                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                                    }
                                    deleteDialog.dismiss();
                                } catch (JSONException e) {
                                    deleteDialog.dismiss();
                                    e.printStackTrace();
                                }
                            }
                        });
                        new Thread(new Runnable() {
                            public void run() {
                            }
                        }).start();
                    }
                });
                // Returning false leaves the long press unconsumed, so the normal click can still
                // follow.
                tempLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return false;
                    }
                });

            }
            return convertView;
        }

    }

    /**
     * Holds the views found once per cell, stored as the cell's tag for reuse.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView badgeDeleteView;
    }

}
