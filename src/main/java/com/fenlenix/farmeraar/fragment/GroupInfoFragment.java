/*
 * Shows the group list fetched for the stored account, and renders as rows only the groups that
 * this account does not own. The base class drives loading: initViewAndListener calls
 * requestData(true), and the network call is made in sendRequestData. Cached text arrives in
 * readCacheData and fresh text in executeDataBySubClazz. Both go to processJson, which parses the
 * text with Gson and passes the result list to showGroupData. That method rebuilds the rows
 * through updateUiByData, and the two share the otherCount field that decides whether the others
 * section is visible; requests carry TAG so that onStop can cancel them.
 */
package com.fenlenix.farmeraar.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.GroupChatActivity;
import com.fenlenix.farmeraar.activity.GroupDetailMsgActivity;
import com.fenlenix.farmeraar.activity.NewTechGroupActivity;
import com.fenlenix.farmeraar.bean.GroupInfoBean;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.GroupItemView;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class GroupInfoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = GroupInfoFragment.class.getSimpleName();
    private Handler mHandler = new Handler();
    private LinearLayout mGroupInfoContainer;
    /**
     * Extra key for the whole group bean passed to the chat screen; GROUP_ID_INFO carries the chat
     * group id next to it.
     */
    public static final String GROUP_INFO_DATA = "group_info_data";
    private LinearLayout groupOtherContainer;
    /**
     * Page size sent with every group-list request; the page number is mCurrentPage from the base
     * class.
     */
    private int pageSize = 10;
    public static final String REFRESH_GROUP_TO_NEW_MSG = "refresh_group";
    public static final String MANAGE_GROUP_ACTION = "manage_group_info";
    public static final String GROUP_ID_INFO = "groupId";
    private LinearLayout otherGroup;
    private List<GroupInfoBean.ResultBean> result;
    int accountId;
    String quesId = "";
    AlertDialog dialog;
    EditText etContent;
    Button btnNegative;
    Button btnPositive;
    Boolean isCreated = true;

    /**
     * Request codes for screens opened from here; only TODETAIL_MSG_GROUP is checked in
     * onActivityResult.
     */
    public static final int CREATE_GROUP = 0x3EC;

    /**
     * 群组管理
     **/
    public static final int GROUP_MANAGE_REQUEST_CODE = 0x3ED;
    private static final int TODETAIL_MSG_GROUP = 0x3EE;


    @Override
    public void onResume() {
        super.onResume();
        isCreated = true;
    }

    @Override
    protected String getCacheKeyPrefix() {
        String cacheKeyPrefix = "cache_key_data";
        return SPUtil.getInt(getContext(), "accountId", -1) + cacheKeyPrefix;
    }

    @Override
    protected void initViewAndListener(View view) {
        groupOtherContainer = view.findViewById(R.id.ll_other_group_container);
        otherGroup = view.findViewById(R.id.ll_group_others);
        mGroupInfoContainer = view.findViewById(R.id.ll_group_info);
        accountId = SPUtil.getInt(getActivity(), "accountId", 0);
        setListener();
        // Starts the first load; the containers above must already be found, because every result
        // path ends in showGroupData, which uses them.
        initData();
    }

    private void initData() {
        requestData(true);
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        int accountCode = SPUtil.getInt(getActivity(), "accountId", -1);
        // -1 is the default when no account id is stored, and in that case no request is sent.
        if (accountCode != -1) {
            FenlenixApi.loadAllGroupInfoData(getActivity(), mCurrentPage, accountCode, pageSize, TAG, callback);
        }
    }

    @Override
    protected void readCacheData(String cache) {
        super.readCacheData(cache);
        processJson(cache);
    }

    @Override
    protected void executeDataBySubClazz(String data) {
        super.executeDataBySubClazz(data);
        processJson(data);
    }

    private void processJson(String content) {
        // Cached and network text both come through here; a null string, or a parse that yields
        // null, leaves the current rows unchanged.
        if (content == null) return;
        Gson gson = new Gson();
        GroupInfoBean resultBean = gson.fromJson(content, GroupInfoBean.class);
        if (resultBean == null) return;
        result = resultBean.getResult();
        showGroupData(result);
    }

    private void showGroupData(List<GroupInfoBean.ResultBean> resultBean) {
        // Rows are rebuilt only for page 1 with a non-empty list. Old rows are removed and
        // otherCount is reset first, so the count does not carry over from an earlier reload; any
        // other case, including an empty or null list, hides the main container.
        if (resultBean != null && resultBean.size() > 0 && mCurrentPage == 1) {
            otherGroup.removeAllViews();
            otherCount = 0;
            mGroupInfoContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < resultBean.size(); i++) {
                updateUiByData(resultBean.get(i));
            }
        } else {
            mGroupInfoContainer.setVisibility(View.GONE);
        }
        // The others section follows otherCount, so it stays hidden when every listed group is
        // owned by the current account.
        groupOtherContainer.setVisibility(otherCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateUiByData(final GroupInfoBean.ResultBean dataBean) {
        final GroupItemView itemView = new GroupItemView(getActivity());
        itemView.setGroupIcon(dataBean.getPic());
        itemView.setGroupName(dataBean.getGroupname());
        itemView.setGroupThemeOrDes(dataBean.getIndustry());
        itemView.setMemberSize(String.valueOf(dataBean.getPeoplenum()));
        itemView.setGroupDes(String.valueOf(dataBean.getDescription()));
        // The ownership check re-reads the stored id with a -1 default instead of using the
        // accountId field.
        int accountId = SPUtil.getInt(getActivity(), "accountId", -1);
        // Only groups owned by another account are counted and added; the view built for an owned
        // group is dropped. Example: with stored id 42, a group owned by 42 is skipped, while one
        // owned by 7 is added and raises otherCount to 1.
        if (accountId != dataBean.getOwneraccountid()) {
            otherCount++;
            itemView.setOnEnterRoomClickListener(new GroupItemView.OnEnterRoomClickListener() {
                @Override
                public void enterChatRoomClick() {
                    // The unread count is cleared on both the bean and the row before the bean is
                    // attached as an extra, so the chat screen receives a zero count.
                    dataBean.setUnReadCountSize(0);
                    itemView.setUnreadCountState(false);
                    Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                    intent.putExtra(GROUP_ID_INFO, dataBean.getChatgroupid());
                    intent.putExtra(GROUP_INFO_DATA, dataBean);
                    intent.putExtra("groupName", dataBean.getGroupname());
                    startActivity(intent);
                }
            });

            otherGroup.addView(itemView);
            // Rows for other accounts' groups hide the manage button and get 20 pixels of bottom
            // padding.
            itemView.setManageButtonVisiable(false);
            itemView.setPadding(0, 0, 0, 20);

        }
        groupOtherContainer.setVisibility(otherCount > 0 ? View.VISIBLE : View.GONE);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    private void setListener() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_CODE_FOR_NEW_GROUP result returns before the request code is checked, so it
        // never triggers a reload.
        if (resultCode == NewTechGroupActivity.RESULT_CODE_FOR_NEW_GROUP) {
            return;
        }

        // After a RESULT_CODE_DELETE result from the detail screen, a deletion-success toast is
        // shown and the list is reloaded from the first page.
        if (requestCode == TODETAIL_MSG_GROUP && resultCode == GroupDetailMsgActivity.RESULT_CODE_DELETE) {
            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
            requestData(true);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "cancle All request ");
        // Cancels the pending requests tagged with TAG, so group loads still in flight are dropped
        // once the fragment stops.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String getAddress() {
        return new String();
    }

    /**
     * True for null, for an empty string, or for one made only of whitespace, which trim reduces
     * to empty.
     */
    private static boolean isNullEmptyBlank(String str) {
        return (str == null || "".equals(str) || "".equals(str.trim()));
    }

    int ownerCount = 0;
    /**
     * Number of rows added for groups owned by other accounts since the last page-1 rebuild.
     */
    int otherCount = 0;


}
