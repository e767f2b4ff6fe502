/*
 * Displays a fixed set of four drawable images in a MyGridView under a title bar whose back button
 * closes the screen. The ProjectPic adapter reads the pics array by position, so the grid's size
 * and content come entirely from that array.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.view.MyGridView;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class E_ProjectInfoActivity extends Activity {

    private MyGridView gv_pic;
    /**
     * The order here is the order shown in the grid, and adding an entry adds a cell because
     * getCount returns the array length.
     */
    private int pics[]={R.drawable.chenguo1,R.drawable.chengguo2,R.drawable.chengguo3,R.drawable.chengguo4};
    private TitleBar mTbTitleResultDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_activity_projectinfo);
        mTbTitleResultDes = (TitleBar) findViewById(R.id.tb_title_result_des);
        setListener();
        gv_pic = (MyGridView) findViewById(R.id.project_gv);
        gv_pic.setAdapter(new ProjectPic());

    }

    /**
     * 给控件设置监听
     */
    private void setListener() {

        mTbTitleResultDes.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public class ProjectPic extends BaseAdapter{

        @Override
        public int getCount() {
            return pics.length;
        }

        @Override
        public Object getItem(int position) {
            // getView indexes pics directly, so this adapter never looks items up through getItem
            // or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           // A new cell is inflated on every call and convertView is not reused; position runs
           // from 0 to getCount()-1, so pics[position] stays in range.
           View view = View.inflate(E_ProjectInfoActivity.this,R.layout.e_item_project_pic,null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_project_pic);
            iv.setImageResource(pics[position]);

            return view;
        }
    }

}
