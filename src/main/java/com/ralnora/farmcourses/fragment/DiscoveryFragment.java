/*
 * Shows a three-column grid of fixed entries, each with a name, icon and web address, and opens
 * the tapped entry in ViewWebPage. findView builds the grid, adapter, entry list and click handler
 * in one pass. A tap on an entry flagged shouldLogin goes to the login route when no user id is
 * set. For the course entry, whose stored address is empty, the address is built at tap time by
 * getCourseUrl from the user's phone, nickname and a timestamp, with a SHA-1 signature appended.
 */
package com.ralnora.farmcourses.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.adapter.DiscoveryAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AppConfigSection;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.DividerItemDecoration;
import com.ralnora.farmcourses.util.LogUtil;
import com.normetix.apt.LPRouter;
import com.normetix.common.utils.SecurityUtil;
import com.normetix.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment {
    /**
     * This is the only entry that needs login, and its empty address is replaced on each tap.
     */
    private AppConfigSection section7;
    private RecyclerView discoveryRecyclerView;
    private DiscoveryAdapter adapter;

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        return view;
    }

    @Override
    protected void findView() {
        discoveryRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        discoveryRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new DiscoveryAdapter();
        discoveryRecyclerView.setAdapter(adapter);

        DividerItemDecoration dividerLine = new DividerItemDecoration(getContext());
        discoveryRecyclerView.addItemDecoration(dividerLine);

        // The order here is the grid order; tap positions index straight into this list, so it
        // must match what the adapter receives.
        final List<AppConfigSection> sections = new ArrayList<>(6);
        AppConfigSection section1 = new AppConfigSection();
        section1.setName("隆平贷");
        section1.setIcon(R.drawable.icon_discovery_loan);
        section1.setUrl("http://declare.farm-portal.example/financing-declare.html");
        sections.add(section1);
        AppConfigSection section2 = new AppConfigSection();
        section2.setName("农商交易所");
        section2.setIcon(R.drawable.icon_discovery_transaction);
        section2.setUrl("http://weixin.farm-portal.example/meeting/album-app.html#jiaoyi");
        sections.add(section2);
        AppConfigSection section3 = new AppConfigSection();
        section3.setName("创客空间");
        section3.setIcon(R.drawable.icon_discovery_space);
        section3.setUrl("http://xue.farm-portal.example/html/20161220/creative.html");
        sections.add(section3);
        AppConfigSection section4 = new AppConfigSection();
        section4.setName("农村金融");
        section4.setIcon(R.drawable.icon_discovery_finance);
        section4.setUrl("http://xue.farm-portal.example/html/20161220/financial.html");
        sections.add(section4);
        AppConfigSection section5 = new AppConfigSection();
        section5.setName("手机技能培训");
        section5.setIcon(R.drawable.icon_discovery_phone_skill);
        section5.setUrl("http://app.farm-portal.example/pxzt/");
        sections.add(section5);
        AppConfigSection section6 = new AppConfigSection();
        section6.setName("科普之窗");
        section6.setIcon(R.drawable.icon_discovery_science);
        section6.setUrl("http://kepu.gov.cn/");
        sections.add(section6);
        section7 = new AppConfigSection();
        section7.setName("无人机精品课程");
        section7.setIcon(R.drawable.icon_uav_course);
        section7.setUrl("");
        // The click handler checks this flag against a user id of 0.
        section7.shouldLogin = true;
        sections.add(section7);

        adapter.addData(sections);
        adapter.notifyDataSetChanged();
        discoveryRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user id of 0 counts as not signed in; the tap goes to the login route and no
                // page opens.
                if (sections.get(position).shouldLogin && MyApplication.getInstance().getNGUserId() == 0) {
                    LPRouter.go(mContext, "login");
                } else {
                    String title = sections.get(position).getName();
                    String urlValue = sections.get(position).getUrl();
                    // The course entry is recognised by its display name. If the name above
                    // changes without this check, the tap would open its empty stored address.
                    if (title.equals("无人机精品课程")) {
                        urlValue = getCourseUrl();
                    }
                    Intent intent = ViewWebPage.actionView(mContext,
                            title,
                            urlValue);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns an empty string when the user id is 0. Otherwise it builds the query from the phone
     * number, the URL-encoded name, a timestamp and a partner value, then appends the SHA-1 of a
     * string joining the same values with a key.
     */
    private String getCourseUrl() {
        String url = "";
        if (MyApplication.getInstance().getNGUserId() != 0) {
            // The timestamp is in seconds since the epoch and is read once, so the query and the
            // signed string carry the same value.
            long timeStamp = System.currentTimeMillis() / 1000;
            String phoneNumber = MyApplication.getInstance().getNormetixBiz().userInfo.getLoginPhone();
            String nickName = MyApplication.getInstance().getNormetixBiz().userInfo.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = StringUtil.maskPhoneNumber(phoneNumber);
            }
            url = "http://tiantu-jy.weiyuyin.com/webApp/api.htm?mobile=" + phoneNumber + "&name=" + Uri.encode(nickName) + "&timestamp=" + timeStamp + "&partner=YOUR_PARTNER_ID" + "&signature=";
            // 名称跟用户名必须传递，如果没有用户信息则使用手机号替代
            String signature = phoneNumber + "&" + nickName + "&YOUR_PARTNER_ID&" + timeStamp + "YOUR_SIGNATURE_KEY";
            // The hash covers the nickname before URL encoding, while the query carries the
            // encoded form.
            try {
                signature = SecurityUtil.SHA1(signature);
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
            // The signature becomes the last query parameter, filling the value left empty after
            // signature=.
            url = url + signature;
        }
        return url;
    }
}
