/*
 * Hosts a tabbed ViewPager whose three tab titles are fixed in initTec, plus buttons for asking a
 * question, finding an expert and searching. onCreateView prepares the database and small-video
 * support, inflates the layout, finds the views, wires clicks and then builds the pager. The pager
 * adapter is refreshed on every resume and after the ask screen returns AskToActivity.ASK.
 * requestData saves the raw category JSON under "tab_names_json" and parses it into parallel title
 * and id arrays, and onDestroy removes that saved value. The SensorsData-annotated overrides
 * forward lifecycle events to FragmentTrackHelper.
 */
package com.fenlenix.farmeraar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.AskToActivity;
import com.fenlenix.farmeraar.activity.KnowledgeMoreActivity;
import com.fenlenix.farmeraar.activity.SearchQuestionActivity;
import com.fenlenix.farmeraar.adapter.NJHomeVPAdapter;
import com.fenlenix.farmeraar.bean.KOlineClassify;
import com.fenlenix.farmeraar.util.AppContext;
import com.fenlenix.farmeraar.util.DatabaseUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.EditDialog;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Farmer_KnowledgeOnlineFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Farmer_KnowledgeOnlineFragment.class.getSimpleName();


    private TabLayout tab_tecquestion;
    private ViewPager vp_tecQuestion;
    private String[] questit = {"我的","相关","周边","全国"};
    /**
     * Request code for AskToActivity, matched in onActivityResult.
     */
    public static final int ASKQUESTION = 123;
    private TextView askquestion;
    private TextView findExpert;
    private NJHomeVPAdapter njHomeVPAdapter;
    private LinearLayout search;
    /**
     * Each titles array runs in parallel with the id array after it: titles[i] names the category
     * whose id is typeid1[i], and likewise for the other pairs, all filled by processDatas.
     */
    private String[] titles;
    private int[] typeid1;
    private String[] titles_wuzi;

    private int[] typeid2;
    private String[] titles_jishu;
    private int[] typeid3;
    private String[] titles_jixie;
    private int[] typeid4;

    /**
     * The pager is built on the child fragment manager, so its pages are tied to this fragment.
     * setupWithViewPager takes the tab labels from the adapter's page titles.
     */
    private void initTec() {
        ArrayList<CharSequence> titles = new ArrayList<>();
        titles.add("全国");
        titles.add("热门");
        titles.add("我的");
        njHomeVPAdapter = new NJHomeVPAdapter(getChildFragmentManager());
        njHomeVPAdapter.setTitles(titles);
        vp_tecQuestion.setAdapter(njHomeVPAdapter);
        tab_tecquestion.setupWithViewPager(vp_tecQuestion);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both setup calls run each time the view is created, before inflation.
        DatabaseUtil.packDataBase(getContext());
        AppContext.initSmallVideo(getActivity());
        View view = inflater.inflate(R.layout.activity_knowledge_online,container,false);
        // initView must come first, because initEvent and initTec use the views it finds.
        initView(view);
        initEvent();
        initTitleBar();
        initTec();
        String tab_names = SPUtil.getString(getActivity(), "tab_names_json", "");
        return view;
    }

    private void initEvent() {
        askquestion.setOnClickListener(this);
        findExpert.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    private void initView(View view) {
        tab_tecquestion = view.findViewById(R.id.tab_tecquestion);
        vp_tecQuestion = view.findViewById(R.id.vp_tecQuestion);
        askquestion = view.findViewById(R.id.ask_question);
        findExpert = view.findViewById(R.id.find_expert);
        search = view.findViewById(R.id.lin_search);
    }

    private void requestData() {
        FenlenixApi.getKnowledgeData(getActivity(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getActivity(),"请检查网络连接",0);
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw response is saved before parsing, so it is stored even if processDatas
                // later fails on it.
                if (!TextUtils.isEmpty(response)) {
                    SPUtil.putString(getActivity(),"tab_names_json",response);
                    processDatas(response);
                } else {
                    ToastUtil.show(getActivity(),"返回值为空",0);
                }
            }
        });
    }

    private void processDatas(String response) {
        // At least four result groups are required, since indexes 0 to 3 are read directly; fewer
        // groups throw IndexOutOfBoundsException. Each group's children become one name array and
        // one id array of equal length. For example, a group 1 with two children yields
        // titles_wuzi and typeid2, each of length 2.
        KOlineClassify kOlineClassify = JsonUtil.parseJsonToBean(response, KOlineClassify.class);

        if(kOlineClassify != null ) {
            List<KOlineClassify.ResultBean.ChildBean> child = kOlineClassify.getResult().get(0).getChild();
            List<KOlineClassify.ResultBean.ChildBean> child1 = kOlineClassify.getResult().get(1).getChild();
            List<KOlineClassify.ResultBean.ChildBean> child2 = kOlineClassify.getResult().get(2).getChild();
            List<KOlineClassify.ResultBean.ChildBean> child3 = kOlineClassify.getResult().get(3).getChild();
            titles = new String[child.size()];

            typeid1 = new int[child.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = child.get(i).getName();
                typeid1[i] = child.get(i).getId();
            }
            titles_wuzi = new String[child1.size()];

            typeid2 = new int[child1.size()];
            for (int i = 0; i < titles_wuzi.length; i++) {
                titles_wuzi[i] = child1.get(i).getName();
                typeid2[i] = child1.get(i).getId();
            }
            titles_jishu = new String[child2.size()];
            typeid3 = new int[child2.size()];
            for (int i = 0; i < titles_jishu.length; i++) {
                titles_jishu[i] = child2.get(i).getName();
                typeid3[i] = child2.get(i).getId();
            }
            titles_jixie = new String[child3.size()];
            typeid4 = new int[child3.size()];
            for (int i = 0; i < titles_jixie.length; i++) {
                titles_jixie[i] = child3.get(i).getName();
                typeid4[i] = child3.get(i).getId();
            }

        }
        else {
            // A null parse result only shows a toast, and the arrays keep their previous values.
            ToastUtil.show(getActivity(),"kOlineClassify == null",0);
            return;
        }
    }

    private void initTitleBar() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the saved JSON means it lasts only as long as this fragment.
        SPUtil.removeString(getActivity(),"tab_names_json");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), KnowledgeMoreActivity.class);
        Bundle bundle = new Bundle();
        int id = v.getId();
        // Each button id opens its own screen, and find_expert starts EditDialog as an activity.
        // Any other id opens nothing but is still tracked.
        if (id == R.id.ask_question) {
            startActivityForResult(new Intent(getActivity(), AskToActivity.class),ASKQUESTION);
        } else if (id == R.id.lin_search) {
            startActivity(new Intent(getActivity(), SearchQuestionActivity.class));
        } else if (id == R.id.find_expert) {
            startActivity(new Intent(getActivity(), EditDialog.class));
        }
        // Tracking runs for every click, after any navigation has started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pager pages are refreshed only for this request code paired with AskToActivity.ASK.
        // Other results are ignored.
        if (requestCode == ASKQUESTION && resultCode == AskToActivity.ASK) {
            njHomeVPAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // This relies on initTec having created the adapter in onCreateView, and it redraws the
        // pages each time the fragment resumes.
        njHomeVPAdapter.notifyDataSetChanged();
        FragmentTrackHelper.trackFragmentResume(this);
    }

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
