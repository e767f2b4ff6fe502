/*
 * Shows one request's worth of knowledge items for the "typeid" argument in a ListView built in
 * code. A tap opens KnowledgeDesActivity with that item's href, title, parentType and typeid. The
 * request runs once from onCreateView; its response replaces the shared list field, and the inner
 * adapter reads that field directly.
 */
package com.fenlenix.farmeraar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.KnowledgeDesActivity;
import com.fenlenix.farmeraar.bean.KnowledgeTypeData;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class SingleListViewFragment extends Fragment {

    private MyListAdapter listAdapter;
    /**
     * Null until a response arrives; the adapter reports zero rows while it is null.
     */
    private List<KnowledgeTypeData.ChildBean> list;
    private TextView tishi;
    private RelativeLayout rl_pb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code rather than inflated, so the whole fragment view is this single list.
        ListView view = new ListView(getActivity());
        listAdapter = new MyListAdapter();
        view.setAdapter(listAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // A single Intent is reused for every tap; the four extras are overwritten before each
            // start, so values from an earlier tap do not carry over.
            Intent intent = new Intent(getActivity(), KnowledgeDesActivity.class);

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the field list directly rather than going through the adapter's getItem.
                intent.putExtra("href", list.get(position).getHref());
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("parentType", list.get(position).getParentType());
                intent.putExtra("typeid", list.get(position).getTypeid());
                getActivity().startActivity(intent);
                // Reported to the analytics helper after the detail screen is started.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        Bundle bundle = getArguments();
        // Arguments must be non-null; the string is passed as is to the request.
        String typeid = bundle.getString("typeid");

        requestData(typeid);
        return view;
    }


    private void requestData(String typeid) {
        // A single request with the fixed arguments "1" and "10"; nothing in this fragment asks
        // for more.
        ATFenlenixApi.findBooksByTypeid(getActivity(), typeid, "1", "10", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can fire after the fragment has left its activity; getActivity is
                // then null and the toast is skipped.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (rl_pb != null) {
                    rl_pb.setVisibility(View.INVISIBLE);
                }
                // An unparsable reply returns here and leaves the current rows untouched.
                KnowledgeTypeData knowledgeTypeData = JsonUtil.parseJsonToBean(response, KnowledgeTypeData.class);
                if (knowledgeTypeData == null) {
                    return;
                }
                List<KnowledgeTypeData.ChildBean> child = knowledgeTypeData.getChild();
                // Replaces the list outright, and the refresh below redraws from it; a null child
                // list shows zero rows.
                list = child;
                listAdapter.notifyDataSetChanged();

            }
        });

    }

    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The list must be non-null whenever this is above zero, because getView indexes it
            // without a check.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; this fragment's click handler does not
            // use them.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            KnowledgeTypeData.ChildBean childBean = list.get(position);
            // Recycled rows keep their holder in the tag, so views are looked up only when a row
            // is first inflated.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_list_knowledge_more, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(childBean.getTitle());
            holder.tvDes.setText(childBean.getDescription());
            // With no picture the row's image, and any load still pending for it, is cleared.
            if (!TextUtils.isEmpty(childBean.getPic())) {
                ImageUtil.load(getActivity(), holder.ivPic, childBean.getPic());
            } else {
                Glide.with(getActivity()).clear(holder.ivPic);
            }
            return convertView;
        }

        /**
         * Caches the three child views of item_list_knowledge_more for reuse.
         */
        class ViewHolder {

            ImageView ivPic;
            TextView tvName;
            TextView tvDes;

            ViewHolder(View view) {
                ivPic = (ImageView) view.findViewById(R.id.iv_pic);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tvDes = (TextView) view.findViewById(R.id.tv_des);
            }

        }

    }

    /**
     * Each lifecycle override below calls super first, then forwards the event to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
