/*
 * Searches questions and lists them in pages. A page can come from a typed keyword, a tapped
 * hot-search plant, or the unanswer control, which switches code to 7 and sends an empty keyword.
 * Every path goes through getMineData, which requests page pageNo from
 * ATFenlenixApi.getQuestionListenen with the current code and keyword. parseMineJSON then appends
 * the results to beanList, which backs the list adapter. The fields pageNo, code, findContent and
 * loadGeneration are shared across these paths to drive paging. After each outcome, setRefreshing
 * closes the progress UI and setEmptyImg toggles the empty-state layout.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.NJHomeOtherGVHotSearchAdapter;
import com.fenlenix.farmeraar.adapter.NJHomeOtherLVAdapter;
import com.fenlenix.farmeraar.bean.NJHomeMineHotSearchBean;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.KeyBoardTool;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @类说明：问题搜索的Activity
 */
public class SearchQuestionActivity extends Activity implements View.OnClickListener {
    private TitleBar title;
    private EditText search;
    private TextView searchbutton;
    private PullToRefreshListView listView;
    private NJHomeOtherLVAdapter njHomeMineLVAdapter;
    private LinearLayout emptyLayout;
    ProgressDialog dialog;
    List<NJHomeMineListBean.ResultBean> beanList;//回复的list
    /**
     * 1-based page counter. It advances on pull-up and steps back when a load fails or returns
     * nothing.
     */
    private int pageNo = 1;
    // Incremented for each request sent; a callback whose value is no longer current is ignored.
    private int loadGeneration = 0;
    /**
     * Read in init with a default of 0 when no id is stored.
     */
    private int accountId;// 当前用户id
    private String findContent = "";// 搜索的内容
    private PullToRefreshGridView gridViewHotSearch;// 热搜
    private NJHomeOtherGVHotSearchAdapter hotSearchAdapter;
    private List<NJHomeMineHotSearchBean> mListSearch = new ArrayList<NJHomeMineHotSearchBean>();
    private LinearLayout llHotSearch;
    /**
     * 0 for keyword search and 7 after the unanswer control is tapped; sent to the server as a
     * string.
     */
    private int code = 0;
    // 找不到答案的点击控件
    private ImageView unanswer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_question);
        initView();
        // init must run before initData, because initData's listeners use the adapter, the dialog
        // and the hot-search list that init creates.
        init();
        initData();
    }

    /**
     * 初始化各个控件
     */
    private void initView() {
        title = (TitleBar) findViewById(R.id.title);
        search = (EditText) findViewById(R.id.search);
        searchbutton = (TextView)findViewById(R.id.search_button);
        listView = (PullToRefreshListView) findViewById(R.id.searchquestion);
        // 无数据界面
        emptyLayout = (LinearLayout)findViewById(R.id.ll_empty_fragment_course_primary);
        // 热搜界面
        gridViewHotSearch = (PullToRefreshGridView) findViewById(R.id.hot_search);
        // 热搜界面
        llHotSearch = (LinearLayout) findViewById(R.id.ll_hot_search);
        unanswer = (ImageView) findViewById(R.id.unanswer);

    }

    /**
     * 初始化各个参数，listview的适配器，点击事件等
     */
    protected void init() {
        accountId = SPUtil.getInt(SearchQuestionActivity.this, "accountId", 0);
        dialog = new ProgressDialog(SearchQuestionActivity.this);
        dialog.setTitle("获取数据中...");
        beanList = new ArrayList<>();
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        njHomeMineLVAdapter = new NJHomeOtherLVAdapter(SearchQuestionActivity.this);
        listView.setAdapter(njHomeMineLVAdapter);
        searchbutton.setOnClickListener(this);
        unanswer.setOnClickListener(this);

        // 添加热搜数据
        initDataHotSearch();
        hotSearchAdapter = new NJHomeOtherGVHotSearchAdapter(mListSearch, SearchQuestionActivity.this);
        gridViewHotSearch.setAdapter(hotSearchAdapter);
    }


    /**
     * Writes its outcome to findContent instead of returning it. On empty input it resets
     * findContent to "" and ends any refresh, so callers test findContent afterwards.
     */
    public void getFindContent() {
        if (search == null || search.getText().toString().trim().equals("")) {
            findContent = "";
            Toast.makeText(SearchQuestionActivity.this, "请输入搜索字段", Toast.LENGTH_SHORT).show();
            setRefreshing();
            return;
        }
        findContent = search.getText().toString().trim();
    }

    /**
     * 加载更多数据，下拉刷新数据，热搜中的数据点击事件
     */
    protected void initData() {
        // 下拉刷新,上拉加载数据
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 从服务器获取数据
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // In mode 7 the search box is ignored and page 1 is reloaded with an empty
                // keyword.
                if (code == 7) {

                    pageNo = 1;
                    getMineData(true, "");
                } else {
                    getFindContent();
                    if (findContent == null || findContent.equals("")) {
                        return;
                    }
                    pageNo = 1;
                    getMineData(true, findContent);
                }

            }

            // 加载更多数据
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; the failure and empty-page paths undo
                // it.
                pageNo++;
                if (code == 7) {
                    getMineData(false, "");
                } else {
                    // In keyword mode with no saved keyword, nothing is requested and the pull
                    // indicator is stopped.
                    if (findContent == null || findContent.equals("")) {
                        setRefreshing();
                        return;
                    }
                    getMineData(false, findContent);
                }

            }
        });
        // 热搜点击事件
        gridViewHotSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                llHotSearch.setVisibility(View.GONE);
                // position indexes mListSearch directly, the same list the grid adapter shows.
                String plantName = mListSearch.get(position).getPlant();
                search.setText(plantName);
                findContent = search.getText().toString();
                code = 0;
                getMineData(true, findContent);
            }
        });


        // 搜索框回车搜索事件
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH. Unlike the search button, this
                // path does not reject empty text.
                if (actionId == 3 || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    findContent = search.getText().toString().trim();
                    llHotSearch.setVisibility(View.GONE);
                    pageNo=1;
                    code = 0;
                    getMineData(true, findContent);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取数据
     */
    public void getMineData(final boolean isClear, String keyword) {
        // A fresh load always starts from page 1, whatever the caller set.
        if (isClear) {
            pageNo = 1;
        }
        // 加载进度条
        if (listView != null && !listView.isRefreshing()) {
            dialog.show();
        }
        if (accountId == -1) {
            setRefreshing();
            return;
        }
        // Each request captures its own number. If request A gets 1 and request B gets 2, A's
        // callback arriving after B was sent sees 1 != 2 and is dropped.
        final int generation = ++loadGeneration;
        // 后台数据解析
        ATFenlenixApi.getQuestionListenen(SearchQuestionActivity.this, pageNo, "quesTime", "", "", accountId + "", code + "", keyword, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (generation != loadGeneration) {
                    return;
                }
                Toast.makeText(SearchQuestionActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
                KeyBoardTool.getInstances(SearchQuestionActivity.this).hideKeyboard(search);
                // Only a failed load-more rolls back its increment, for example page 3 back to 2,
                // so the next pull-up retries the same page.
                if (!isClear && pageNo > 1) {
                    pageNo--;
                }
                setEmptyImg();
                setRefreshing();
            }

            @Override
            public void onResponse(String response, int id) {
                if (generation != loadGeneration) {
                    return;
                }
                KeyBoardTool.getInstances(SearchQuestionActivity.this).hideKeyboard(search);
                parseMineJSON(response, isClear);
            }
        });
    }

    public void setRefreshing() {
        // 结束刷新并关闭进度框
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 解析问题列表数据
     *
     * @param json
     * @param isClear
     */
    private void parseMineJSON(String json, boolean isClear) {
        // The rows are cleared before parsing, so a refresh that then fails leaves the list empty.
        if (isClear) {
            beanList.clear();
            njHomeMineLVAdapter.setResultBeen(beanList);
        }
        NJHomeMineListBean njHomeMineListBean = JsonUtil.parseJsonToBean(json, NJHomeMineListBean.class);
        if (njHomeMineListBean == null) {
            setRefreshing();
            setEmptyImg();
            Toast.makeText(SearchQuestionActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
            --pageNo;
            return;
        }
        List<NJHomeMineListBean.ResultBean> result = njHomeMineListBean.getResult();
        if (result == null || result.size() < 1) {
            setRefreshing();
            setEmptyImg();
            Toast.makeText(SearchQuestionActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            // An empty page is undone so a later pull-up asks for it again: page 4 empty → 3. Page
            // 1 stays at 1.
            if (pageNo > 1) {
                --pageNo;
            }
            return;
        }
        // Appends to the shared list and hands the whole list back to the adapter.
        beanList.addAll(result);
        njHomeMineLVAdapter.setResultBeen(beanList);
        setRefreshing();
        setEmptyImg();
    }


    /**
     * 设置界面空白
     */
    public void setEmptyImg() {
        // The empty layout is shown whenever beanList has no rows, and hidden otherwise.
        if (emptyLayout != null &&(beanList == null || beanList.size() <= 0)) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_button) {
            // 问题搜索按钮
            getFindContent();
            if (findContent == null || findContent.equals("")) {
                return;
            }
            llHotSearch.setVisibility(View.GONE);
            pageNo=1;
            code = 0;
            getMineData(true, findContent);
        } else if (id == R.id.unanswer) {
            // Clears both the box and the stored keyword, then lists from page 1 in mode 7.
            findContent = "";
            search.setText("");
            llHotSearch.setVisibility(View.GONE);
            code = 7;
            pageNo = 1;
            getMineData(true, "");
        }
    }

    /**
     * Fixed set of seven plant names used as the hot-search grid.
     */
    private void initDataHotSearch() {
        NJHomeMineHotSearchBean njHomeMineNelderlyBean1 = new NJHomeMineHotSearchBean("山药");
        NJHomeMineHotSearchBean njHomeMineNelderlyBean2 = new NJHomeMineHotSearchBean("绿萝");
        NJHomeMineHotSearchBean njHomeMineNelderlyBean3 = new NJHomeMineHotSearchBean("大白菜");
        NJHomeMineHotSearchBean njHomeMineNelderlyBean4 = new NJHomeMineHotSearchBean("香菇");
        NJHomeMineHotSearchBean njHomeMineNelderlyBean5 = new NJHomeMineHotSearchBean("大蒜");
        NJHomeMineHotSearchBean njHomeMineNelderlyBean6 = new NJHomeMineHotSearchBean("胡萝卜");
        NJHomeMineHotSearchBean njHomeMineNelderlyBean7 = new NJHomeMineHotSearchBean("龙眼");
        mListSearch.add(njHomeMineNelderlyBean1);
        mListSearch.add(njHomeMineNelderlyBean2);
        mListSearch.add(njHomeMineNelderlyBean3);
        mListSearch.add(njHomeMineNelderlyBean4);
        mListSearch.add(njHomeMineNelderlyBean5);
        mListSearch.add(njHomeMineNelderlyBean6);
        mListSearch.add(njHomeMineNelderlyBean7);
    }

}
