/*
 * A two-level type picker: it reads its arguments, asks the server for top-level types under the
 * given parent, and shows them in a list. Once the first list arrives, it also loads the children
 * of item 0 into a grid. A tap on the list either returns that item to the host activity (flag 0)
 * or loads its children into the grid; a tap on the grid returns that child. Each result carries
 * the chosen bean and parentid1, and then finishes the activity. Both adapters report taps through
 * setSelectItem, and stale level-2 responses are filtered through requestedParentId.
 */
package com.fenlenix.farmeraar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.SearchTypeOneAdapter;
import com.fenlenix.farmeraar.bean.SearchTypeBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 文章类型选择
 */
public class SearchTypeFragment extends Fragment implements SearchTypeOneAdapter.SelectItemListener {
    private final static String TAG = SearchTypeFragment.class.getSimpleName();
    private ListView list;
    private GridView grid;

    private SearchTypeOneAdapter adapter;
    private SearchTypeOneAdapter adapter2;

    private List<SearchTypeBean> type1;
    private List<SearchTypeBean> type2;

    /**
     * Category sent with every type request: 6 when flag is 1, 7 when flag is 0, otherwise the int
     * default 0.
     */
    private int typeid;

    private int parentid;
    /**
     * Selects both the category and what a list tap does: with 0 the grid is hidden and a list tap
     * returns at once; with 1 a list tap loads children.
     */
    private int flag;
    private ArrayList<SearchTypeBean> shaixuanlevel1 = new ArrayList<>();
    private ArrayList<SearchTypeBean> shaixuanlevel2 = new ArrayList<>();

    private ArrayList<SearchTypeBean> typeid1;

    public TypeSelectedListener listener;

    /**
     * Cleared after the first level-1 response, so the children of item 0 are fetched
     * automatically only once.
     */
    private boolean isfrist = true;
    /**
     * 是否显示更多
     */
    private boolean ismore;
    private boolean isGroup = false;

    private int searchid;

    private int level;

    private int parentid1;

    /**
     * Parent id of the most recent level-2 request; responses for any other parent are discarded.
     */
    private int requestedParentId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchtype, null, false);
        initView(view);
        // Order matters: initWidget needs the views found by initView, and initData needs the
        // adapters and typeid that initWidget sets.
        initWidget();
        initData();
        return view;
    }

    private void initView(View view) {
        list = view.findViewById(R.id.type);
        grid = view.findViewById(R.id.type2);
    }

    /**
     * Requires non-null arguments; a missing "parentId" or "flag" reads as -1.
     */
    public void initWidget() {
        Bundle arguments = getArguments();
        parentid = arguments.getInt("parentId", -1);
        flag = arguments.getInt("flag", -1);
        ismore = arguments.getBoolean("ismore", false);
        isGroup = arguments.getBoolean("isGroup", false);
        typeid1 = (ArrayList<SearchTypeBean>) arguments.getSerializable("typeid");
        if (flag == 1) {
            typeid = 6;
        }
        if (flag == 0) {
            typeid = 7;
            grid.setVisibility(View.GONE);
        }
        // The second arguments 1 and 2 match the type values that setSelectItem branches on.
        adapter = new SearchTypeOneAdapter(getContext(), 1);
        adapter2 = new SearchTypeOneAdapter(getContext(), 2);
        adapter2.setOnSelectItemListener(this);
        adapter.setOnSelectItemListener(this);
        list.setAdapter(adapter);
        grid.setAdapter(adapter2);
    }

    public void initData() {
        getType(parentid, 1);
        setData();
    }


    /**
     * Fetches the types under parentId and fills the list for level 1 or the grid for level 2,
     * e.g. a first response whose item 0 has id 12 leads to getType(12, 2).
     */
    public void getType(final int parentId, final int level) {
        // Recorded before sending, e.g. tapping id 3 and then id 5 sets it to 5, so the late reply
        // for 3 fails the check below and is dropped.
        if (level == 2) requestedParentId = parentId;
        ATFenlenixApi.gettypeTags(getActivity(), "" + typeid, "" + parentId, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Empty replies are ignored, and onError does nothing, so the current lists stay
                // as they are.
                if (TextUtils.isEmpty(response)) return;
                if (level == 1) {
                    type1 = JsonUtil.parseJsonToList(response, new TypeToken<List<SearchTypeBean>>() {
                    }.getType());
                    // An empty or unparsable top-level list stops here, which keeps type1.get(0)
                    // below from running on an empty list.
                    if (type1 == null || type1.size() < 1) return;
                } else if (level == 2) {
                    if (parentId != requestedParentId) return;
                    type2 = JsonUtil.parseJsonToList(response, new TypeToken<List<SearchTypeBean>>() {
                    }.getType());
                }
                if (level == 1) {
                    adapter.setData(type1, shaixuanlevel2);
                    // The first row is highlighted each time a top-level list arrives, matching
                    // the children loaded for item 0.
                    adapter.setSelectedPosition(0);

                    if (isfrist) {
                        parentid1 = type1.get(0).getParentid();
                        getType(type1.get(0).getId(), 2);
                        isfrist = false;
                    }

                } else if (level == 2) {
                    adapter2.setData(type2, shaixuanlevel1);
                }


            }
        });


    }


    private void setData() {

    }

    /**
     * A tap from either adapter; type 1 is the list and type 2 is the grid.
     */
    @Override
    public void setSelectItem(int position, int type) {
        // parentid1 is set by a tap on the list, or from item 0 when its children are loaded
        // automatically.
        if (type == 1) {
            // Ignores taps that arrive before the views exist.
            if (list == null) {
                return;
            }
            parentid1 = type1.get(position).getParentid();
            adapter.setSelectedPosition(position);
            // With flag 0 the picker has one level, so a list tap returns result code 0 with the
            // chosen item and finishes.
            if (flag == 0) {
                Intent intent = new Intent();
                intent.putExtra("type", type1.get(position));
                intent.putExtra("parentid", parentid1);
                getActivity().setResult(0, intent);
                getActivity().finish();
            } else {
                getType(type1.get(position).getId(), 2);
            }

        } else if (type == 2) {
            // Result code 1 or 0 follows flag; for any other flag no result is set, but the
            // activity still finishes.
            adapter2.setSelectedPosition(position);
            Intent intent = new Intent();
            intent.putExtra("type", type2.get(position));
            intent.putExtra("parentid", parentid1);
            if (flag == 1) {
                getActivity().setResult(1, intent);
            } else if (flag == 0) {
                getActivity().setResult(0, intent);
            }

            getActivity().finish();

        }


    }

    public void setTypeSelectedListener(TypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface TypeSelectedListener {
        void setType(SearchTypeBean bean);

    }

    /**
     * Each lifecycle override below calls super first, then reports the same event to
     * FragmentTrackHelper for analytics.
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
