/*
 * Shows a paged list of experts for one industry, with an optional chief-expert header above the
 * rows. initWidget works out the industry from the arguments or stored preferences, binds the
 * adapter and wires the two refresh gestures. initData then loads page 1. The first load and both
 * gestures all go through getExpertInfo, which reads the shared pageNo and pulldown fields to
 * decide whether a response replaces or extends alllist. It also rolls pageNo back when a page
 * fails or comes back empty. setAppBar switches the list's pull mode as the app bar expands or
 * collapses, and enables pulling from the end only when the bar collapses.
 */
package com.fenlenix.farmeraar.fragment.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.ExpertMainInfoActivity;
import com.fenlenix.farmeraar.adapter.CommunityExpertLibraryAdapter;
import com.fenlenix.farmeraar.bean.CommunityExpertInfoBean;
import com.fenlenix.farmeraar.fragment.BaseaFragment;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.AppBarStateChangeListener;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpertListLibraryFragment extends BaseaFragment {
    private static final String TAG = ExpertListLibraryFragment.class.getSimpleName();
    private PullToRefreshListView list;
    private SwipeRefreshLayout refreshlayout;
    private CommunityExpertLibraryAdapter adapter;
    /**
     * Industry id sent with each request; 0 means no industry was passed in the arguments.
     */
    private int industryType = 0;
    /**
     * 1-based number of the page to request next. Pull-up moves it forward, and it is rolled back
     * when that page fails or comes back empty.
     */
    private int pageNo = 1;
    /**
     * True after a swipe refresh, so the next usable response replaces alllist instead of
     * appending to it. It is false for pull-up and for the first load.
     */
    private boolean pulldown;
    private int accountid;
    /**
     * Header view currently attached to the list, kept so that addHead and the empty-first-page
     * path can remove it before replacing it.
     */
    private View inflate;
    /**
     * All rows loaded so far across pages; the adapter is given this list after every parsed
     * response.
     */
    private List<CommunityExpertInfoBean.ExpertListBean> alllist = new ArrayList<>();
    private LinearLayout llEmptyFragmentCoursePrimary;
    private TextView nu;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expertlistlibrary;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        refreshlayout = root.findViewById(R.id.refreshlayout);
        list = root.findViewById(R.id.list);
        llEmptyFragmentCoursePrimary = root.findViewById(R.id.ll_empty_fragment_course_primary);
        nu = root.findViewById(R.id.nu);

        //接收行业类型
        Bundle arguments = getArguments();
        if (arguments != null) {
            industryType = arguments.getInt("industryType",0);
        }
        // Without an argument, the stored industry id is used as its absolute value, e.g. a stored
        // -3 becomes 3.
        if (industryType == 0) {
            int industyId = SPUtil.getInt(getActivity(), "industyId", 0);
            industryType = industyId;
            if (industryType < 0) {
                industryType = -industryType;
            }
        }
        accountid = SPUtil.getInt(getActivity(), "accountId", -1);
        adapter = new CommunityExpertLibraryAdapter(getActivity(), false);
        list.setAdapter(adapter);

        setListener();
    }

    private void setListener(){
        // Swipe refresh hides the empty view and restarts from page 1 before loading.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                //刷新
                pulldown = true;
                pageNo = 1;
                getExpertInfo();
            }
        });
        // Pulling down on the list itself does nothing here; only pull-up is handled, and it loads
        // the next page.
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载
                pageNo++;
                pulldown = false;
                getExpertInfo();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        getExpertInfo();
    }

    private void getExpertInfo() {
        ATFenlenixApi.getCommunityExpertList(getActivity(), pageNo + "", industryType + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure, a load-more page is undone so the same page is requested again next
                // time, e.g. a failed page 3 leaves pageNo at 2. Both refresh indicators are
                // stopped either way.
                Log.e(TAG, e.getMessage() + "");
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                list.onRefreshComplete();
                refreshlayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The indicators stop before parsing, so they are cleared even when the body
                // cannot be parsed.
                list.onRefreshComplete();
                refreshlayout.setRefreshing(false);
                Log.e(TAG, response + "");
                CommunityExpertInfoBean bean = JsonUtil.parseJsonToBean(response, CommunityExpertInfoBean.class);
                // An unparseable body only rolls back a load-more page and keeps the rows already
                // shown.
                if (bean == null) {
                    if (pageNo > 1) {
                        pageNo -= 1;
                    }
                    return;
                }

                //集合
                List<CommunityExpertInfoBean.ExpertListBean> expertList = bean.getExpertList();

                //首席专家
                CommunityExpertInfoBean.ChiefBean chief = bean.getChief();

                // The empty checks apply only when there is no named chief, so a response with a
                // chief but no experts still goes on to build the header.
                if (chief == null || TextUtils.isEmpty(chief.getName())) {
                    if (expertList == null || expertList.size() < 1) {
                        // On page 1, clear the rows and header, show the empty view and return.
                        if (pageNo == 1) {
                            alllist.clear();
                            adapter.setData(alllist);
                            list.getRefreshableView().removeHeaderView(inflate);
                            llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            // On a later page, an empty result rolls pageNo back and shows a
                            // no-more-data toast, then falls through. Because pulldown is false
                            // after a pull-up, nothing is cleared or added and the adapter just
                            // receives the same rows again.
                            if (pageNo > 1) {
                                pageNo -= 1;
                            }
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // A swipe refresh drops the old rows only here, after a usable response, so a
                // failed refresh leaves the previous list on screen.
                if (pulldown)
                    alllist.clear();

                if (alllist != null && expertList != null && expertList.size() > 0) {
                    alllist.addAll(expertList);
                }
                adapter.setData(alllist);

                // The header is rebuilt from every response that carries a chief object, even one
                // with an empty name; addHead then hides it.
                if (bean.getChief() != null) {
                    addHead(bean);
                }
            }

        });
    }

    /**
     * Replaces the chief header by removing the previous one, inflating a fresh view, filling it
     * from the chief and adding it back, so at most one header is attached. Callers must pass a
     * bean whose chief is non-null, because isChief is read before the null check further down.
     */
    private void addHead(CommunityExpertInfoBean bean) {
        ListView refreshableView = list.getRefreshableView();
        refreshableView.removeHeaderView(inflate);
        final CommunityExpertInfoBean.ChiefBean chief = bean.getChief();
        List<CommunityExpertInfoBean.ExpertListBean> expertList = bean.getExpertList();
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.head_expertinfo, null, false);
        CircleImageView experticon = inflate.findViewById(R.id.experticon);
        TextView name = inflate.findViewById(R.id.name);
        TextView zhicheng = inflate.findViewById(R.id.zhicheng);
        TextView organization = inflate.findViewById(R.id.organization);
        TextView experttype = inflate.findViewById(R.id.experttype);
        LinearLayout groupexpert = inflate.findViewById(R.id.groupexpert);
        TextView txt_type = inflate.findViewById(R.id.txt_type);

        // isChief values 1, 2 and 3 each select a role label, and any other value shows a fallback
        // label.
        int isChief = bean.getChief().getIsChief();
        switch (isChief) {
            case 1:
                txt_type.setText("首席科学家");
                break;
            case 2:
                txt_type.setText("岗位科学家");
                break;
            case 3:
                txt_type.setText("实验站站长");
                break;
            default:
                txt_type.setText("未知");
                break;
        }


        // Hides the group-experts section when the response has no experts.
        if (expertList == null || expertList.size() < 1) {
            groupexpert.setVisibility(View.GONE);
        }

        if (chief == null) {
            return;
        }

        // A chief without a name keeps the header attached but hidden.
        if (TextUtils.isEmpty(chief.getName())) {
            inflate.setVisibility(View.GONE);
        } else {
            inflate.setVisibility(View.VISIBLE);
        }

        String photo = chief.getPhoto();
        // The photo is a path appended to a fixed base address. With no path, Glide is not called
        // and the view keeps the image its layout gives it.
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(getActivity()).load("http://expert-photos.example/mobile" + photo).placeholder(R.drawable.zhuanjia_tx_icon).into(experticon);
        }
        name.setText(chief.getName());
        zhicheng.setText(chief.getTecTitle());
        organization.setText(chief.getWorkUnit());
        experttype.setText(chief.getBoardIndustry());

        //添加头
        refreshableView.addHeaderView(inflate);
        // Tapping the header opens the chief's detail screen with the chief's account id and id,
        // then reports the click to the analytics helper.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ExpertMainInfoActivity.class)
                        .putExtra("expertaccountid", chief.getAccountId())
                        .putExtra("id", chief.getId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void setAppBar(AppBarLayout appBarLayout) {
        // When the bar expands, pulling is disabled if rows exist, otherwise pull-from-start is
        // allowed. When it collapses, pull-from-end is allowed so pull-up can load the next page.
        // In both cases any running pull refresh is completed first; other states only log.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.e("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    if (list == null) {
                        return;
                    }
                    list.onRefreshComplete();
                    if (alllist != null && alllist.size() > 0) {
                        list.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    Log.e("AppBar_Mine", "折叠了");
                    if (list == null) {
                        return;
                    }
                    list.onRefreshComplete();
                    list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    Log.e("AppBar_mine", "中间");
                }
            }
        });
        super.setAppBar(appBarLayout);
    }


}
