/*
 * Shows a screen for finding discussion boards by name and following or unfollowing them from the
 * results. A search starts from the search button or from the keyboard's search or Enter key, and
 * sends the trimmed text with the stored account id to the API. The returned list is kept in
 * result and handed to ChoicePlateAdapter. The adapter calls back into setListener, which picks
 * the follow or unfollow request. Any successful follow change sets ischange, so that leaving
 * through the title bar's back button or the system back key returns RESULT_OK to the caller.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ChoicePlateAdapter;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.KeyBoardTool;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * desc     :搜索板块
 */
public class SearchPlateActivity extends AppCompatActivity implements ChoicePlateAdapter.followListener {
    private static final String TAG = "SearchPlateActivity";
    private TitleBar title;
    private EditText search;
    private TextView searchButton;
    private PullToRefreshListView tec;
    private ChoicePlateAdapter adapter;
    private String findContent;
    /**
     * Current search matches; null until the first successful search, replaced by each new
     * response, and indexed by the adapter positions passed to setListener.
     */
    private List<ChoicePlateBean.ResultBean> result;
    private TextView send;
    private int accountid;
    //是否发生变化了
    private boolean ischange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchplate);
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
        // The account id is read once here with a default of 0 and sent as a string in every
        // request, e.g. 0 becomes "0".
        accountid = SPUtil.getInt(this, "accountId", 0);
        adapter = new ChoicePlateAdapter(this);
        adapter.setFollowListener(this);
        tec.setAdapter(adapter);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //获取要查询的板块内容
                findContent = search.getText().toString().trim();
                // Blank input, including input of only spaces that trims to "", sends no request
                // and leaves the current list as it is.
                if (!TextUtils.isEmpty(findContent)) {
                    //根据名字查询
                    if (result != null) {
                        // The old matches are emptied in place and a redraw is requested before
                        // the request goes out; result is replaced only when a non-null response
                        // body parses.
                        result.clear();
                    }
                    adapter.notifyDataSetChanged();
                    searchPlate(findContent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a successful change no result is set, so the caller gets the Activity
                // default of RESULT_CANCELED.
                if (ischange) {
                    //发生变化了
                    setResult(Activity.RESULT_OK);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Some keyboards send only the action id and a null event, so the event is
                // null-checked before its key code is read; returning true consumes the key so it
                // is not handled again.
                if (EditorInfo.IME_ACTION_SEARCH == actionId || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //获取要查询的板块内容
                    findContent = search.getText().toString().trim();
                    if (!TextUtils.isEmpty(findContent)) {
                        //根据名字查询
                        if (result != null) {
                            result.clear();
                        }
                        adapter.notifyDataSetChanged();
                        searchPlate(findContent);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    public void searchPlate(String plate) {
        // A failed request shows a message, and the list stays as it was cleared before the search.
        ATFenlenixApi.getChoicePlate(this, accountid + "", "", plate, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SearchPlateActivity.this, "搜索失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that does not parse into the bean gives null and is reported the same way
                // as an empty result.
                ChoicePlateBean choicePlateBean = JsonUtil.parseJsonToBean(response, ChoicePlateBean.class);
                if (choicePlateBean == null) {
                    Toast.makeText(SearchPlateActivity.this, "未找到该板块", Toast.LENGTH_SHORT).show();
                    return;
                }
                result = choicePlateBean.getResult();
                // An empty list is stored in result, so later follow taps index into it.
                if (result == null || result.size() < 1) {
                    Toast.makeText(SearchPlateActivity.this, "未找到该板块", Toast.LENGTH_SHORT).show();
                } else {
                    //隐藏键盘
                    KeyBoardTool.getInstances(SearchPlateActivity.this).hideKeyboard(search);
                    // The send view is hidden only when at least one match arrives.
                    send.setVisibility(View.GONE);
                    adapter.setData(result);
                }
            }
        });
    }


    @Override
    public void setListener(final int position, final TextView view, boolean ischeck) {
        //  如果没有关注的，就调用关注的接口
        int forumid = result.get(position).getForumid();
        if (!ischeck) {
            addFocus(forumid, view, position);
        }
        if (ischeck) {
            //取消关注,先调用接口
            deleteFocus(forumid, view, position);
        }
    }

    private void deleteFocus(int forumId, TextView view, final int position) {
        // Keeps the list the tap came from. If a new search replaces result before the reply
        // arrives, the reference check below skips the update. For example, unfollow tapped at
        // position 3, then a new search returns 2 items: requested != result, so no item of the
        // new list is touched.
        final List<ChoicePlateBean.ResultBean> requested = result;
        ATFenlenixApi.deleteFocus(this, accountid + "", forumId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //联网失败
                Toast.makeText(SearchPlateActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                //取消关注成功
                if (response.contains("200")) {
                    ischange = true;
                    if (requested == result && position < result.size()) {
                        result.get(position).setIsAdd(false);
                    }
                    // The adapter is refreshed from result even when the item was not updated, so
                    // it always draws the current list.
                    adapter.setData(result);
                } else {
                    //取消关注失败,获取失败的原因
                    HashMap<String, Object> map = JsonUtil.parseJsonToMap(response);
                    // A failure body that is not a JSON map ends the callback with no message to
                    // the user.
                    if (map == null) {
                        return;
                    }
                    String message = (String) map.get("message");
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(SearchPlateActivity.this, message + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchPlateActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void addFocus(int forumId, TextView view, final int position) {
        // Same snapshot rule as in deleteFocus: the item's flag is set only if result is still
        // this list and the position is inside it.
        final List<ChoicePlateBean.ResultBean> requested = result;
        ATFenlenixApi.addFocusPlate(this, accountid + "", forumId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SearchPlateActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Success is judged by the text containing "200", as in deleteFocus.
                if (response.contains("200")) {
                    //关注成功
                    ischange = true;
                    if (requested == result && position < result.size()) {
                        result.get(position).setIsAdd(true);
                    }
                    adapter.setData(result);
                } else {
                    //关注失败了，关注失败的原因
                    HashMap<String, Object> map = JsonUtil.parseJsonToMap(response);
                    if (map == null) {
                        return;
                    }
                    String message = (String) map.get("message");
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(SearchPlateActivity.this, message + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchPlateActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Mirrors the title bar's back button, so both ways out report the same result.
     */
    @Override
    public void onBackPressed() {
        if (ischange) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}
