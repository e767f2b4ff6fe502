/*
 * Shows one community screen built from the forum entry handed in through the intent: the title, a
 * header with the forum's expert and description, and a four-tab pager. onCreate reads the entry,
 * binds views in initView, stores the industry type in preferences, then starts the header request
 * in getAttenData and builds the pager in initVP. The request's callback decides whether the
 * expert header (lin_1) or the empty-expert view is visible, and it fills the header through
 * updateUI. The entry's forum id and industry type are shared by the request and the pager
 * adapter.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.CommunityDetailssVPAdapter;
import com.fenlenix.farmeraar.bean.CommunitydetailsBean;
import com.fenlenix.farmeraar.bean.MyFollowbean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 社区
 */
public class ShequActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private CommunityDetailssVPAdapter vpAdapter;
    private AppBarLayout appbar;
    private CircleImageView img_community_detauls_head;
    private TextView txt_community_detauls_name;
    private String getattentionURL = "http://bbs.example/mobile/bbs/forumsIndex.shtml";
    private TitleBar shequ_title;
    private String plantName;
    private int industrytypeid;
    private TextView renzheng;
    private TextView txtcommunityplate;
    private int forumid;
    private TextView txt_community_detaile;
    private RelativeLayout ask_circle_button;
    private LinearLayout lin_1;
    /**
     * Forum entry passed under the extra key resultBeans. The screen needs this extra, because the
     * title, the fields below and the request all read from it.
     */
    private MyFollowbean.ResultBean PutresultBean;
    /**
     * Shown in place of lin_1 when the header response does not contain the text 200.
     */
    private TextView nullexpert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shequ);
        PutresultBean = getIntent().getParcelableExtra("resultBeans");
        // Views must be bound before the title is set and before the request callback touches
        // lin_1 and the header views.
        initView();
        tvTitleName.setText(PutresultBean.getForumName()+"社区");
        industrytypeid = PutresultBean.getIndustrytype();
        plantName = PutresultBean.getForumName();
        forumid = PutresultBean.getForumid();
        // Stored in preferences under the key industrytypeid, and also handed to the pager adapter
        // below.
        SPUtil.putInt(this, "industrytypeid", industrytypeid);
        getAttenData();
        // Runs after forumid and industrytypeid are assigned, since the adapter takes them in its
        // constructor.
        initVP();
    }

    /**
     * VP
     */
    private void initVP() {
        List<String> titles = new ArrayList<>();
        titles.add("专家咨询");
        titles.add("精华文章");
        titles.add("成果速递");
        titles.add("专家团队");
        // Besides the forum id and industry type, the adapter also receives the app bar.
        vpAdapter = new CommunityDetailssVPAdapter(getSupportFragmentManager(), forumid, industrytypeid, appbar);
        vpAdapter.setTitles(titles);
        viewpager.setAdapter(vpAdapter);
        // Tabs are created from the adapter's page titles, so the adapter must be set on the pager
        // first.
        tablayout.setupWithViewPager(viewpager);

    }

    /**
     * 获取这个社区信息的接口
     */
    private void getAttenData() {
        // The forum id is sent as a string, e.g. 12 becomes "12". On error the callback does
        // nothing, so the header keeps the visibility it has in the layout.
        ATFenlenixApi.getattenData(this, "" + PutresultBean.getForumid(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the screen has closed. In that case no views are
                // touched and no image load starts.
                if (ShequActivity.this.isDestroyed()) {
                    return;
                }

                if (!TextUtils.isEmpty(response)) {
                    // The raw body is searched for the text 200 anywhere, without parsing first.
                    // An empty body changes nothing, and any other body without it hides the
                    // expert header and shows the empty view.
                    if (response.contains("200")) {//有数据
                       lin_1.setVisibility(View.VISIBLE);
                        nullexpert.setVisibility(View.GONE);
                        CommunitydetailsBean communitydetailsBean = JsonUtil.parseJsonToBean(response, CommunitydetailsBean.class);
                        // If parsing yields null, the header is made visible but left unfilled.
                        if (communitydetailsBean != null) {
                            updateUI(communitydetailsBean);
                        }
                    } else {
                       lin_1.setVisibility(View.GONE);
                        nullexpert.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void updateUI(CommunitydetailsBean communitydetailsBean) {
        // Name and industry are set only together with the photo, so an expert with a name but an
        // empty photo leaves the whole expert block as it was. The placeholder shows until the
        // image arrives.
        if (communitydetailsBean.getExpert() != null && !TextUtils.isEmpty(communitydetailsBean.getExpert().getPhoto())) {
            Glide.with(this).load(communitydetailsBean.getExpert().getPhoto()).apply(new RequestOptions().placeholder(R.drawable.nongjirenyuan_tx_icon)).into(img_community_detauls_head);
            txt_community_detauls_name.setText(communitydetailsBean.getExpert().getName());
            if (!TextUtils.isEmpty(communitydetailsBean.getExpert().getIndustry())) {
                txtcommunityplate.setText(communitydetailsBean.getExpert().getIndustry() + "");
            } else {
                // An empty industry clears the plate text.
                txtcommunityplate.setText("");

            }
        }

        // The forum description is filled independently of the expert check above.
        if (communitydetailsBean.getForum() != null) {
            txt_community_detaile.setText(communitydetailsBean.getForum().getDescription());
        }

    }


    private void initView() {
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        ivTitleBack.setOnClickListener(this);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tablayout = (TabLayout) findViewById(R.id.tzblayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        img_community_detauls_head = (CircleImageView) findViewById(R.id.img_community_detauls_head);
        img_community_detauls_head.setOnClickListener(this);
        txt_community_detauls_name = (TextView) findViewById(R.id.txt_community_detauls_name);
        txt_community_detauls_name.setOnClickListener(this);
        txtcommunityplate = findViewById(R.id.txt_community_plate);
        txt_community_detaile = (TextView) findViewById(R.id.txt_community_detaile);//简介
        ask_circle_button = (RelativeLayout) findViewById(R.id.next_fab);
        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
        lin_1.setOnClickListener(this);
        nullexpert = findViewById(R.id.nullexpert);
        nullexpert.setOnClickListener(this);
        ask_circle_button.setOnClickListener(this);
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back arrow has its own action. Taps on the head, name, header, empty view and
        // ask button also arrive here, but they only reach the tracking call.
        if (v.getId() == R.id.iv_title_back) {
            finish();
        }
        // Runs for every click, and on back it runs after finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
