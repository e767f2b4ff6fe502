/*
 * Lets the user search group chats by name and open a chosen group. onCreate finds the views first
 * and then wires the listeners, because the listeners use those views. Both the title bar's commit
 * button and the pull-down gesture call searchGroupList. It reads the trimmed input and the stored
 * accountId, calls FenlenixApi.searchCorispondGroup, parses the JSON reply into SearchGroupBean
 * and replaces the adapter's rows with the result. Tapping a row sends that row's ResultBean to
 * InquiryGroupActivity as an extra under GROUP_ITEM_BEAN.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.SearchGroupBean;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchGroupActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * 存group item的key值
     */
    public static final String GROUP_ITEM_BEAN = "group_item";

    private static final String TAG = SearchGroupActivity.class.getSimpleName();
    private ImageView mIvSearch;
    private EditText mEtSearchText;
    PullToRefreshListView mIvGroupSearchList;
    private ListView refreshableView;
    // 数据适配器
    private GroupListAdapter groupAdapter;
    private TitleBar mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group);
        initView();
        initEvent();
    }

    /**
     * Attaches the row-click and refresh listeners and installs the adapter. It is reached once
     * from initEvent, so the adapter is created here; the else branch only refreshes an adapter
     * that already exists.
     */
    private void fillListGroup() {

        refreshableView = mIvGroupSearchList.getRefreshableView();
        refreshableView.setOnItemClickListener(this);
        mIvGroupSearchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchGroupList();
                // The refresh indicator is closed as soon as the request is dispatched, without
                // waiting for the response.
                mIvGroupSearchList.onRefreshComplete();
            }

            // Pull-up does nothing, so results are a single unpaged list.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        if (groupAdapter == null) {
            groupAdapter = new GroupListAdapter();
            refreshableView.setAdapter(groupAdapter);
        } else {
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索群聊
     */
    private void searchGroupList() {

        // Input is trimmed, so whitespace-only text counts as empty and only shows a toast.
        String groupName = mEtSearchText.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            Toast.makeText(getApplicationContext(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 is the default meaning no id is stored; the search then stops without any message.
        int accountId = SPUtil.getInt(getApplicationContext(), "accountId", -1);
        if (accountId == -1) {
            return;
        }
        FenlenixApi.searchCorispondGroup(String.valueOf(accountId), groupName, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(getApplicationContext(), "搜索失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                // A null body is ignored. The error path only shows a toast, so either way the
                // previous results stay on screen.
                if (s == null) return;
                processJsonBean(s);
            }

        });
    }

    /**
     * If parsing yields null, nothing changes. A null result list is also ignored by
     * setSearchGroupData, while an empty list clears the rows because isClear is true.
     */
    private void processJsonBean(String json) {
        SearchGroupBean searchGroupBean = JsonUtil.parseJsonToBean(json, SearchGroupBean.class);
        if (searchGroupBean == null) return;
        List<SearchGroupBean.ResultBean> result = searchGroupBean.getResult();
        groupAdapter.setSearchGroupData(result, true);
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        // Relabels the title bar's commit control so it acts as the search trigger.
        mTitle.getCommit().setText("搜索");
        mTitle.getCommit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchGroupList();
            }
        });
        // Needs mIvGroupSearchList, which initView has already assigned.
        fillListGroup();
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTitle = (TitleBar) findViewById(R.id.tb_title);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mEtSearchText = (EditText) findViewById(R.id.et_search_text);
        mIvGroupSearchList = (PullToRefreshListView) findViewById(R.id.lv_group_search_list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding ResultBean items. putExtra accepts the bean only
        // because it is Serializable or Parcelable.
        SearchGroupBean.ResultBean groupItem = (SearchGroupBean.ResultBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(SearchGroupActivity.this, InquiryGroupActivity.class);
        intent.putExtra(GROUP_ITEM_BEAN, groupItem);
        startActivity(intent);
    }

    /**
     * Keeps its own list and copies incoming results into it with addAll, so later changes to the
     * caller's list do not affect the displayed rows.
     */
    class GroupListAdapter extends BaseAdapter {

        private List<SearchGroupBean.ResultBean> beans = new ArrayList<>();

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, not ids from the server.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only
            // when a new row is inflated.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.view_search_group_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SearchGroupBean.ResultBean searchGroup = (SearchGroupBean.ResultBean) getItem(position);
            // 设置群图标
            Glide.with(parent.getContext()).load(searchGroup.getPic()).placeholder(R.drawable.ease_default_avatar).into(holder.ivGroupIcon);
            // A null or empty group name is shown as a fallback text instead of a blank row.
            holder.tvSearchGroupName.setText(TextUtils.isEmpty(searchGroup.getGroupname()) ?
                    "暂未找到群名" :
                    searchGroup.getGroupname());
            return convertView;
        }

        /**
         * A null list is ignored and leaves the current rows. With isClear true the rows are
         * replaced; with false they are appended, so 3 rows plus 2 new ones give 5.
         */
        public void setSearchGroupData(List<SearchGroupBean.ResultBean> beans, boolean isClear) {
            if (beans == null) return;
            if (isClear) {
                this.beans.clear();
            }
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }

        class ViewHolder {
            ImageView ivGroupIcon;
            TextView tvSearchGroupName;

            ViewHolder(View convertView) {
                ivGroupIcon = (ImageView) convertView.findViewById(R.id.iv_group_icon);
                tvSearchGroupName = (TextView) convertView.findViewById(R.id.tv_search_group_name);
            }
        }
    }
}
