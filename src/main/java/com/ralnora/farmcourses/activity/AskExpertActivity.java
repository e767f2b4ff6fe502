/*
 * Sets up an expert list with a footer view and an adapter, then calls getData to fill it.
 */
package com.ralnora.farmcourses.activity;

import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.ExpertAdapter;
import com.ralnora.farmcourses.widget.FooterView;

public class AskExpertActivity extends BaseActivity {

    private ListView listView;
    private FooterView footerView;
    private ExpertAdapter mAdapter;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_ask_expert);
        listView = (ListView) findViewById(R.id.refresh_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {


        footerView = new FooterView(context);
        mAdapter = new ExpertAdapter(context);
        // The footer is added before setAdapter, the order older ListView versions require for
        // footers.
        listView.addFooterView(footerView);
        listView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
    }

}
