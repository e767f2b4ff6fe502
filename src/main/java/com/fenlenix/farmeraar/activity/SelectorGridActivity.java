/*
 * Lets the user choose tags by moving them between two LabelLayout flows: flow_all holds tags not
 * yet chosen and flow holds chosen ones. initView reads flag, wires the title bar and fetches tags
 * from one of two endpoints (flag 0 or 1); the response passes through parseJson to initType,
 * which adds one TextView per tag to flow_all. Each tap rebuilds the tapped tag in the other flow,
 * using its R.id.name tag ("down" or "up") to know which way it moves. On commit, getList gathers
 * the tags in flow into resultList and sends them back under the "type" extra.
 */
package com.fenlenix.farmeraar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.SelectorQuTypeBean;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.LabelLayout;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectorGridActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBar titleBar;
    LabelLayout labelLayout;
    /**
     * Shared margin params, created in initType and reused by onClick for every tag moved
     * afterwards.
     */
    ViewGroup.MarginLayoutParams lp;
    LabelLayout labelLayoutall;
    private int flag = -1;
    /**
     * Created in initView and refilled by getList each time commit is pressed.
     */
    private List<SelectorQuTypeBean> resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector_grid);
        initView();
    }

    /**
     * 获取分类标签
     */
    private void getTypeData() {
        String url = "http://api.farm.example/mobile/knowledge/getTags.shtml?typeId=3&expertType=2";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The callback passes the raw body straight to parseJson; onError does
                        // nothing, so on failure flow_all stays empty.
                        parseJson(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void parseJson(String json) {
        // The anonymous TypeToken subclass keeps the generic type List<SelectorQuTypeBean>, so the
        // JSON can be parsed into a typed list.
        Type type = new TypeToken<List<SelectorQuTypeBean>>() {
        }.getType();
        List<SelectorQuTypeBean> list = (List<SelectorQuTypeBean>) JsonUtil.parseJsonToList(json, type);
        initType(list);
    }

    /**
     * 获取品种
     */
    private void getPinzhongData() {
        String url = "http://api.farm.example/mobile/knowledge/getTags.shtml?typeId=5";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseJson(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 标签Tag R.id.id 存类别id
     * 标签Tag R.id.name 存对应的是向上还是向下操作
     *
     * @param list
     */
    private void initType(List<SelectorQuTypeBean> list) {
        // Each tag gets 5 pixels of margin on every side; the values are raw pixels, not dp.
        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        labelLayout = (LabelLayout) findViewById(R.id.flow);
        labelLayoutall = (LabelLayout) findViewById(R.id.flow_all);

        for (int i = 0; i < list.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextView tv = (TextView) inflater.inflate(R.layout.textview_seletor_grid, null);
            tv.setText(list.get(i).getName());
            // "down" marks a tag that sits in flow_all; tapping it moves it up into flow.
            tv.setTag(R.id.name, "down");
            // The id is stored as an Integer tag; onClick and getList cast it back to int.
            tv.setTag(R.id.id, list.get(i).getId());
            labelLayoutall.addView(tv, lp);
            tv.setOnClickListener(this);
        }
    }

    private void initView() {
        flag = getIntent().getIntExtra("flag", -1);
        titleBar = (TitleBar) findViewById(R.id.title);
        labelLayout = (LabelLayout) findViewById(R.id.flow);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SelectorGridActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setCommitListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                getList();
                Intent intent = new Intent();
                // The cast holds because resultList is created as an ArrayList in initView.
                intent.putParcelableArrayListExtra("type", (ArrayList<? extends Parcelable>) resultList);
                if (flag == 0) {
                    // The result code equals flag (0 or 1) instead of RESULT_OK; with any other
                    // flag no result is set and the caller gets RESULT_CANCELED with no data.
                    setResult(0, intent);

                } else if (flag == 1) {
                    setResult(1, intent);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // resultList must exist before the commit listener can call getList.
        resultList = new ArrayList<>();
        if (flag == 0) {
            getTypeData();
        } else if (flag == 1) {
            getPinzhongData();
        }

    }

    /**
     * 每个标签点击事件 由name标签决定是向上增加还是向下隐藏
     *
     * @param v
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String typeName = ((TextView) v).getText().toString();
        // Every tag view gets both the R.id.id and R.id.name tags in initType or here, so these
        // reads assume a tag TextView.
        int id = (int) v.getTag(R.id.id);
        if (v.getTag(R.id.name).equals("up")) {
            // An "up" tag lives in flow; it is removed there and a new TextView with the same text
            // and id, marked "down", is added at the end of flow_all, not at its old position.
            labelLayout.removeView(v);
            labelLayout.invalidate();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextView tv1 = (TextView) inflater.inflate(R.layout.textview_seletor_grid, null);
            tv1.setText(typeName);
            tv1.setTag(R.id.id, id);
            tv1.setTag(R.id.name, "down");
            tv1.setOnClickListener(this);
            labelLayoutall.addView(tv1, lp);
            labelLayoutall.invalidate();

        } else if (v.getTag(R.id.name).equals("down")) {
            // A "down" tag moves the other way: removed from flow_all and rebuilt, marked "up", at
            // the end of flow.
            labelLayoutall.removeView(v);
            labelLayoutall.invalidate();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextView tv1 = (TextView) inflater.inflate(R.layout.textview_seletor_grid, null);
            tv1.setText(typeName);
            tv1.setTag(R.id.name, "up");
            tv1.setOnClickListener(this);
            tv1.setTag(R.id.id, id);
            labelLayout.addView(tv1, lp);
            labelLayout.invalidate();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 将已选的标签放进List发送给上一个activty
     */
    public void getList() {
        // Clears old results, then reads flow's children in display order, skipping anything that
        // is not a TextView; tapping tag A and then tag B gives a list of A followed by B, each
        // with its shown text as name and its R.id.id tag as id.
        resultList.clear();
        for (int i = 0; i < labelLayout.getChildCount(); i++) {
            if (labelLayout.getChildAt(i) instanceof TextView) {
                SelectorQuTypeBean quTypeBean = new SelectorQuTypeBean();
                quTypeBean.setName("" + ((TextView) labelLayout.getChildAt(i)).getText());
                int id = (int) labelLayout.getChildAt(i).getTag(R.id.id);
                quTypeBean.setId(id);
                resultList.add(quTypeBean);
            }
        }
    }

    public void initData() {

    }
}
