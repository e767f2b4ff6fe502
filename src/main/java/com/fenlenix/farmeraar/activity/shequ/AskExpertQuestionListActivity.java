/*
 * Shows the questions for one expert in a pull-to-refresh list that pages through server results.
 * The expert id comes from the launching intent, and each fetch sends the current pageNo and
 * pageSize. The response is parsed, and depending on whether the fetch came from a pull down or a
 * pull up, it either replaces or extends the shared alllist. A failed or empty page rolls pageNo
 * back, so the next pull up asks for the same page again.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertCommunityListAdapter;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AskExpertQuestionListActivity extends AppCompatActivity {
    private static final String TAG = "AskExpertQuestionListActivity";
    private PullToRefreshListView expertlv;
    private TitleBar tbTitle;
    /**
     * 1-based page index. Pull down resets it to 1 and pull up advances it; failed or empty
     * fetches step it back, never below 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private ProgressDialog dialog;
    private int expertaccountid;
    private ExpertCommunityListAdapter listAdapter;
    /**
     * Holds every page shown so far, and the adapter is handed this same list after each
     * successful fetch.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> alllist = new ArrayList<>();
    /**
     * The refresh listener sets this before each fetch and parseHotJson reads it to decide whether
     * to clear alllist. The first load leaves it false, which works because the list is still
     * empty then.
     */
    private boolean pulldown;
    private int expertid;
    private int accountid;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askexpertquestion);
        // initWidget reads views found by initView and sets expertid, which getAsk in initData
        // sends, so this order must hold.
        initView();
        initWidget();
        initData();
    }

    private void initView() {
        tbTitle = (TitleBar) findViewById(R.id.tb_title);
        expertlv = (PullToRefreshListView) findViewById(R.id.expertlv);

    }

    protected void initData() {
        getAsk();
    }

    private void getAsk() {
        // Apart from the expert id and the paging values, the arguments passed here are fixed.
        ATFenlenixApi.getQuestionListData(this, 1, -1, "", pageNo, pageSize, "", "", 1, expertid, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the refreshing state on both the error and success paths, otherwise the
                // list keeps showing its spinner.
                expertlv.onRefreshComplete();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Undoes the increment made by pull up so the failed page is retried, e.g. pageNo
                // 4 goes back to 3; page 1 stays 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                Toast.makeText(AskExpertQuestionListActivity.this, "网络好像有点问题!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                expertlv.onRefreshComplete();
                parseHotJson(response);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    protected void initWidget() {
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        Intent intent = getIntent();
        expertaccountid = intent.getIntExtra("expertaccountid", 0);
        expertid = intent.getIntExtra("expertid", 0);
        listAdapter = new ExpertCommunityListAdapter(this);
        expertlv.setAdapter(listAdapter);
        // BOTH enables pull down, which reloads from page 1, and pull up, which requests the next
        // page.
        expertlv.setMode(PullToRefreshBase.Mode.BOTH);
        setListener();
    }

    private void setListener() {
        expertlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                pulldown = true;
                getAsk();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                pulldown = false;
                getAsk();
            }
        });
    }


    private void parseHotJson(String response) {
        if (response != null) {
            ExpertQusetionListBean bean = new Gson().fromJson(response, ExpertQusetionListBean.class);
            // An empty result array is treated the same as a null body: no more data.
            if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
                List<ExpertQusetionListBean.ExpertQusetionListResultBean> list = bean.getResult();
                // Only a pull down that returns results clears the list; if a pull down returns
                // nothing, the old items stay visible.
                if (pulldown) {//判断是否下拉刷新
                    alllist.clear();
                }
                alllist.addAll(list);
                listAdapter.setBeanList(alllist);
            } else {
                // Same rollback as on network errors, so an empty last page is not skipped past on
                // the next pull up.
                if (pageNo > 1) {
                    pageNo--;
                }
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (pageNo > 1) {
                pageNo--;
            }
            Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
    }
}
