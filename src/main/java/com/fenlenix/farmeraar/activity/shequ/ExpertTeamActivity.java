/*
 * Lists the experts of one forum in a pull-to-refresh list, a page at a time. The forum id comes
 * from the intent extra "forumid". With no extra it is -1, no request is made, and the loading
 * dialog closes with an error toast. getList asks ATFenlenixApi for page pageNo, and its callback
 * merges the parsed results into alllist and hands the whole list to the adapter. Pulling down
 * restarts at page 1 and replaces the list; pulling up asks for the next page and appends to it.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertLibraryAdapter;
import com.fenlenix.farmeraar.bean.ExpertListsBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @类的功能描述 专家学术团队
 */
public class ExpertTeamActivity extends AppCompatActivity {

    private static final String TAG = "ExpertTeamActivity";
    private TitleBar title;
    private PullToRefreshListView expertlv;
    private ExpertLibraryAdapter adapter;

    private ProgressDialog dialog;
    /**
     * True after a pull-down and false after a pull-up; getList's response clears alllist only
     * when it is true. It starts false, so the first load appends to the still empty list.
     */
    private boolean pulldown;
    /**
     * The page to ask for next, starting at 1. It never drops below 1, because every step back is
     * guarded by pageNo > 1.
     */
    private int pageNo = 1;
    private List<ExpertListsBean.ResultBean> alllist = new ArrayList<>();

    int forumid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_team);
        // init must run first, since initView sets the mode and adapter on the list view that init
        // finds. initView also reads forumid, which the check below needs.
        init();
        initView();
        if (forumid != -1) {
            getList();
        } else {
            dialog.dismiss();
            Toast.makeText(ExpertTeamActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
        }
        setListener();
    }

    private void init() {
        title = (TitleBar) findViewById(R.id.title);
        expertlv = (PullToRefreshListView) findViewById(R.id.expertlv);

    }

    private void initView() {
        forumid = getIntent().getIntExtra("forumid", -1);
        expertlv.setMode(PullToRefreshBase.Mode.BOTH);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中");
        // The dialog is shown at once and closed by a response or an error from getList, or at
        // once when the intent has no forumid.
        dialog.show();
        adapter = new ExpertLibraryAdapter(this,false);
        expertlv.setAdapter(adapter);
    }


    private void setListener() {
        expertlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                pulldown = true;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulldown = false;
                // Page N+1 is asked for now. If it fails or comes back empty the callback moves
                // pageNo back, so pulling up again asks for the same page.
                pageNo = pageNo + 1;
                getList();
            }
        });
        title.setBackListener(new View.OnClickListener() {
                                  @Override
                                  @SensorsDataInstrumented
                                  public void onClick(View v) {
                                      finish();
                                      SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                  }
                              }
        );
    }

    //获取专家列表
    private void getList() {
        ATFenlenixApi.getExpertTeamList(this, pageNo,  "" +forumid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                expertlv.onRefreshComplete();
                dialog.dismiss();
                // A failed page is given back: a failed request for page 3 leaves pageNo at 2.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                expertlv.onRefreshComplete();
                ExpertListsBean bean = JsonUtil.parseJsonToBean(response, ExpertListsBean.class);
                if (bean == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }
                List<ExpertListsBean.ResultBean> result = bean.getResult();
                // An empty page does not return early. After the toast the code goes on, so an
                // empty pull-down clears alllist and the list shows nothing.
                if (result == null || result.size() < 1) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    Toast.makeText(ExpertTeamActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                if (pulldown) {
                    alllist.clear();
                }
                if (result != null) {
                    alllist.addAll(result);
                }
                // The adapter always gets the whole accumulated list, not just the new page.
                adapter.setData(alllist);
            }
        });
    }
}
