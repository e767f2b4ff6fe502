/*
 * Collects what a new group needs and submits it: industry, avatar and member pickers each return
 * through onActivityResult, which fills mIndustry, personalPicFile, mCheckIds and
 * mMemoryCheckBeans. The member grid adapter wraps that same mMemoryCheckBeans list, so changing
 * the list and calling notifyDataSetChanged redraws the grid, and deleting a cell edits the shared
 * selection. Avatar picking goes through checkPermission first, which either opens the picker at
 * once or asks for permissions using the RequestAvatorCode ordinal as request code.
 * onRequestPermissionsResult turns that code back into the view id. The title bar's commit button
 * runs checkAndCreateGroup, which validates every field before any network call.
 */
package com.fenlenix.farmeraar.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.GroupMemberEntity;
import com.fenlenix.farmeraar.bean.IndustryCategoryBean;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import permissions.dispatcher.PermissionUtils;

/**
 * Screen for creating a group. It collects name, description, industry, avatar and members, then
 * posts them with FenlenixApi.createNewGroup. When the server reports status 200 it returns
 * RESULT_CODE_FOR_NEW_GROUP to the caller and finishes.
 */
public class NewTechGroupActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = NewTechGroupActivity.class.getSimpleName();
    private TextView mEtGroupName;
    private TextView mEtGroupDes;
    private TextView mIndustry;
    private ImageView mAvator;

    private TitleBar mTitle;
    private TextView myindustry;
    /**
     * Request codes that tell the industry picker's reply apart from the member picker's reply in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_INDUSTRY = 1038;
    private static final int REQUEST_CODE_FOR_MEMBERS = 1039;

    public static final int CREATE_GROUP_SUCCESS = 1029;
    public static final int CREATE_GROUP_FAIL = 1030;
    /**
     * Set as the result code only after the server answers with status 200, just before finish.
     */
    public static final int RESULT_CODE_FOR_NEW_GROUP = 1031;

    private GridAdapter adapter;
    private int state;
    /**
     * Path of the first photo the picker returned. It stays null until a photo arrives, and
     * checkAndCreateGroup refuses to submit while it is null.
     */
    private File personalPicFile;
    private ImageView mAddMembers;
    /**
     * IM ids from the member picker, passed as-is to createNewGroup. Each member pick result
     * replaces this whole list, and deleting a grid cell removes that member's IM username from
     * it.
     */
    private ArrayList<String> mCheckIds;
    /**
     * Extra key for handing the current member list to GroupPickContactsActivity, sent with the
     * NEW_GROUP_ADD_USER action.
     */
    public static final String PUT_EXIST_USER = "put_exist_user";

    public static final String NEW_GROUP_ADD_USER = "newgroupadduser";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_group;
    }

    private Handler mHandler = new Handler();


    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first: mTitle and the other view fields are null until it looks them
        // up.
        initView();
        mTitle.setTitle("创建新群");
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The commit view is shown so the user has a way to reach checkAndCreateGroup.
        mTitle.getCommit().setVisibility(View.VISIBLE);
        mTitle.setCommitListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                //检查信息并创建群
                checkAndCreateGroup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter is given mMemoryCheckBeans itself, not a copy. That field's initializer runs
        // at construction, so the list exists here even though it is declared further down.
        adapter = new GridAdapter(this, R.layout.em_grid, mMemoryCheckBeans);
        ((GridView) findViewById(R.id.gv_group_members)).setAdapter(adapter);
    }

    private void initView() {
        mEtGroupName = (TextView) findViewById(R.id.et_group_name);
        mEtGroupDes = (TextView) findViewById(R.id.et_group_des);
        mIndustry = (TextView) findViewById(R.id.tv_industry);
        mAvator = (ImageView) findViewById(R.id.iv_group_avator);
        mTitle = (TitleBar) findViewById(R.id.tb_title);
        myindustry = (TextView) findViewById(R.id.tv_select_industry);
        mAddMembers = (ImageView) findViewById(R.id.iv_group_member);
        mAddMembers.setOnClickListener(this);

        myindustry.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks are routed by view id. The avatar branch does not open the picker itself; it goes
        // through checkPermission.
        int id = view.getId();
        if (id == R.id.tv_select_industry) {
            startActivityForResult(new Intent(this, IndustrySelectActivity.class), REQUEST_CODE_FOR_INDUSTRY);
        } else if (id == R.id.iv_group_avator) {
            Log.e(TAG, "select pic onlick event");
            checkPermission(RequestAvatorCode.ButtonOnePhoto);
        } else if (id == R.id.iv_group_member) {
            Intent intent = new Intent(this, GroupPickContactsActivity.class);
            intent.setAction(NEW_GROUP_ADD_USER);
            // Sends the members chosen so far, so the picker gets the current grid contents.
            intent.putExtra(PUT_EXIST_USER, mMemoryCheckBeans);
            startActivityForResult(intent, REQUEST_CODE_FOR_MEMBERS);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The industry picker answers with RESULT_CODE_FOR_INDUSTRY and an IndustryCategoryBean
        // under "select_item". Its name fills mIndustry, which checkAndCreateGroup requires to be
        // non-empty.
        if (requestCode == REQUEST_CODE_FOR_INDUSTRY && resultCode == IndustrySelectActivity.RESULT_CODE_FOR_INDUSTRY) {
            IndustryCategoryBean bean = (IndustryCategoryBean) data.getSerializableExtra("select_item");
            mIndustry.setText(bean.getName());
        } else if (RESULT_OK == resultCode && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                personalPicFile = new File(photos.get(0));

                // Glide shows the chosen file in the avatar view as a preview; the file itself is
                // what gets uploaded.
                Glide.with(getApplicationContext()).load(Uri.fromFile(personalPicFile)).into(mAvator);
            }
        } else if (requestCode == REQUEST_CODE_FOR_MEMBERS && resultCode == GroupPickContactsActivity.RESULT_CODE_PICKED) {

            // mCheckIds is replaced on every pick result, but the bean list changes only when the
            // reply has at least one bean. For example, an empty reply keeps the old grid cells
            // while mCheckIds takes the reply's id list.
            mCheckIds = (ArrayList<String>) data.getSerializableExtra("checked_user_imids");
            ArrayList<GroupMemberEntity.MembersBean> membersBean = (ArrayList<GroupMemberEntity.MembersBean>) data.getSerializableExtra("check_user_beans");

            if (membersBean.size() > 0) {
                mMemoryCheckBeans.clear();
                mMemoryCheckBeans.addAll(membersBean);
                // Once members exist, the standalone add icon is hidden; the grid's own "+" cell
                // then opens the picker.
                mAddMembers.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 检查信息并创建群
     */
    private void checkAndCreateGroup() {
        //群组名称
        String groupName = mEtGroupName.getText().toString().trim();
        //群组描述
        String groupDes = mEtGroupDes.getText().toString().trim();
        // Checks run in a fixed order: name, description, industry, stored IM username, then
        // avatar. The first empty one shows a toast and returns, so no request is sent.
        if (TextUtils.isEmpty(groupName)) {
            Toast.makeText(getApplicationContext(), "群组名字不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(groupDes)) {
            Toast.makeText(getApplicationContext(), "群描述不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //群组所属行业
        String IndustryType = mIndustry.getText().toString().trim();
        if (TextUtils.isEmpty(IndustryType)) {
            Toast.makeText(getApplicationContext(), "所属行业不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        //用户名
        String imusername = SPUtil.getString(getApplicationContext(), "imusername", "");
        //用户名为空时提示重新登录
        if (TextUtils.isEmpty(imusername)) {
            Toast.makeText(getApplicationContext(), "用户信息缺失，请从新登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        //群头像
        if (null == personalPicFile) {
            Toast.makeText(getApplicationContext(), "群头像不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //通过网络请求创建群组
        FenlenixApi.createNewGroup(groupName, groupDes, IndustryType, imusername, personalPicFile, mCheckIds, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "error : " + e.getMessage());
                Toast.makeText(getApplicationContext(), "创建失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);

                    // Success requires the "status" field to equal 200. Any other value, or a body
                    // that JSONObject cannot parse, shows the failure toast and keeps the screen
                    // open so the user can retry.
                    int statuesCode = (int) object.get("status");
                    if (statuesCode == 200) {
                        Toast.makeText(getApplicationContext(), "创建成功", Toast.LENGTH_SHORT).show();
                        // The result is set before finish so the caller receives
                        // RESULT_CODE_FOR_NEW_GROUP. No data intent is attached.
                        setResult(RESULT_CODE_FOR_NEW_GROUP);
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), "创建失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "error msg : " + e.getMessage());
                    Toast.makeText(getApplicationContext(), "创建失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Caches one grid cell's child views on the cell's tag, so recycled cells skip findViewById.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView badgeDeleteView;
    }

    /**
     * The single member list shared by onActivityResult, the grid adapter and the delete handler.
     */
    ArrayList<GroupMemberEntity.MembersBean> mMemoryCheckBeans = new ArrayList<>();


    /**
     * Reports two cells more than there are members. The last cell is "-", which enters delete
     * mode; the one before it is "+", which opens the picker; the rest are members. For example, 3
     * members give a count of 5: positions 0–2 are members, 3 is "+" and 4 is "-".
     */
    private class GridAdapter extends ArrayAdapter<GroupMemberEntity.MembersBean> {

        private int res;
        /**
         * Set to true by the "-" cell, and cleared after one member is deleted, so each delete
         * needs a fresh tap on "-".
         */
        public boolean isInDeleteMode;
        private ArrayList<GroupMemberEntity.MembersBean> memebers;

        public GridAdapter(Context context, int textViewResourceId, List<GroupMemberEntity.MembersBean> objects) {
            super(context, textViewResourceId, objects);
            res = textViewResourceId;
            isInDeleteMode = false;
            // The same list object as mMemoryCheckBeans, because the activity passes that field
            // in.
            memebers = (ArrayList<GroupMemberEntity.MembersBean>) objects;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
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

            // Looked up on every call rather than cached, and its listener is replaced below,
            // because a recycled cell can move between member, "+" and "-" positions.
            final LinearLayout button = (LinearLayout) convertView.findViewById(R.id.button_avatar);

            if (position == getCount() - 1) {
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.em_smiley_minus_btn);

                SPUtil.getString(getApplicationContext(), "imusername", "");
                // In delete mode both control cells turn invisible, leaving only member cells with
                // their delete badges.
                if (isInDeleteMode) {
                    // 隐藏‘-’按钮
                    convertView.setVisibility(View.INVISIBLE);
                } else {
                    // 显示‘-’按钮
                    convertView.setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
                }

                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // 进入删除模式
                        isInDeleteMode = true;
                        notifyDataSetChanged();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if (position == getCount() - 2) {
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.em_smiley_add_btn);
                if (isInDeleteMode) {
                    // 隐藏‘+’按钮
                    convertView.setVisibility(View.INVISIBLE);
                } else {
                    // 显示‘+’按钮
                    convertView.setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
                }
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        //进入选人页面
                        Intent intent = new Intent(NewTechGroupActivity.this, GroupPickContactsActivity.class);

                        intent.setAction(NEW_GROUP_ADD_USER);
                        intent.putExtra(PUT_EXIST_USER, mMemoryCheckBeans);
                        startActivityForResult(intent, REQUEST_CODE_FOR_MEMBERS);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else { // 普通按钮
                // getItem is within range here: position is below getCount() - 2, which equals the
                // list size.
                final GroupMemberEntity.MembersBean item = getItem(position);
                holder.textView.setText(item.getNickName());
                ImageUtil.loadAccountPic(getContext(), holder.imageView, item.getUserPic());
                convertView.setVisibility(View.VISIBLE);

                // Visibility is set again on each call because a recycled cell may have been
                // hidden while it held a control position.
                button.setVisibility(View.VISIBLE);
                if (isInDeleteMode) {// 正处于删除模式下，显示删除按钮
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
                } else {// 正常模式
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
                }
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A tap on a member does nothing unless delete mode is on.
                        if (isInDeleteMode) {
                            deleteMembersFromGroup(item);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    /**
                     * 删除群成员
                     * @param item
                     */
                    protected void deleteMembersFromGroup(GroupMemberEntity.MembersBean item) {
                        // Removes the IM username from the id list and the bean from the shared
                        // list. memebers is that same list, so the second remove finds nothing
                        // left to remove.
                        mCheckIds.remove(item.getImuserName());
                        mMemoryCheckBeans.remove(item);
                        memebers.remove(item);
                        notifyDataSetChanged();
                        isInDeleteMode = false;
                    }
                });
            }

            return convertView;
        }

        @Override
        public int getCount() {
            // The two extra cells are the "+" and "-" controls, which always follow the members.
            return super.getCount() + 2;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermission(@NonNull RequestAvatorCode requestAvatorCode) {
        // Both storage read and camera are checked. Only the ones not yet granted go into the
        // request.
        int readExternalStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        final boolean readExternalStoragePermissionNotGranted = readExternalStorageResult != PackageManager.PERMISSION_GRANTED;

        int cameraResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        final boolean cameraPermissionNotGranted = cameraResult != PackageManager.PERMISSION_GRANTED;
        if (readExternalStoragePermissionNotGranted || cameraPermissionNotGranted) {
            // Permissions are requested only when neither rationale flag is true. The activity's
            // override further down returns false for both of these permissions.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                final String[] permissions;
                if (readExternalStoragePermissionNotGranted && cameraPermissionNotGranted) {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                } else {
                    // Exactly one permission is missing here, so only that one is requested.
                    permissions = new String[]{readExternalStoragePermissionNotGranted ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.CAMERA};
                }
                // The enum ordinal serves as the request code, for example 0 for ButtonOnePhoto.
                // onRequestPermissionsResult indexes values() with it.
                ActivityCompat.requestPermissions(this, permissions, requestAvatorCode.ordinal());
            }
        } else {
            // Both permissions are already granted, so the picker opens at once for the view tied
            // to this request.
            onClick(requestAvatorCode.mViewId);
        }
    }

    /**
     * An overload taking a view id, apart from the View click handler. It starts a single-photo
     * PhotoPicker, whose reply reaches onActivityResult.
     */
    private void onClick(@IdRes int viewId) {
        if (viewId == R.id.iv_group_avator) {
            //单选头像
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .start(this);
        }
    }

    /**
     * Ties a permission request to the view that started it. Because the ordinal is the request
     * code, reordering constants changes the codes.
     */
    enum RequestAvatorCode {
        ButtonOnePhoto(R.id.iv_group_avator),;

        @IdRes
        final int mViewId;

        RequestAvatorCode(@IdRes int viewId) {
            mViewId = viewId;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every requested permission must be granted, whether storage, camera or both were
        // requested.
        final boolean readExternalStoragePermissionGranted = PermissionUtils.verifyPermissions(grantResults);
        if (readExternalStoragePermissionGranted) {
            // The request code is mapped back to its enum constant, so the same view's action runs
            // once access is granted.
            onClick(RequestAvatorCode.values()[requestCode].mViewId);
        } else {
            Toast.makeText(this, "No read storage permission! Cannot perform the action.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for storage and camera, and true for any other permission.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.CAMERA:
                return false;
            default:
                return true;
        }

    }
}
