/*
 * Shows a grid of knowledge items for one type id taken from the fragment arguments. When the view
 * is created, it looks up a per-type cache through SPUtil. With cached text it renders that text
 * directly and makes no request; without it, requestData fetches from the server, stores a
 * non-empty response under the same key and renders it. processData parses the JSON, toggles the
 * empty hint and hands the child list to the grid adapter. onDetach deletes the cache, so the next
 * attach fetches again, and the remaining overrides pass lifecycle events to the analytics
 * tracker.
 */
package com.fenlenix.farmeraar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.KOFragmentGridAdapter;
import com.fenlenix.farmeraar.bean.KnowledgeTypeData;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.NoScrollGridView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class KnowledgeOnlineFragment extends Fragment {


    private KOFragmentGridAdapter gridAdapter;
    private NoScrollGridView nsgv;
    private RelativeLayout rl_pb;
    private TextView tishi;
    private String typeid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_knowledge_online, container, false);
        initView(inflate);
        // initView must run first, because initData and processData use the grid, hint and
        // progress views that it finds.
        initData();
        return inflate;
    }

    private void initData() {
        gridAdapter = new KOFragmentGridAdapter(getActivity());
        nsgv.setAdapter(gridAdapter);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle; typeid becomes part of the cache
        // key, so a type "5" is cached under "knowledge_online_fragment_cache_5".
        typeid = bundle.getString("typeid");
        String cache = getCache();
        if(TextUtils.isEmpty(cache)){
            //缓存为空,从服务器重新获取
            requestData();
        }else{
            //使用缓存
            processData(cache);
        }
    }

    private void processData(String json) {
        // A parse that yields null returns early without touching any view.
        KnowledgeTypeData itemData = JsonUtil.parseJsonToBean(json, KnowledgeTypeData.class);
        if (itemData==null) {
            //解析json失败
            return;
        }
        List<KnowledgeTypeData.ChildBean> child = itemData.getChild();
        // An empty list shows the hint text instead of leaving a blank grid.
        if (child.size()!=0){
            //集合不为空,隐藏提示
            tishi.setVisibility(View.INVISIBLE);
        }else {
            tishi.setVisibility(View.VISIBLE);
        }
        // The progress overlay is hidden after a successful parse or a network error; a parse
        // failure or an empty body leave it showing.
        rl_pb.setVisibility(View.INVISIBLE);
        gridAdapter.setDataAndRefresh(child);
    }

    private void requestData() {
        ATFenlenixApi.findBooksByTypeid(getActivity(), typeid, "1", "8", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks return early when the view is gone, since a response can arrive
                // after onDestroyView, when the view fields no longer belong to a shown layout.
                if (getView() == null) {
                    return;
                }
                LogUtil.e("knowledge_online_fragment_request_" + typeid + "_failed!");
                rl_pb.setVisibility(View.INVISIBLE);
                // A failed request shows the hint, as an empty result would.
                tishi.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(response)) {
                    //存缓存
                    String cacheKey = "knowledge_online_fragment_cache_" + typeid;
                    // The response is cached before it is parsed, so even text that fails to parse
                    // is stored and reused on the next view creation until onDetach clears it.
                    SPUtil.putString(getContext(), cacheKey, response);
                    processData(response);
                }else{
                    //返回的json为空
                    String cacheKey = "knowledge_online_fragment_cache_" + typeid;
                    LogUtil.e(cacheKey+ "_is_empty!");
                }
            }
        });
    }

    /**
     * Returns an empty string when nothing is stored, which initData treats as a cache miss.
     */
    private String getCache(){
        String cacheKey = "knowledge_online_fragment_cache_"+typeid;
        return SPUtil.getString(getContext(), cacheKey, "");
    }


    private void initView(View view) {
        nsgv = (NoScrollGridView) view.findViewById(R.id.nsgv_fragment_knowledge_online);
        rl_pb = (RelativeLayout)view.findViewById(R.id.rl_pb);
        tishi = (TextView)view.findViewById(R.id.tv_tishi);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing the cache here limits it to one attachment: a view recreated while still
        // attached reuses it, and a fresh attach fetches again.
        SPUtil.removeString(getActivity(),"knowledge_online_fragment_cache_"+ typeid);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each analytics override only passes its lifecycle event to FragmentTrackHelper after the
        // framework call.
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
