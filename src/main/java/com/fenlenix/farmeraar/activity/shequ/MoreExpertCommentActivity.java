/*
 * Shows an expert's comments in a pull-to-refresh list, a page at a time, with the total count in
 * the title. initWidget reads the expert id and reply count from the intent, sets up the list and
 * asks for the first page. getMoreComment requests page pageNo through ATFenlenixApi, and its
 * callback merges each non-empty page into alllist before handing the whole list to the adapter.
 * Pulling down restarts at page 1 and replaces the list; pulling up asks for the next page and
 * appends to it.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertCommentAdapter;
import com.fenlenix.farmeraar.bean.ExpertInfoBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MoreExpertCommentActivity extends AppCompatActivity {

    private static final String TAG = "MoreExpertCommentActivity";
    private TitleBar title;
    private PullToRefreshListView lv;
    private ExpertCommentAdapter adapter;
    /**
     * Read from the intent extra "expertid". With no extra it is 0, and that 0 is still sent in
     * every request.
     */
    private int expertid;
    private int replycount;

    private int pageNo = 1;
    private boolean pulldown;//是否是下拉刷新(true刷新，false加载)
    private List<ExpertInfoBean.EvaluationBean> alllist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreexpertcomment);
        initView();
        initWidget();
    }

    private void initView() {
        title = (TitleBar) findViewById(R.id.title);
        lv = (PullToRefreshListView) findViewById(R.id.lv);
    }

    protected void initWidget() {
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MoreExpertCommentActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Intent intent = getIntent();
        expertid = intent.getIntExtra("expertid", 0);
        replycount = intent.getIntExtra("replycount", 0);
        adapter = new ExpertCommentAdapter(this);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setAdapter(adapter);
        // The first request runs with pulldown still false. alllist is empty then, so appending
        // has the same effect as replacing.
        getMoreComment(expertid);
        // The title count is capped: 1200 replies show as 评论(999+), while 999 shows as 评论(999).
        if (replycount > 999) {
            title.setTitle("评论(999+)");
        } else {
            title.setTitle("评论(" + replycount + ")");
        }
        setListener();
    }

    private void setListener() {
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                pulldown = true;
                getMoreComment(expertid);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulldown = false;
                // pageNo moves forward before the request. A bad parse, an empty page or onError
                // moves it back.
                pageNo++;
                getMoreComment(expertid);
            }
        });
    }

    private void getMoreComment(int expertid) {
        ATFenlenixApi.getMoreComment(this, expertid + "", pageNo + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh indicator is closed on failure too, so the user can pull again, and
                // a failed later page gives its number back.
                lv.onRefreshComplete();
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                lv.onRefreshComplete();
                ExpertInfoBean bean = JsonUtil.parseJsonToBean(response, ExpertInfoBean.class);
                if (bean == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }
                List<ExpertInfoBean.EvaluationBean> evaluation = bean.getEvaluation();
                // Unlike ExpertTeam's handling, an empty page shows a toast and returns before the
                // merge, so an empty pull-down keeps the comments already shown.
                if (evaluation == null || evaluation.size() < 1) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    Toast.makeText(MoreExpertCommentActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pulldown) {
                    alllist.clear();
                }
                // alllist is the adapter's whole data set; each page adds to it unless a pull-down
                // has cleared it first.
                alllist.addAll(evaluation);
                adapter.setData(alllist);
            }
        });
    }

}
