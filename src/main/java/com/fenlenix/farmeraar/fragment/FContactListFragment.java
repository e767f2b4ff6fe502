/*
 * Loads the current account's contacts through FenlenixApi.loadUserContact and shows them in a
 * list. The adapter is kept in a field and reattached when the view is rebuilt, and contacts are
 * fetched again on every initViewAndListener. Tapping a row hides the view the adapter passes in
 * and opens ChatToSingleActivity for that contact.
 */
package com.fenlenix.farmeraar.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.ChatToSingleActivity;
import com.fenlenix.farmeraar.adapter.ContactListAdapter;
import com.fenlenix.farmeraar.bean.ContactBean;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FContactListFragment extends BaseFragment implements ContactListAdapter.OnItemClickListener {
    private static final String TAG = FContactListFragment.class.getSimpleName();
    @Override
    protected void initViewAndListener(View rootView) {
        mContactList = rootView.findViewById(R.id.lv_contact_list);
        // An existing adapter is reattached to the new ListView and redrawn, so its old rows stay
        // visible until the new fetch finishes.
        if (adapter == null) {
            adapter = new ContactListAdapter();
            mContactList.setAdapter(adapter);
        }
        else {
            mContactList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        adapter.setOnWholeClickListener(this);
        getContactData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_info;
    }

    ListView mContactList;
    private ContactListAdapter adapter;

    private void getContactData() {
        // With no stored id, the request is sent with "-1".
        int accountId = SPUtil.getInt(getActivity(), "accountId", -1);
        FenlenixApi.loadUserContact(getActivity(), String.valueOf(accountId), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception may be null, so its message is read only when one exists.
                Log.e(TAG, "loadUserContact error : " + (e == null ? null : e.getMessage()));
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载联系人失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response == null) {
                    return;
                }
                parseJsonAndFillUi(response);
            }
        });
    }

    private void parseJsonAndFillUi(String response) {
        // A parse exception is logged and toasted, and bean stays null, so the method returns. A
        // null result without an exception returns silently.
        ContactBean bean = null;
        try {
            bean = JsonUtil.parseJsonToBean(response, ContactBean.class);
        } catch (Exception e) {
            Log.e(TAG, "parseJsonError : " + e.getMessage());
            if (getActivity() != null)
                Toast.makeText(getActivity(), "数据出错了", Toast.LENGTH_SHORT).show();
        }
        if (bean == null) {
            return;
        }
        List<ContactBean.MembersBean> list = bean.getMembers();
        // Whatever getMembers returns, including null, is passed to the adapter unchanged.
        adapter.setContactList(list);
    }

    @Override
    public void onItemClick(View clickViewHolder, ContactBean.MembersBean clickBean) {
        if (clickBean == null) {
            return;
        }
        // The view the adapter passed in is hidden before the chat screen opens. The extras
        // "imUser" and "name" carry the contact's IM user name and nickname.
        clickViewHolder.setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), ChatToSingleActivity.class);
        intent.putExtra("imUser", clickBean.getImuserName());
        intent.putExtra("name", clickBean.getNickName());
        startActivity(intent);
    }
}
