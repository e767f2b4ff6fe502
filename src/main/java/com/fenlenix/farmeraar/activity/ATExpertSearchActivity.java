/*
 * Searches the expert list as the user types. Each edit that leaves a non-blank keyword requests
 * page 1 of ten results filtered by name, then shows the result list or an empty-result text. The
 * keyword field is shared between the text watcher and the reply handler. The handler discards any
 * reply whose name no longer equals the latest keyword, so a late reply to an older keystroke
 * cannot replace newer results. mTempList holds the last accepted results, and a tapped row
 * indexes into it to open MoreExpertHelpActivity with that expert before this page closes.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ATExpertSearchAdapter;
import com.fenlenix.farmeraar.bean.ATExpertLibraryData;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class ATExpertSearchActivity extends Activity {

    private TitleBar mTbExpetrEsarch;
    private EditText mEdtExpertLibrarySearch;
    /**
     * Latest trimmed text of the search field. It is written by the watcher and compared against
     * by each reply.
     */
    private String keyword;
    private ListView mLst_expetr_search;
    /**
     * Last accepted results. The row click listener reads it by position when a row is tapped.
     */
    private List<ATExpertLibraryData> mTempList;
    /**
     * Page number and page size are fixed and are sent as strings, so every request asks for the
     * first ten matches.
     */
    private int pNo = 1;
    private int pSize = 10;
    private TextView mTv_expert_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_search);
        initView();
        setListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTbExpetrEsarch = (TitleBar) findViewById(R.id.tb_expetr_esarch);
        mEdtExpertLibrarySearch = (EditText) findViewById(R.id.edt_expert_library_search);
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        // 页面返回事件
        mTbExpetrEsarch.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Bound here before any text can change, because both the reply handler and the row
        // listener use these two views.
        mLst_expetr_search = (ListView) findViewById(R.id.lst_expetr_search);
        mTv_expert_result = (TextView) findViewById(R.id.tv_expert_result);

        // EditText的输入监听
        mEdtExpertLibrarySearch.setFocusableInTouchMode(true);
        mEdtExpertLibrarySearch.addTextChangedListener(mTextWatcher);

        // 延时打开键盘
        final Timer timer = new Timer();
        // The keyboard is raised once, 200 ms after setup. The task runs on the Timer's own
        // thread, and cancel() ends that thread after the single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mEdtExpertLibrarySearch.setFocusable(true);
                mEdtExpertLibrarySearch.setFocusableInTouchMode(true);
                InputMethodManager inputManager =
                        (InputMethodManager) mEdtExpertLibrarySearch.getContext().getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEdtExpertLibrarySearch, 0);
                timer.cancel();
            }
        }, 200);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 记录改变后的文字
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // 获取输入的关键字
            keyword = mEdtExpertLibrarySearch.getText().toString().trim();
            // A blank or whitespace-only field sends nothing and leaves the last results on
            // screen. Typing "wang", for example, fires four requests: "w", "wa", "wan" and
            // "wang".
            if (!keyword.equals("")) {
                getExpertsDataFromNet(pNo + "", pSize + "", "", "", keyword, "");
            }
        }
    };


    /**
     * 从网络获取数据
     *
     * @param pageNo      当前页数
     * @param pageSize    每页条数
     * @param typeid      专业领域（id）
     * @param type        未使用
     * @param name        姓名
     * @param servicearea 专业地域
     */
    private void getExpertsDataFromNet(String pageNo, String pageSize, String typeid, String type,
                                       final String name, String servicearea) {
        // Only the name carries the keyword. typeid and servicearea go out empty, so those filters
        // are sent as blanks.
        OkHttpUtils.get()
                .url("http://api.example/mobile/expert/list.shtml")
                .addParams("pageNo", pageNo)
                .addParams("pageSize", pageSize)
                .addParams("typeid", typeid)
                .addParams("name", name)
                .addParams("servicearea", servicearea)
                .build()
                .execute(new StringCallback() {
                    // Each request builds a new callback, so this field starts null on every reply
                    // and a fresh adapter over the new list is set each time.
                    private ATExpertSearchAdapter mAdapter;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //显示错误
                        ToastUtil.show(ATExpertSearchActivity.this, "请检查网络连接", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stale-reply check. If the user typed "wan" and then "wang", the reply
                        // for "wan" arrives with name "wan" while keyword is "wang", and it is
                        // ignored.
                        if (!name.equals(keyword)) {
                            return;
                        }
                        // 解析json数据
                        mTempList = (List<ATExpertLibraryData>) JsonUtil.parseJsonToList(response,
                                new TypeToken<List<ATExpertLibraryData>>() {
                                }.getType());
                        // Only a null parse result shows the empty-result text. A parsed empty
                        // list takes the other branch and shows a list with no rows.
                        if (mTempList == null) {
                            mLst_expetr_search.setVisibility(View.GONE);
                            mTv_expert_result.setVisibility(View.VISIBLE);
                        } else {
                            // 设置adapter及显示数据
                            if (mAdapter == null) {
                                mAdapter = new ATExpertSearchAdapter(ATExpertSearchActivity.this,
                                        mTempList);
                                mLst_expetr_search.setAdapter(mAdapter);
                            }
                            mAdapter.notifyDataSetChanged();
                            mLst_expetr_search.setVisibility(View.VISIBLE);
                            mTv_expert_result.setVisibility(View.GONE);
                        }
                    }
                });

        // listview的item的点击事件实现
        mLst_expetr_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ATExpertSearchActivity.this,
                        MoreExpertHelpActivity.class);
                intent.putExtra("expert", mTempList.get(i));
                startActivity(intent);
                // 结束当前页面
                finish();
            }
        });

    }

}
