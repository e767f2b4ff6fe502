/*
 * Shows two SearchTypeFragment panes stacked in one frame and lets the user switch between them
 * with the zhongzhi and yangzhi text tabs. onCreate binds the views, then initWidget reads flag
 * and ismore from the launching intent, sets the title bar text and its back and commit actions,
 * and calls initEvent to find or create both fragments in one transaction. onClick hides both
 * fragments through hideFragment, then shows the chosen one and restyles its tab as selected. The
 * commit action returns the typeid list to the caller with RESULT_OK and closes the screen.
 */
package com.fenlenix.farmeraar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.SearchTypeBean;
import com.fenlenix.farmeraar.fragment.SearchTypeFragment;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SearchTypeActivity extends AppCompatActivity implements SearchTypeFragment.TypeSelectedListener, View.OnClickListener {
    private TabLayout tab;
    private ViewPager viewpager;
    private TitleBar title;
    /**
     * Read from the "flag" extra, -1 when absent; only 0 and 1 set a title and a parentId for the
     * fragments, and any other value leaves both unset.
     */
    private int flag;
    private HorizontalScrollView scroll;
    private LinearLayout types;
    private TextView zhongzhi;
    private TextView yangzhi;
    /**
     * Read from the "ismore" extra; it decides the commit label and is also copied into both
     * fragments' arguments.
     */
    private boolean ismore;
    ArrayList<Integer> tid = new ArrayList<>();
    /**
     * Paired with the zhongzhi tab, while yangzhi1 is paired with the yangzhi tab; initEvent must
     * have filled both before onClick or hideFragment touch them.
     */
    private SearchTypeFragment zhonglei;
    private SearchTypeFragment yangzhi1;
    private FragmentTransaction fragmentTransaction;
    private FrameLayout frame;
    /**
     * Passed to both fragments as the "typeid" argument and handed back to the caller under the
     * "type" extra on commit.
     */
    ArrayList<SearchTypeBean> typeid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchtype);
        initView();
        initWidget();
    }

    private void initView() {
        tab = (TabLayout) findViewById(R.id.tab);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        title = (TitleBar) findViewById(R.id.title);
        scroll = (HorizontalScrollView) findViewById(R.id.scroll);
        types = (LinearLayout) findViewById(R.id.types);
        zhongzhi = (TextView) findViewById(R.id.zhongzhi);
        yangzhi = (TextView) findViewById(R.id.yangzhi);
        frame = (FrameLayout) findViewById(R.id.frame);
    }

    public void initWidget() {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", -1);
        ismore = intent.getBooleanExtra("ismore", false);
        if (flag == 0) {
            title.setTitle("选择分类");
        } else if (flag == 1) {
            title.setTitle("选择品种");
        }
        // When ismore is false the right title text is set to an empty string, so the commit label
        // shows no text.
        if (ismore) {
            title.setTitleRight("提交");
        } else {
            title.setTitleRight("");
        }
        zhongzhi.setOnClickListener(this);
        yangzhi.setOnClickListener(this);
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        title.setCommitListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                // The list is put as a Serializable extra, so the caller reads it with
                // getSerializableExtra("type").
                intent.putExtra("type", typeid);
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs after flag and ismore are read, because the fragment bundles copy those fields at
        // creation time.
        initEvent();
        // Marks zhongzhi as the selected tab at start; zhonglei is added after yangzhi1, so its
        // view lies above yangzhi1 in the frame.
        zhongzhi.setTextColor(getResources().getColor(R.color.title_green));
        zhongzhi.setBackgroundResource(R.color.white);
    }

    private void initEvent() {
        // One transaction holds both adds and is committed once at the end of this method.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (yangzhi1 == null) {
            // Looks up fragments by tag first, so that after recreation the instances the fragment
            // manager restored are reused instead of a second copy being added; the listener is
            // set again on a restored instance.
            yangzhi1 = (SearchTypeFragment) getSupportFragmentManager().findFragmentByTag("yangzhi1");
            if (yangzhi1 != null) {
                yangzhi1.setTypeSelectedListener(this);
            }
        }
        if (zhonglei == null) {
            zhonglei = (SearchTypeFragment) getSupportFragmentManager().findFragmentByTag("zhonglei");
            if (zhonglei != null) {
                zhonglei.setTypeSelectedListener(this);
            }
        }
        // A new fragment is created only when no fragment with that tag exists.
        if (yangzhi1 == null) {
            yangzhi1 = new SearchTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", flag);
            bundle.putBoolean("ismore", ismore);
            bundle.putSerializable("typeid", typeid);
            // The parentId depends on both the pane and flag: with flag 1 yangzhi1 gets 201 and
            // zhonglei 200; with flag 0 they get 501 and 500.
            if (flag == 1) {
                bundle.putInt("parentId", 201);
            } else if (flag == 0) {
                bundle.putInt("parentId", 501);
            }
            yangzhi1.setTypeSelectedListener(this);
            yangzhi1.setArguments(bundle);
            // The tags "yangzhi1" and "zhonglei" must match the findFragmentByTag lookups above,
            // or restored fragments would not be found.
            fragmentTransaction.add(R.id.frame, yangzhi1, "yangzhi1");
        }
        if (zhonglei == null) {
            zhonglei = new SearchTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", flag);
            bundle.putBoolean("ismore", ismore);
            bundle.putSerializable("typeid", typeid);
            if (flag == 1) {
                bundle.putInt("parentId", 200);
            } else if (flag == 0) {
                bundle.putInt("parentId", 500);
            }
            zhonglei.setArguments(bundle);
            zhonglei.setTypeSelectedListener(this);
            fragmentTransaction.add(R.id.frame, zhonglei, "zhonglei");
        }
        fragmentTransaction.commit();
    }


    @Override
    public void setType(SearchTypeBean typeBean) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each click starts a fresh transaction, which replaces the one stored in the field.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        int id = v.getId();
        if (id == R.id.zhongzhi) {
            // hideFragment resets both tabs to the unselected style, so it must run before the
            // chosen tab is restyled, or it would undo that styling.
            hideFragment(fragmentTransaction);
            zhongzhi.setTextColor(getResources().getColor(R.color.title_green));
            fragmentTransaction.show(zhonglei);
            zhongzhi.setBackgroundResource(R.color.white);
            fragmentTransaction.commit();
        } else if (id == R.id.yangzhi) {
            hideFragment(fragmentTransaction);
            yangzhi.setTextColor(getResources().getColor(R.color.title_green));
            yangzhi.setBackgroundResource(R.color.white);
            fragmentTransaction.show(yangzhi1);
            fragmentTransaction.commit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adds hide operations for both fragments to the caller's transaction without committing it,
     * and paints both tabs in the unselected colors; both fragments must be non-null.
     */
    private void hideFragment(FragmentTransaction transaction) {
        transaction.hide(zhonglei);
        transaction.hide(yangzhi1);
        zhongzhi.setTextColor(getResources().getColor(R.color.inquiry_history_color));
        zhongzhi.setBackgroundResource(R.color.farmerbackground);
        yangzhi.setBackgroundResource(R.color.farmerbackground);
        yangzhi.setTextColor(getResources().getColor(R.color.inquiry_history_color));
    }
}
