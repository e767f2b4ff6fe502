/*
 * Shows, in a full-width window at the bottom of the screen, the StarPeopleBean items passed in
 * the "data" extra, eight per ViewPager page. onCreate sets the window attributes, shows the item
 * count, splits the list into pages and gives those pages to StarPeoplePagerAdapter. Tapping the
 * out image closes the screen.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.StarPeoplePagerAdapter;
import com.fenlenix.farmeraar.fragment.StarPeopleBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class StarPeopleActivity extends Activity {
    private List<StarPeopleBean> list;

    private List<List<StarPeopleBean>> lists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starpeople);
        // Changing width and gravity in the window attributes is what makes the screen span the
        // full width and sit at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        // The launching intent must carry extras, with a serializable list of StarPeopleBean under
        // "data".
        list = (List<StarPeopleBean>) getIntent().getExtras().getSerializable("data");
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        ImageView out = (ImageView) findViewById(R.id.out);

        out.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView starnum = (TextView) findViewById(R.id.starnum);
        // The count is taken from the raw list, so null entries skipped below are still counted.
        starnum.setText(list.size() + "");

        //一个Viewpager页面循环8个人数据，将list分页
        List<StarPeopleBean> listt = null;

        for (int i = 0; i < list.size(); i++) {
            // A new page starts at every index divisible by 8; 19 items give pages of 8, 8 and 3.
            // A null entry still uses up its index, so its page holds fewer items.
            if (i % 8 == 0) {//在这里将剩余的数据分别每8条数据放一张页面中，然后将每张页面加入到List集合中
                listt = new ArrayList<>();
                lists.add(listt);
            }
            StarPeopleBean starPeopleBean = list.get(i);
            if (starPeopleBean != null) {
                if (listt != null) {
                    listt.add(starPeopleBean);
                }
            }
        }
        StarPeoplePagerAdapter starPeoplePagerAdapter = new StarPeoplePagerAdapter(getApplicationContext(), lists);
        vp.setAdapter(starPeoplePagerAdapter);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the analytics push helper after the default handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
