/*
 * Searches the expert list by name and shows the matches in a pull-to-refresh list, a page at a
 * time. The search text starts from the intent extra "searchcontent" and is sent at once. Later
 * searches come from the keyboard's search or Enter key and from the search button; both restart
 * at page 1 and replace the list. getData sends the account id, page and search text to
 * ATFenlenixApi.getExpertList with the three other filters empty, and its callback merges the
 * parsed page into alllist before giving the whole list to the adapter. Pulling down clears the
 * search and reloads the first page; pulling up appends the next page of the current search.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertLibraryAdapter;
import com.fenlenix.farmeraar.bean.ExpertListsBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.KeyBoardTool;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @类的功能描述 查询专家和板块
 */
public class SearchExpertandPlateActivity extends AppCompatActivity {
    private static final String TAG = "SearchExpertandPlateActivity";
    private TitleBar title;
    private PullToRefreshListView tec;
    private TextView searchButton, send;
    private EditText search;
    private ExpertLibraryAdapter adapter;

    private int pageNo = 1;
    private boolean pulldown;//是否是下拉刷新(true刷新，false加载)
    private List<ExpertListsBean.ResultBean> alllist = new ArrayList<>();
    /**
     * The search text of the last request, which pull-up requests reuse. Typing alone does not
     * change it; it changes only when a search is submitted or a pull-down clears it.
     */
    private String searchname = "";
    /**
     * Read from SPUtil under "accountId", with -1 when none is stored, and sent as text, for
     * example "-1".
     */
    private int accountid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchexpertandplate);

        initView();
        initWidget();
    }

    private void initView() {

        title = (TitleBar) findViewById(R.id.title);
        search = (EditText) findViewById(R.id.search);
        searchButton = (TextView) findViewById(R.id.search_button);
        tec = (PullToRefreshListView) findViewById(R.id.tec);
        send = (TextView) findViewById(R.id.send);
    }

    protected void initWidget() {
        accountid = SPUtil.getInt(this, "accountId", -1);
        adapter = new ExpertLibraryAdapter(this,false);
        tec.setAdapter(adapter);
        tec.setMode(PullToRefreshBase.Mode.BOTH);

        searchButton.setVisibility(View.VISIBLE);
        //填写传递过来的字符串
        searchname = getIntent().getStringExtra("searchcontent");
        search.setText(searchname);
        //请求网络

        getData();

        setListener();


    }

    private void setListener() {
        tec.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                // A pull-down drops the search, clearing both the field and the box, so the
                // refresh shows page 1 of the unfiltered list.
                searchname = "";
                search.setText(searchname);
                pulldown = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulldown = false;
                // The next page uses the last submitted searchname, not whatever is in the box
                // now. A failed or empty page moves pageNo back.
                pageNo++;
                getData();
            }
        });
        //软件盘搜索按钮监听
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or an Enter key event starts a search. The
                // event is null for editor actions that don't come from a key, hence the null
                // check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //获取输入框内
                    searchname = search.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchname)) {
                        // The search sets pulldown, so the response replaces the list instead of
                        // adding to it. pageNo goes back to the first page.
                        pageNo = 1;
                        pulldown = true;
                        adapter.notifyDataSetChanged();
                        //请求网络
                        getData();
                    }
                    // The key is consumed even when the box is empty or blank, in which case no
                    // request is made.
                    return true;
                }
                return false;
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                searchname = search.getText().toString().trim();
                // Same rule as the keyboard search: text that is blank after trimming sends
                // nothing, while the click is still reported to analytics.
                if (!TextUtils.isEmpty(searchname)) {
                    pageNo = 1;
                    pulldown = true;
                    adapter.notifyDataSetChanged();
                    getData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void getData() {
        ATFenlenixApi.getExpertList(this, accountid + "", pageNo + "", "", "", "", searchname, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (pageNo > 1) {
                    pageNo--;
                }
                tec.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                //隐藏软键盘
                KeyBoardTool.getInstances(SearchExpertandPlateActivity.this).hideKeyboard(search);
                tec.onRefreshComplete();
                ExpertListsBean bean = JsonUtil.parseJsonToBean(response, ExpertListsBean.class);
                if (bean == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }
                List<ExpertListsBean.ResultBean> result = bean.getResult();
                // An empty page shows a toast but still falls through. After a search pulldown is
                // true, so a search with no matches empties the list.
                if (result == null || result.size() < 1) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    Toast.makeText(SearchExpertandPlateActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                if (pulldown) {
                    alllist.clear();
                }
                // The send view is hidden after every response that parses.
                send.setVisibility(View.GONE);
                if (result != null) {
                    alllist.addAll(result);
                }
                adapter.setData(alllist);
            }
        });
    }
}
