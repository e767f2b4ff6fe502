/*
 * Shows a two-pane category picker: first-level categories fill a list, and the second-level
 * categories under the selected first-level item fill a grid. Both levels come from the same tag
 * request keyed by a parent id, and the level argument routes each response into type1 or type2
 * and the matching adapter. On the first load the children of item 0 are requested automatically.
 * Taps in the list come back through setSelectItem; a tap on a grid item returns that category and
 * parentid1 to the calling activity with result code CHANYE and closes it.
 */
package com.fenlenix.farmeraar.fragment.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.ExpertConsultationActivity;
import com.fenlenix.farmeraar.adapter.SearchTypeExpertGridAdapter;
import com.fenlenix.farmeraar.adapter.SearchTypeOneAdapter;
import com.fenlenix.farmeraar.bean.SearchTypeBean;
import com.fenlenix.farmeraar.fragment.SearchTypeFragment;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 问专家的分类选择：左侧一级分类，右侧二级分类
 */
public class AskExpertSearchTypeFragment extends Fragment implements SearchTypeOneAdapter.SelectItemListener {

    private static final String TAG = SearchTypeFragment.class.getSimpleName();


    /**
     * Adapter for the first-level list; it reports taps back to this fragment through
     * setSelectItem.
     */
    private SearchTypeOneAdapter adapter;
    /**
     * Parent id sent with the level-1 request in initData; it stays 0 in this class.
     */
    private int parentid=0;
    private ListView list;
    private GridView grid;
    /**
     * Parsed level-1 categories; setSelectItem indexes it with list positions, so it must match
     * what the adapter shows.
     */
    private List<SearchTypeBean> type1;
    /**
     * Parsed level-2 categories, replaced by each accepted level-2 response; grid clicks index
     * into it by position.
     */
    private List<SearchTypeBean> type2;
    private SearchTypeExpertGridAdapter gridAdapter;
    /**
     * parentid1 holds the parentid field of the chosen first-level item and is returned with the
     * result.
     */
    private int level,searchid,parentid1,typeid;
    private int flag;
    private ArrayList<SearchTypeBean> shaixuanlevel1=new ArrayList<>();
    private ArrayList<SearchTypeBean> shaixuanlevel2=new ArrayList<>();
    /**
     * isfrist allows only one automatic child load; ismore and isGroup choose how a second-level
     * pick is delivered in setSelectItem.
     */
    private boolean ismore,isfrist=true,isGroup=false;
    /**
     * Receives second-level picks when ismore or isGroup is true, instead of the activity being
     * finished.
     */
    public SearchTypeFragment.TypeSelectedListener listener;
    private ArrayList<SearchTypeBean> typeid1;
    /**
     * Parent id of the newest level-2 request; level-2 responses for any other id are dropped.
     */
    private int latestParentId2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_expertsearchtype,null,false);
        // initview must run first because initWidget uses list and grid; initData runs last so the
        // adapters its callback fills already exist.
        initview(view);
        initWidget(view);
        initData();
        return view;
    }

    private void initview(View view) {
        list=view.findViewById(R.id.type);
        grid=view.findViewById(R.id.type2);


    }

    protected void initWidget(View view) {

        adapter=new SearchTypeOneAdapter(getContext(),1);
        gridAdapter=new SearchTypeExpertGridAdapter(getActivity());
        adapter.setOnSelectItemListener(this);
        list.setAdapter(adapter);
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                // The cast makes putExtra take the Serializable overload; if the bean did not
                // implement Serializable, this would throw ClassCastException.
                intent.putExtra("type",(Serializable) type2.get(i));
                intent.putExtra("parentid",parentid1);
                // The selection is carried under the result code CHANYE rather than RESULT_OK.
                getActivity().setResult(ExpertConsultationActivity.CHANYE,intent);
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
    }

    protected void initData() {

        // Starts the chain: the level-1 response then requests the children of its first item.
        getType(parentid, 1);
        setData();
    }


    public void getType(final int parentId, final int level) {
        // Recorded before sending. If the user taps item id 5 and then id 9, this becomes 9, so
        // the late response for 5 is ignored.
        if (level == 2) {
            latestParentId2 = parentId;
        }


        ATFenlenixApi.getAskExpertTypeTags(getActivity(), parentId + "",new StringCallback() {



            @Override
            public void onError(Call call, Exception e, int i) {
            }



            @Override
            public void onResponse(String response, int i) {

                // An empty body leaves both lists and adapters unchanged.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                if (level == 1) {
                    type1 = JsonUtil.parseJsonToList(response,new TypeToken<List<SearchTypeBean>>(){}.getType());
                    // type1 has already been replaced by the parsed value here, but the list
                    // adapter is not updated.
                    if(type1==null||type1.size()<1){
                        return;
                    }
                } else if (level == 2) {
                    if (parentId != latestParentId2) {
                        return;
                    }
                    type2 = JsonUtil.parseJsonToList(response,new TypeToken<List<SearchTypeBean>>(){}.getType());
                }


                if (level == 1) {
                    adapter.setData(type1,shaixuanlevel2);
                    // Highlights item 0 to match the children that are loaded automatically below.
                    adapter.setSelectedPosition(0);
                    // 首次加载时自动加载第一个一级分类下的二级分类
                    if(isfrist){


                        isfrist=false;
                        // The item's parentid field is kept for the result, and its id becomes the
                        // parent for the child request.
                        parentid1=type1.get(0).getParentid();
                        getType(type1.get(0).getId(),2);

                    }
                } else if (level == 2) {

                    // Level-2 results go to the grid without a size check, so an empty parse still
                    // reaches setList.
                    gridAdapter.setList(type2);
                }
            }
        });

    }

    @Override
    public void setSelectItem(int position, int selectType) {
        Intent intent;
        // selectType 1 indexes type1 and loads children; selectType 2 indexes type2 and delivers
        // the pick.
        if (selectType == 1) {
            if(list==null){
                return;
            }
            // parentid1 is set by clicking a first-level item, or from item 0 when its children
            // are loaded automatically.
            parentid1=type1.get(position).getParentid();
            adapter.setSelectedPosition(position);
                // Each tap sends a new level-2 request; latestParentId2 makes sure only the newest
                // response fills the grid.
                getType(type1.get(position).getId(), 2);

        } else if (selectType == 2) {
            // ismore is checked before isGroup; when neither is set, the pick is returned to the
            // activity just as a grid click is.
            if(ismore){
                listener.setType(type2.get(position));
                adapter.notifyDataSetChanged();
            }else if(isGroup){
                listener.setType(type2.get(position));

            }else {
                intent =new Intent();
                intent.putExtra("type",type2.get(position));
                intent.putExtra("parentid",parentid1);
                getActivity().setResult(ExpertConsultationActivity.CHANYE,intent);
                getActivity().finish();
            }
        }

    }



    private void setData() {

    }

    /**
     * Must be set before a second-level pick arrives while ismore or isGroup is true; otherwise
     * setSelectItem dereferences null.
     */
    public void setTypeSelectedListener(SearchTypeFragment.TypeSelectedListener listener){
        this.listener=listener;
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

    /**
     * Has the same single-method shape as SearchTypeFragment.TypeSelectedListener, which is the
     * type the listener field uses.
     */
    public interface TypeSelectedListener{
        void setType(SearchTypeBean searchTypeBean);


    }
}
