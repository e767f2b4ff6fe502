/*
 * Shows a row of fixed rating tags above a list of comments passed in through the arguments under
 * the key "list". initView finds both views; initWidget binds the comment list through
 * getLastInfo, fills the tag layout with one TextView per title, and then attaches the tag select
 * and click handlers. The comment data is read once from the arguments and is not fetched here.
 */
package com.fenlenix.farmeraar.fragment.shequ;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertCommentAdapter;
import com.fenlenix.farmeraar.view.MyListView;
import com.fenlenix.farmeraar.view.flowlayout.FlowLayout;
import com.fenlenix.farmeraar.view.flowlayout.TagAdapter;
import com.fenlenix.farmeraar.view.flowlayout.TagFlowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Set;

public class ExpertCommentFragment extends Fragment {

    private TagFlowLayout tagflowlayout;
    private MyListView commentlv;
    /**
     * Six labels, shown as one chip each in this order; the first covers all comments.
     */
    private String[] title = {"全部","非常专业","十分给力","态度良好","经验丰富","知识渊博"};
    /**
     * Created in getLastInfo on every setup, but attached to commentlv only when arguments exist.
     */
    private ExpertCommentAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_expert_evaluate,null,false);
        initView(view);
        // initView must run first because getLastInfo and the tag setup use commentlv and
        // tagflowlayout.
        initWidget(view);
        return view;
    }

    private void initView(View view) {

        tagflowlayout = view.findViewById(R.id.tagflowlayout);
        commentlv = view.findViewById(R.id.commentlv);

    }

    protected void initWidget(View view) {
        getLastInfo();
        // 添加标签
        tagflowlayout.setAdapter(new TagAdapter<String>(title) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against tagflowlayout with attachToRoot false, so the item's layout
                // params apply and the layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_choice_tag, tagflowlayout, false);
                tv.setText(s);
                return tv;
            }
        });


        setListener();
    }
    private void getLastInfo() {
        adapter = new ExpertCommentAdapter(getActivity());
        Bundle b = getArguments();
        if( b != null) {
            // The list is made visible only when arguments exist; otherwise it keeps the
            // visibility from the layout.
            commentlv.setVisibility(View.VISIBLE);
            // The key must match the caller's; when the key is missing this is null and setData
            // receives null.
            ArrayList commentlistBean = b.getParcelableArrayList("list");
            // The adapter is attached before setData, so the list displays the data as soon as it
            // is set.
            commentlv.setAdapter(adapter);
            adapter.setData(commentlistBean);
        }
    }

    private void setListener() {

        tagflowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }

        });



        tagflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    /**
     * Each lifecycle override calls super first and then reports the event to the analytics
     * helper.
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
