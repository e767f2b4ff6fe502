/*
 * Shows one community: its title and counts come from the launching intent, while the lead
 * expert's profile and the forum description are fetched from the server and filled in when the
 * reply arrives. onCreate first binds views, then initView reads forumid and sets up the two-tab
 * pager, and only then getInfoData sends the request, since it needs forumid. Tapping the
 * expert-team row opens ExpertTeamActivity for the same forum.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.CommunityDetailssVPAdapter;
import com.fenlenix.farmeraar.bean.CommunitydetailsBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.ExpandText;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 社区详情
 */
public class CommunityDetailsActivity extends AppCompatActivity {

    private static final String TAG = "CommunityDetailsActivit";
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private CircleImageView imgCommunityDetaulsHead;
    private TextView txtCommunityDetaulsName;
    private TextView txtCommunityDetaulsZhicheng;
    private TextView txtCommunityDetaulsJigou;
    private TextView txtCommunityDetaulsChanyeleixing;
    private TextView txtCommunityDetaulsGangwei;
    private TextView txtCommunityDetaulsTuanduiNum;
    private LinearLayout linCommunityDetaulsBanzhu;
    private TextView txtCommunityDetaulsQuesNum;
    private TextView txtCommunityDetaulsGood;
    private ExpandText expandCommunityDetaulsYeji;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private CommunityDetailssVPAdapter vpAdapter;
    private LinearLayout linZhaunjiateam;
    /**
     * Community id from the intent, -1 when absent; shared by the detail request, the pager
     * adapter and the team link.
     */
    private int forumid;
    private TextView renzheng;
    private int industryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_details);
        init();
        initView();
        setListener();
        // Must follow initView, which assigns forumid; called earlier it would send the field's
        // default 0.
        getInfoData();
    }

    private void init() {
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        imgCommunityDetaulsHead = (CircleImageView) findViewById(R.id.img_community_detauls_head);
        renzheng = findViewById(R.id.renzheng);
        txtCommunityDetaulsName = (TextView) findViewById(R.id.txt_community_detauls_name);
        txtCommunityDetaulsZhicheng = (TextView) findViewById(R.id.txt_community_detauls_zhicheng);
        txtCommunityDetaulsJigou = (TextView) findViewById(R.id.txt_community_detauls_jigou);
        txtCommunityDetaulsChanyeleixing = (TextView) findViewById(R.id.txt_community_detauls_chanyeleixing);
        txtCommunityDetaulsGangwei = (TextView) findViewById(R.id.txt_community_detauls_gangwei);
        txtCommunityDetaulsTuanduiNum = (TextView) findViewById(R.id.txt_community_detauls_tuandui_num);
        linCommunityDetaulsBanzhu = (LinearLayout) findViewById(R.id.lin_community_detauls_banzhu);
        txtCommunityDetaulsQuesNum = (TextView) findViewById(R.id.txt_community_detauls_ques_num);
        txtCommunityDetaulsGood = (TextView) findViewById(R.id.txt_community_detauls_good);
        expandCommunityDetaulsYeji = (ExpandText) findViewById(R.id.expand_community_detauls_yeji);
        tablayout = (TabLayout) findViewById(R.id.tzblayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        linZhaunjiateam = findViewById(R.id.lin_zhaunjiateam);
        linZhaunjiateam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // forumid is read at click time, by which point initView has already set it from
                // the intent.
                startActivity(new Intent(CommunityDetailsActivity.this, ExpertTeamActivity.class).putExtra("forumid", forumid));
            }
        });
    }

    private void setListener() {
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 获取社区详情
     */
    private void getInfoData() {
        // Errors are only logged; the header keeps its layout defaults.
        ATFenlenixApi.getCommunityDetailsInfo(this, forumid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e );
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the user has left; skipping it avoids loading images
                // into or updating a destroyed activity.
                if (CommunityDetailsActivity.this.isDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(response)) {
                    CommunitydetailsBean bean = JsonUtil.parseJsonToBean(response, CommunitydetailsBean.class);
                    if (bean != null) {
                        updateUI(bean);
                    }
                }
            }
        });
    }

    /**
     * 更新UI
     *
     * @param bean 社区详情数据
     */
    private void updateUI(CommunitydetailsBean bean) {

        // Each section is filled only when present, so a missing expert or forum leaves its views
        // untouched.
        if (bean.getExpert() != null) {
            // Appending "" turns a null photo into the text "null" rather than passing null to
            // Glide.
            Glide.with(this).load(bean.getExpert().getPhoto() + "")
                    .placeholder(R.drawable.nongjirenyuan_tx_icon)
                    .centerCrop().into(imgCommunityDetaulsHead);

            txtCommunityDetaulsName.setText(bean.getExpert().getName());
            txtCommunityDetaulsZhicheng.setText(bean.getExpert().getLevel());
            txtCommunityDetaulsJigou.setText(bean.getExpert().getOrgName());
            txtCommunityDetaulsChanyeleixing.setText(bean.getExpert().getIndustry());
            txtCommunityDetaulsGangwei.setText(bean.getExpert().getGwName());
            // The count is turned into text because setText with an int would treat it as a string
            // resource id.
            txtCommunityDetaulsTuanduiNum.setText(bean.getExpert().getCount() + "");
        }

        if (bean.getForum() != null) {
            expandCommunityDetaulsYeji.setText(bean.getForum().getDescription());
        }

    }

    private void initView() {
        //获取社区信息
        Intent intent = getIntent();
        forumid = intent.getIntExtra("forumid", -1);
        industryType = intent.getIntExtra("industryType", -1);
        String qunName = intent.getStringExtra("title");
        // Both counts come from the intent, defaulting to 0, and are not refreshed by the server
        // reply.
        int peopleNum = intent.getIntExtra("peoplenum", 0);
        int articleNum = intent.getIntExtra("articlenum", 0);
        txtCommunityDetaulsQuesNum.setText(peopleNum+"");
        txtCommunityDetaulsGood.setText(articleNum+"");
        // With no title extra a generic heading is shown; otherwise the name gets a suffix, e.g.
        // "苹果" becomes "苹果社区".
        if (qunName != null) {
            tvTitleName.setText(qunName + "社区");
        } else {
            tvTitleName.setText("社区详情");
        }

        List<String> mdata = new ArrayList<>();
        mdata.add("团队问题");
        mdata.add("社区文章");
        // Titles are set before the adapter is attached so setupWithViewPager can create one tab
        // per title, here two; the adapter also receives forumid, industryType and the app bar
        // view.
        vpAdapter = new CommunityDetailssVPAdapter(getSupportFragmentManager(), forumid, industryType, findViewById(R.id.appbar));
        vpAdapter.setTitles(mdata);
        viewpager.setAdapter(vpAdapter);
        tablayout.setupWithViewPager(viewpager);

    }
}
