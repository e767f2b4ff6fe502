/*
 * Shows a paged list of questions whose filter comes from the "statue" argument. "myquestion" sets
 * code to "1", "allcountry" to "0", "locationnow" keeps the saved city code, and "related" sets
 * isrelated. Swipe-down reloads page 1 and clears the list; pull-up asks for the next page and
 * appends it. pageNo is raised before a request and lowered again when a later page fails or comes
 * back empty. The adapter can call setRelated to reload from page 1.
 */
package com.fenlenix.farmeraar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.New_QuestionListAdapter;
import com.fenlenix.farmeraar.bean.ATQuestionList;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TecQuestionFragment extends Fragment implements New_QuestionListAdapter.isRelated {
    private PullToRefreshListView teclist;
    /**
     * Page being requested, starting at 1; e.g. from page 3, a pull-up asks for 4, and an empty
     * reply puts it back to 3 so the next pull retries 4.
     */
    private int pageNo = 1;
    /**
     * All loaded pages in order; cleared only when a first-page reply arrives.
     */
    private List<ATQuestionList.ResultBean> beanList = new ArrayList<>();
    private New_QuestionListAdapter adapter;
    private SwipeRefreshLayout fresh;
    private TextView noinfo;
    private TextView error;
    private int accountid;
    private RelativeLayout loading;
    /**
     * Filter sent with each request and given to the adapter; set from the saved city code, then
     * possibly overridden by statue.
     */
    private String code;
    private String statue;
    private boolean isrelated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tecquestion, null, false);
        teclist = view.findViewById(R.id.listview);
        // Only pull-from-end is enabled on the list; reloading from the top goes through the
        // SwipeRefreshLayout.
        teclist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        fresh = view.findViewById(R.id.refresh);
        noinfo = view.findViewById(R.id.tv_noinfo);
        error = view.findViewById(R.id.tv_tishi);
        loading = view.findViewById(R.id.rl_pb);
        code = SPUtil.getString(getContext(), "farmer_citycode", "");
        // The "statue" argument must be present, because it is dereferenced with equals below.
        statue = getArguments().getString("statue");
        // Turns a null saved city code into "" before the statue mapping.
        if (TextUtils.isEmpty(code)) code = "";
        if (statue.equals("myquestion")) {
            code = "1";
        } else if (statue.equals("locationnow")) {

        } else if (statue.equals("allcountry")) {
            code = "0";
        } else if (statue.equals("related")) {
            isrelated = true;
        }
        // Created after the statue mapping, so the adapter sees the final code.
        adapter = new New_QuestionListAdapter(getContext(), code);
        adapter.setIsRelatedListener(this);
        teclist.setAdapter(adapter);

        fresh.setColorSchemeColors(getResources().getColor(R.color.title_green));
        fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData(true);
            }
        });
        // Pull-down is left empty because the list's mode never allows it.
        teclist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; getData(false) lowers it again if the page fails or
                // is empty.
                pageNo++;
                getData(false);
            }
        });
        getData(true);
        return view;
    }

    /**
     * isFrist true reloads page 1 and replaces beanList; false appends the page in pageNo.
     */
    public void getData(final boolean isFrist) {
        if (isFrist) {
            pageNo = 1;
        }
        // Read again on every call, so a change to the saved account shows up on the next load; it
        // is sent as "-1" when absent.
        accountid = SPUtil.getInt(getContext(), "accountId", -1);
        // The error and no-data views are hidden and the list shown before each request, clearing
        // any earlier failure.
        error.setVisibility(View.GONE);
        noinfo.setVisibility(View.GONE);
        teclist.setVisibility(View.VISIBLE);
        // Besides the fixed values, the request sends the page number, isrelated and code.
        ATFenlenixApi.getQuestionListByCondition2(15, "" + accountid, "" + pageNo, isrelated, "quesTime", code, "", "", "", "", "", "",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure hides the list and loading view, shows the error text,
                        // and stops both refresh indicators.
                        fresh.setRefreshing(false);
                        error.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        teclist.setVisibility(View.GONE);
                        fresh.setEnabled(true);
                        // Only a load-more request moves pageNo back; a first-page request already
                        // has 1.
                        if (!isFrist)
                            --pageNo;
                        // Without this the pull-up footer keeps spinning after a failure.
                        if (teclist != null && teclist.isRefreshing()) {
                            teclist.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        fresh.setRefreshing(false);
                        loading.setVisibility(View.GONE);
                        ATQuestionList atQuestionList = JsonUtil.parseJsonToBean(response, ATQuestionList.class);
                        // An unparsable reply keeps the current rows and only restores the page
                        // and the indicator.
                        if (atQuestionList == null) {
                            if (!isFrist) --pageNo;
                            if (teclist != null && teclist.isRefreshing()) {
                                teclist.onRefreshComplete();
                            }
                            return;
                        }
                        // An empty page lowers pageNo but still goes on; on a first-page reload
                        // this empties beanList below.
                        if (atQuestionList.getResult().size() == 0) {
                            if (!isFrist) --pageNo;
                        }
                        if (isFrist) {
                            // Cleared only after a reply parses, so a failed reload keeps the old
                            // rows.
                            beanList.clear();
                        }
                        beanList.addAll(atQuestionList.getResult());
                        // The adapter receives the whole accumulated list each time, not just the
                        // new page.
                        adapter.setData(beanList);
                        if (teclist != null && teclist.isRefreshing()) {
                            teclist.onRefreshComplete();
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setRelated() {
        getData(true);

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
