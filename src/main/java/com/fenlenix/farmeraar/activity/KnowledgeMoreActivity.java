/*
 * Shows one knowledge category: its name in the title bar, a grid of sub-categories, and a tab bar
 * linked to a pager of pages. The title and tab data come from the launching Intent's extras,
 * while the grid is filled from a server request keyed by parentId. intiData creates gridAdapter
 * before requestData runs, because the request callback pushes the fetched children into that
 * adapter.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.KOFragmentGridAdapter;
import com.fenlenix.farmeraar.adapter.KnowledgeOnlinePagerAdapter;
import com.fenlenix.farmeraar.bean.KnowledgeTypeData;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.NoScrollGridView;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class KnowledgeMoreActivity extends AppCompatActivity {

    private TitleBar tb;
    private TextView tv;
    private NoScrollGridView nsgv;
    private TabLayout tab;
    private ViewPager vp;
    private String[] titles;
    private int parentId;
    private int[] typeid;
    private String parentname;
    private KOFragmentGridAdapter gridAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_more);

        initView();
        // The extras must contain "titles", because intiData reads its length. "typeid" is passed
        // on to the pager adapter alongside the titles.
        Bundle bundle = getIntent().getExtras();
        titles = bundle.getStringArray("titles");
        typeid = bundle.getIntArray("typeid");
        parentId = bundle.getInt("parentId");
        parentname = bundle.getString("parentname");
        initTitle();
        intiData();
        requestData();
    }

    private void initView() {
        tb = (TitleBar) findViewById(R.id.tb);
        tv = (TextView) findViewById(R.id.tv);
        nsgv = (NoScrollGridView) findViewById(R.id.nsgv);
        tab = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
    }

    private void requestData(){
        // parentId is sent as a string, e.g. 7 becomes "7".
        ATFenlenixApi.findBooksByTypeid(this, parentId + "" ,"1", "3", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(KnowledgeMoreActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                KnowledgeTypeData typeData = JsonUtil.parseJsonToBean(response, KnowledgeTypeData.class);
                // An unparseable response leaves the grid as it was; a parsed response replaces
                // the grid data and refreshes it.
                if(typeData == null) return;
                List<KnowledgeTypeData.ChildBean> child = typeData.getChild();
                gridAdapter.setDataAndRefresh(child);
            }
        });
    }

    private void initTitle(){
        tb.setTitle(parentname);
        tb.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void intiData() {
        gridAdapter = new KOFragmentGridAdapter(this);
        nsgv.setAdapter(gridAdapter);

        // Adds one tab for each title, in array order.
        for(int i = 0; i < titles.length;++i){
            tab.addTab(tab.newTab().setText(titles[i]));
        }

        vp.setAdapter(new KnowledgeOnlinePagerAdapter(getSupportFragmentManager(), titles, typeid, 1));
        // Links the tab bar to the pager, so selecting a tab switches pages and swiping a page
        // moves the tab selection.
        tab.setupWithViewPager(vp);

    }
}
