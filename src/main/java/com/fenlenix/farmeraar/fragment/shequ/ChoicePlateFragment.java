/*
 * Loads a list of items for the stored account and a parent id from the arguments, shows them in a
 * pull-to-refresh list, and toggles a follow state per item. onCreateView finds the list,
 * initWidget reads the ids and attaches the adapter, and getPlateType fetches the items into
 * result. The adapter reports taps through setListener, which sends either an add or a delete
 * request. On success the handler flips isAdd on the item at that position, hands result back to
 * the adapter, and sets ischanged on the host activity.
 */
package com.fenlenix.farmeraar.fragment.shequ;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.ChoicePlateActivity;
import com.fenlenix.farmeraar.adapter.ChoicePlateAdapter;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ChoicePlateFragment extends Fragment implements ChoicePlateAdapter.followListener {

    private static final String TAG = ChoicePlateFragment.class.getSimpleName();


    private PullToRefreshListView lv;
    /**
     * Shared by the adapter and the follow handlers, which index it by adapter position, so both
     * must see the same list; each load replaces it.
     */
    private List<ChoicePlateBean.ResultBean> result;
    private ChoicePlateAdapter adapter;
    /**
     * accountid is -1 when no account id is stored; parentId falls back to 1 when the argument is
     * missing.
     */
    private int accountid,parentId;
    private List<Integer> list=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_choiceplate,null,false);
        // Found before initWidget, which attaches the adapter to it.
        lv=(PullToRefreshListView)view.findViewById(R.id.lv);
        initWidget(view);
        initData();
        return view;
    }

    protected void initWidget(View view) {
        // getArguments() must return a bundle, so the fragment has to be created with arguments
        // even if parentId is left out.
        parentId = getArguments().getInt("parentId", 1);
        adapter=new ChoicePlateAdapter(getActivity());
        adapter.setFollowListener(this);
        lv.setAdapter(adapter);
        // Read once at setup; later requests send it as a decimal string, for example "-1" when it
        // is absent.
        accountid= SPUtil.getInt(getActivity(), "accountId",-1);

    }

    protected void initData() {

        getPlateType();
    }

    private void getPlateType() {

        ATFenlenixApi.getChoicePlate(getActivity(), accountid + "", parentId+"","", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG,"getchoiceplateerror_"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                ChoicePlateBean bean= JsonUtil.parseJsonToBean(response,ChoicePlateBean.class);
                // A null bean or an empty result leaves the adapter showing whatever it had
                // before.
                if (bean==null){
                    return;
                }
                result = bean.getResult();
                if (result == null || result.size() < 1) {
                    return;
                }
                // The adapter gets the same list object that the follow handlers later change in
                // place.
                adapter.setData(result);

            }
        });

    }


    @Override
    public void setListener(int position, final TextView view, final boolean isFollowed) {
        // The position comes from the adapter row, and the id sent to the server is that item's
        // forumid.
        final int forumId = result.get(position).getForumid();
        // isFollowed is the state before the tap: false sends a follow request and true sends an
        // unfollow, so exactly one of the two runs.
        if (!isFollowed) {
            //添加关注
           addFocus(forumId,view,position);
        }

        if(isFollowed){
            //取消关注
            deleteFocus(forumId,view,position);
        }

    }
    /**
     * Unfollows forumId; on success it marks the item at position as not added and reapplies the
     * list so the row redraws.
     */
    private void deleteFocus(int forumId,final TextView view,final int position){
        ATFenlenixApi.deleteFocus(getActivity(), accountid + "", forumId + "",  new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "deletefocusplateerror_" + e.getMessage());
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int i) {
                // Success is judged by the text "200" appearing anywhere in the body, not by a
                // parsed field.
                if (response.contains("200")) {
                    if (getActivity() != null) {
                        ((ChoicePlateActivity)getActivity()).ischanged=true;
                    }
                    result.get(position).setIsAdd(false);
                    adapter.setData(result);
                } else {
                    // If the body is not a JSON map, or the screen has been left, no toast is shown at all.
                    HashMap<String, Object> map = JsonUtil.parseJsonToMap(response);
                    if (map == null || getActivity() == null) {
                        return;
                    }
                    // The server's message is shown when it is non-empty; otherwise a fixed
                    // failure text is shown.
                    String message = (String) map.get("message");
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(getActivity(), message + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * Follows forumId; on success it marks the item at position as added and reapplies the list,
     * mirroring deleteFocus.
     */
    private void addFocus(int forumId,final TextView view,final int position) {
        ATFenlenixApi.addFocusPlate(getActivity(), accountid + "", forumId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "addfocusplateerror_" + e.getMessage());
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "关注失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int i) {
                if (response.contains("200")) {
                    if (getActivity() != null) {
                        ((ChoicePlateActivity)getActivity()).ischanged=true;
                    }

                    result.get(position).setIsAdd(true);
                    adapter.setData(result);
                } else {
                    // Same failure handling as deleteFocus: no map or no activity means no toast.
                    HashMap<String, Object> map = JsonUtil.parseJsonToMap(response);
                    if (map == null || getActivity() == null) {
                        return;
                    }
                    String message = (String) map.get("message");
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(getActivity(), message + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "关注失败", Toast.LENGTH_SHORT).show();
                    }
                }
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
