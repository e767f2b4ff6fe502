/*
 * Sets up a pageable message list. initWidget finds the views, attaches a CSAMessageListAdapter
 * and registers two refresh listeners. Pulling up at the list's end moves to the next page, and
 * swiping down resets to page 1. The pulldown flag records which of the two started the load, and
 * both then call getmessage.
 */
package com.fenlenix.farmeraar.activity.csa_community.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.csa_community.adapter.CSAMessageListAdapter;
import com.fenlenix.farmeraar.fragment.BaseaFragment;
import com.fenlenix.farmeraar.view.VpSwipeRefreshLayout;

public class CSAMessageFragment extends BaseaFragment {

    private TextView nu;
    private PullToRefreshListView list;
    private VpSwipeRefreshLayout refreshlayout;
    private LinearLayout llEmptyFragmentCoursePrimary;
    /**
     * True for a swipe refresh and false for a next-page load; it is set just before each
     * getmessage call.
     */
    private boolean pulldown;
    /**
     * 1-based page number to request. The swipe listener resets it to 1 and the pull-up listener
     * adds one.
     */
    private int pageNo = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_csamessage;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initView(root);
        // The adapter is created here and is not kept in a field.
        CSAMessageListAdapter csaMessageListAdapter = new CSAMessageListAdapter(getActivity());
        list.setAdapter(csaMessageListAdapter);
        setListener();

    }

    private void initView(View root) {
        list = (PullToRefreshListView) root.findViewById(R.id.list);
        refreshlayout = (VpSwipeRefreshLayout) root.findViewById(R.id.refreshlayout);
        nu = (TextView) root.findViewById(R.id.nu);
        llEmptyFragmentCoursePrimary = root.findViewById(R.id.ll_empty_fragment_course_primary);

    }


    private void setListener() {
        // Only pulling from the end is enabled, so the empty onPullDownToRefresh is not reached in
        // this mode. Restarting from the top goes through refreshlayout instead.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                pulldown = false;
                getmessage();

            }
        });
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                pulldown = true;
                getmessage();

            }
        });

    }

    private void getmessage() {


    }

    @Override
    protected void initData() {
        super.initData();
    }


}
