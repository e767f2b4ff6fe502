/*
 * Shows a screen with two grids of communities: the ones the account follows and recommended ones
 * it can add. On creation it shows a blocking progress dialog and loads two lists in a chain:
 * getNotice returns the followed list, then getAllattention returns the full list, and parseData
 * filters both into the ListHolder singleton and builds one GridAdapter per grid. Tapping a
 * followed item outside edit mode opens that community. Tapping an open recommended item calls
 * addFollow and moves it to the front of the followed grid. The edit label toggles the followed
 * adapter's editable mode.
 */
package com.fenlenix.farmeraar.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.csa_community.activity.CSAMainActivity;
import com.fenlenix.farmeraar.activity.shequ.ShequActivity;
import com.fenlenix.farmeraar.adapter.GridAdapter;
import com.fenlenix.farmeraar.bean.MyFollowbean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.ListHolder;
import com.fenlenix.farmeraar.util.SPUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EditDialog extends Activity {

    private TextView textEdit;
    private ChannelGridView gridMine;
    private GridView gridRecommend;
    private GridAdapter mineAdapter;
    private GridAdapter recommendAdapter;
    /**
     * resultBeans holds the followed list from the latest getNotice response; allresultBeans holds
     * the full list from getAllattention.
     */
    private List<MyFollowbean.ResultBean> resultBeans;
    private List<MyFollowbean.ResultBean> allresultBeans;
    /**
     * Both adapters are built over this singleton's lists, so the click handlers change the grids
     * by editing these lists and then notifying the adapters.
     */
    private ListHolder listHolder = ListHolder.getInstance();
    /**
     * The recommend click handler replaces this field, so later dismiss calls act on the newest
     * dialog.
     */
    private ProgressDialog dialog;
    /**
     * Read from SPUtil with -1 as the default, in initData and again on each followed-item tap.
     */
    private int accountid;
    private WindowManager windowManager;

    private void initview() {
        // The dialog cannot be cancelled, so the screen stays blocked until parseData or an error
        // callback dismisses it.
        dialog = new ProgressDialog(EditDialog.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle("获取数据中...");
        dialog.show();
        textEdit = (TextView) findViewById(R.id.text_edit);
        // Hidden until parseData creates mineAdapter, because the click handler below dereferences
        // mineAdapter.
        textEdit.setVisibility(View.GONE);
        gridMine = (ChannelGridView) findViewById(R.id.grid_mine);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title);
        gridMine.setWindowManager(windowManager);
        gridRecommend = (GridView) findViewById(R.id.grid_recommend);
        textEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The label shows the next action: "编辑" while idle, "完成" while editing. Leaving
                // edit mode refreshes through moveNotifyDataSetChanged(false,-1), and entering it
                // uses a plain notify.
                if (mineAdapter.isEditable()) {
                    textEdit.setText("编辑");
                    mineAdapter.setEditable(false);
                    mineAdapter.moveNotifyDataSetChanged(false,-1);
                } else {
                    textEdit.setText("完成");
                    mineAdapter.setEditable(true);
                    mineAdapter.notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }


        });
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        gridMine.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 设置GRIDVIEW的ITEM的点击监听
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // In edit mode a tap does nothing except the tracking call below.
                if (!mineAdapter.isEditable()) {
                    accountid = SPUtil.getInt(EditDialog.this, "accountId", -1);
                    // Fetches the followed list again before opening anything. The bean that gets
                    // opened is still taken from ListHolder's mine list at the tapped position,
                    // not from this response.
                    ATFenlenixApi.getNotice(EditDialog.this, accountid + "", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            MyFollowbean myFollowbean = gson.fromJson(response, MyFollowbean.class);
                            resultBeans = myFollowbean.getResult();
                            MyFollowbean.ResultBean resultBean = listHolder.getMineList().get(position);
                            if (resultBean.isIsOpen()) {
                                // Industry type 54 opens CSAMainActivity with no extras. Any other
                                // open community is passed as the "resultBeans" extra to
                                // ShequActivity.
                                if (resultBean.getIndustrytype() == 54) {
                                    startActivity(new Intent(EditDialog.this, CSAMainActivity.class));
                                } else {
                                    Intent intent = new Intent(EditDialog.this, ShequActivity.class);
                                    intent.putExtra("resultBeans", resultBean);
                                    startActivity(intent);
                                }
                            } else {
                                Toast.makeText(EditDialog.this, "该社区未开放，敬请期待!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        gridRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Unlike the first dialog, this one keeps the default cancel behaviour.
                dialog = new ProgressDialog(EditDialog.this);
                dialog.setTitle("获取数据中...");
                dialog.show();
                // A closed community skips the network call: the dialog is dismissed and a toast
                // is shown.
                if (listHolder.getRecommendList().get(position).isIsOpen()) {
                    // Uses the accountid field that initData stored, not a fresh read.
                    ATFenlenixApi.addFollow(getApplicationContext(), accountid + "", listHolder.getRecommendList().get(position).getForumid() + "", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Toast.makeText(EditDialog.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The bean is read before the removal, so position still points at it.
                            // For example, a tap at position 2 puts that item at index 0 of the
                            // mine list, and the recommend items after it shift down by one.
                            MyFollowbean.ResultBean resultBean = listHolder.getRecommendList().get(position);
                            listHolder.getMineList().add(0, resultBean);
                            listHolder.getRecommendList().remove(position);
                            mineAdapter.moveNotifyDataSetChanged(false,-1);
                            recommendAdapter.notifyDataSetChanged();
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(EditDialog.this, "该社区未开放，敬请期待!", Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


    /**
     * initview must run before initData, because the network callbacks dismiss the dialog and
     * parseData fills in the views that initview looks up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_channel);
        initview();
        initData();
    }

    /**
     * If either response fails to parse to a bean, the method only dismisses the dialog. The grids
     * then stay empty and the edit label stays hidden.
     */
    private void parseData(String response, String response1) {
        MyFollowbean myFollowbean = JsonUtil.parseJsonToBean(response, MyFollowbean.class);
        if (myFollowbean == null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        resultBeans = myFollowbean.getResult();

        MyFollowbean allmyFollowbean = JsonUtil.parseJsonToBean(response1, MyFollowbean.class);
        if (allmyFollowbean == null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }
        allresultBeans = allmyFollowbean.getResult();

        List<MyFollowbean.ResultBean> mineList = new ArrayList<MyFollowbean.ResultBean>();
        List<MyFollowbean.ResultBean> mylist = new ArrayList<MyFollowbean.ResultBean>();
        // Forum id 114 is left out of the followed grid; the same id is also left out of the
        // recommendations below.
        for (int i = 0; i < resultBeans.size(); i++) {
            if (resultBeans.get(i).getForumid() != 114) {
                mineList.add(resultBeans.get(i));
            }
        }
        // 从第4项开始，前三项不参与推荐
        for (int i = 3; i < allresultBeans.size(); i++) {
            // Only entries not yet followed are recommended. A full list of three or fewer entries
            // therefore gives an empty recommend grid.
            if (allresultBeans.get(i).isIsAdd() == false && allresultBeans.get(i).getForumid() != 114) {//没关注
                mylist.add(allresultBeans.get(i));
            }
        }
        // The singleton's lists are replaced first, and the adapters are then built over the
        // stored lists, so later edits through ListHolder reach the adapters.
        listHolder.setMineList(mineList);
        listHolder.setRecommendList(mylist);
        mineAdapter = new GridAdapter(this, listHolder.getMineList());
        recommendAdapter = new GridAdapter(this, listHolder.getRecommendList());
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Links the two adapters and hands gridMine the activity, the edit label and its adapter,
        // so the grid and adapter can work with the recommend side and the label.
        mineAdapter.setParams(mineAdapter, recommendAdapter);
        gridMine.setAdapter(mineAdapter);
        gridMine.setParams(this, textEdit, mineAdapter);
        gridRecommend.setAdapter(recommendAdapter);
        // The edit label becomes usable only now that mineAdapter exists.
        textEdit.setVisibility(View.VISIBLE);
    }

    /**
     * The two requests run one after the other: getAllattention starts only after getNotice
     * succeeds. A failure in either one dismisses the dialog and shows a toast.
     */
    protected void initData() {
        accountid = SPUtil.getInt(this, "accountId", -1);
        ATFenlenixApi.getNotice(getApplicationContext(), accountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(EditDialog.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                getAllattention(response);
            }
        });
    }

    /**
     * The first response is captured as final so that parseData can receive both bodies together
     * once the second call returns.
     */
    private void getAllattention(final String response) {
        ATFenlenixApi.getAllattention(getApplicationContext(), accountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(EditDialog.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response1, int id) {
                parseData(response, response1);
            }
        });
    }

    /**
     * Passes each new intent to the push tracking helper after the normal handling.
     */
    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
