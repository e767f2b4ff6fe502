/*
 * Runs a multiple-choice contact picker in one of two modes, chosen from the launch action in
 * init. initData loads the contacts, and showContacts lists them by nickname, checking the rows of
 * current members by chat name. returnPicked reads the checked rows by position from mContacts,
 * which lines up with the list rows. For each checked contact it builds a member bean and collects
 * its chat name, noting separately the names not yet in the group. In pick mode everything checked
 * goes back to the caller. In add mode only the new names are sent to the server, and the screen
 * closes once the server reports success.
 */
package com.fenlenix.farmeraar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ContactBean;
import com.fenlenix.farmeraar.bean.GroupMemberEntity;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Picks contacts for a group from the user's contacts (the list FContactListFragment shows); those
 * already in the group come chosen. Opened by GroupDetailMsgActivity (action ADD_USER_TO_GROUP,
 * extras "groupMembers" and "groupId"): the newly chosen are added to the group and RESULT_OK is
 * returned. Opened by NewTechGroupActivity (action NEW_GROUP_ADD_USER, extra PUT_EXIST_USER): all
 * chosen are returned with RESULT_CODE_PICKED, their chat names under "checked_user_imids" and their
 * beans under "check_user_beans".
 */
public class GroupPickContactsActivity extends BaseActivity {

    private static final String TAG = GroupPickContactsActivity.class.getSimpleName();
    public static final int RESULT_CODE_PICKED = 1008;
    private TitleBar mTitle;
    private ListView mContactList;
    /**
     * Row i of the list is mContacts.get(i); returnPicked relies on this. It stays empty until
     * contacts load, so confirming earlier picks no one.
     */
    private List<ContactBean.MembersBean> mContacts = new ArrayList<>();
    /**
     * Never null after init, so isExistMember can loop over it without a check.
     */
    private ArrayList<GroupMemberEntity.MembersBean> mExistMembers;
    private boolean mAddToGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_pick_contacts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A null or any other action is not equal to ADD_USER_TO_GROUP, so it selects pick mode.
        mAddToGroup = TextUtils.equals(GroupDetailMsgActivity.ADD_USER_TO_GROUP, getIntent().getAction());
        // The extra key depends on the mode, and the result is cast without a check to a list of
        // member beans.
        mExistMembers = (ArrayList<GroupMemberEntity.MembersBean>) getIntent().getSerializableExtra(
                mAddToGroup ? "groupMembers" : NewTechGroupActivity.PUT_EXIST_USER);
        if (mExistMembers == null) {
            mExistMembers = new ArrayList<>();
        }
        mTitle = (TitleBar) findViewById(R.id.tb_title);
        mContactList = (ListView) findViewById(R.id.lv_pick_contacts);
        // Multiple-choice mode is what lets setItemChecked and isItemChecked keep one checked
        // state per row.
        mContactList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mTitle.setTitle("选择联系人");
        mTitle.setTitleRight("确定");
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPicked();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // If no id was stored, "-1" is sent.
        String accountId = String.valueOf(SPUtil.getInt(this, "accountId", -1));
        FenlenixApi.loadUserContact(this, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "load contacts: " + e.getMessage());
                Toast.makeText(getApplicationContext(), "获取联系人失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ContactBean bean = JsonUtil.parseJsonToBean(response, ContactBean.class);
                // A response that does not parse, or has no member list, leaves the list empty
                // without telling the user.
                if (bean != null && bean.getMembers() != null) {
                    showContacts(bean.getMembers());
                }
            }
        });
    }

    private void showContacts(List<ContactBean.MembersBean> contacts) {
        mContacts = contacts;
        List<String> names = new ArrayList<>();
        for (ContactBean.MembersBean contact : contacts) {
            names.add(contact.getNickName());
        }
        // Names are added in contact order, so each row's position is also its index in mContacts.
        mContactList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < contacts.size(); i++) {
            // Pre-checks current members, so they show as chosen when the list opens.
            mContactList.setItemChecked(i, isExistMember(contacts.get(i).getImuserName()));
        }
    }

    /**
     * A linear search by chat name; TextUtils.equals treats two nulls as equal, so a contact with
     * no chat name matches a member with none.
     */
    private boolean isExistMember(String imUserName) {
        for (GroupMemberEntity.MembersBean member : mExistMembers) {
            if (TextUtils.equals(member.getImuserName(), imUserName)) {
                return true;
            }
        }
        return false;
    }

    private void returnPicked() {
        ArrayList<String> checkedIds = new ArrayList<>();
        ArrayList<String> newIds = new ArrayList<>();
        ArrayList<GroupMemberEntity.MembersBean> checkedBeans = new ArrayList<>();
        for (int i = 0; i < mContacts.size(); i++) {
            if (!mContactList.isItemChecked(i)) {
                continue;
            }
            ContactBean.MembersBean contact = mContacts.get(i);
            GroupMemberEntity.MembersBean member = new GroupMemberEntity.MembersBean();
            member.setAccountid(contact.getAccountid());
            member.setImuserName(contact.getImuserName());
            member.setNickName(contact.getNickName());
            member.setUserPic(contact.getUserPic());
            checkedIds.add(contact.getImuserName());
            checkedBeans.add(member);
            // Only contacts not already in the group are added to newIds. In add mode, unchecking
            // a current member removes no one.
            if (!isExistMember(contact.getImuserName())) {
                newIds.add(contact.getImuserName());
            }
        }
        // Pick mode returns every checked contact, current members included, as two lists in the
        // same order.
        if (!mAddToGroup) {
            Intent data = new Intent();
            data.putExtra("checked_user_imids", checkedIds);
            data.putExtra("check_user_beans", checkedBeans);
            setResult(RESULT_CODE_PICKED, data);
            finish();
        } else if (newIds.isEmpty()) {
            finish();
        } else {
            addToGroup(newIds);
        }
    }

    private void addToGroup(List<String> imUserNames) {
        // The group id comes from the launch extra and is not cached in a field.
        FenlenixApi.addGroupUser(getIntent().getStringExtra("groupId"), imUserNames, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "status" makes getInt throw, and that falls into the generic
                    // failure message below. On a non-200 status the server's message is shown and
                    // the screen stays open.
                    if (jsonObject.getInt("status") == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
