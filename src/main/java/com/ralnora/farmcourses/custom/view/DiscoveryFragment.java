/*
 * Shows a three-column grid of fixed discovery entries, each with a name, icon and web address,
 * and opens the tapped entry through the web_view route. The list is built in code once the host
 * activity exists and handed to DiscoveryAdapter. The click listener reads the same local list by
 * position. Entries flagged as needing login send guest users to the login route instead. One
 * entry name is special-cased to a signed course address built from the current user's phone,
 * nickname and a seconds timestamp. The remaining lifecycle overrides only forward events to the
 * analytics fragment tracker.
 */
package com.ralnora.farmcourses.custom.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.custom.entity.AppConfigSection;
import com.ralnora.farmcourses.custom.view.adapter.DiscoveryAdapter;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.common.utils.DividerItemDecoration;
import com.normetix.common.utils.SecurityUtil;
import com.normetix.common.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * 发现fragment
 */
public class DiscoveryFragment extends Fragment {

    /**
     * Assigned only by newInstance; the empty constructor leaves it null.
     */
    private Toolbar toolbar;
    private RecyclerView discoveryRecyclerView;
    private AppConfigSection section7;

    public DiscoveryFragment() {
    }

    /**
     * Builds the fragment and stores the given toolbar directly on the instance rather than in its
     * arguments.
     */
    public static DiscoveryFragment newInstance(Toolbar toolbar) {
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.toolbar = toolbar;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_discovery, container, false);

        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findView looks up the RecyclerView through the activity, not through this fragment's
        // view. It therefore runs once the activity exists and the fragment view is attached to
        // it.
        findView();
    }

    private void findView() {
        // Searched from the activity's root, so this depends on the fragment layout containing
        // this id and already being attached.
        discoveryRecyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);

        // Three columns, so the six entries below fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        discoveryRecyclerView.setLayoutManager(layoutManager);
        adapter = new DiscoveryAdapter();
        discoveryRecyclerView.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
        discoveryRecyclerView.addItemDecoration(itemDecoration);

        // The list stays local and is captured by the click listener. Its indexes line up with the
        // adapter positions because the same list is handed to the adapter.
        List<AppConfigSection> sections = new ArrayList<>(6);
        AppConfigSection section1 = new AppConfigSection();
        section1.setName("隆平贷");
        section1.setIcon(R.drawable.icon_discovery_loan);
        section1.setUrl("http://declare.loanportal.example/financing-declare.html");
        sections.add(section1);
        AppConfigSection section2 = new AppConfigSection();
        section2.setName("农商交易所");
        section2.setIcon(R.drawable.icon_discovery_transaction);
        section2.setUrl("http://weixin.farmportal.example/meeting/album-app.html#jiaoyi");
        sections.add(section2);
        AppConfigSection section3 = new AppConfigSection();
        section3.setName("创客空间");
        section3.setIcon(R.drawable.icon_discovery_space);
        section3.setUrl("http://xue.farmportal.example/html/20161220/creative.html");
        sections.add(section3);
        AppConfigSection section4 = new AppConfigSection();
        section4.setName("农村金融");
        section4.setIcon(R.drawable.icon_discovery_finance);
        section4.setUrl("http://xue.farmportal.example/html/20161220/financial.html");
        sections.add(section4);
        AppConfigSection section5 = new AppConfigSection();
        section5.setName("手机技能培训");
        section5.setIcon(R.drawable.icon_discovery_phone_skill);
        section5.setUrl("http://app.farmportal.example/pxzt/");
        sections.add(section5);
        AppConfigSection section6 = new AppConfigSection();
        section6.setName("科普之窗");
        section6.setIcon(R.drawable.icon_discovery_science);
        section6.setUrl("http://kepu.gov.cn/");
        sections.add(section6);

        adapter.addData(sections);
        adapter.notifyDataSetChanged();

        // This listener comes from the adapter library and resolves the touched child to an
        // adapter position. That position indexes the local sections list directly.
        discoveryRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {

                // Login is checked first, so a guest tapping an entry with shouldLogin set gets
                // the login route and no web page.
                if (sections.get(position).shouldLogin && NormetixApp.getAppComponent().getUserInfo().isGuest()) {
                    LPRouter.go(getActivity(), "login");
                } else {

                    String title = sections.get(position).getName();
                    String url = sections.get(position).getUrl();
                    // Titles are matched by exact string. On a match the address is replaced with
                    // the signed course address, which is an empty string for guests.
                    if (title.equals("无人机精品课程")) {
                        url = getCourseUrl();
                    }
                    // The web_view route reads its target from the extra_data key, wrapped in a
                    // WebViewParams object.
                    HashMap params = new HashMap<>();
                    params.put("extra_data", new WebViewParams.Maker().setUrl(url).make());
                    LPRouter.go(getContext(), "web_view", params);
                }
            }
        });
    }

    private DiscoveryAdapter adapter;

    //无人机课程
    private String getCourseUrl() {
        // Returns an empty string for guests. For a logged-in user it builds query parameters for
        // the mobile, the URL-encoded name, a timestamp in seconds and the partner code. It then
        // appends a SHA1 signature computed over the phone, name, partner code, timestamp and
        // secret. A user with no nickname gets a masked form of the phone number as the name, in
        // both the query and the signature.
        String url = "";
        if (!NormetixApp.getAppComponent().getUserInfo().isGuest()) {
            // Seconds, not milliseconds: for example, 12345678 ms becomes 12345.
            long currentTime = System.currentTimeMillis() / 1000;
            String phone = NormetixApp.getAppComponent().getUserInfo().getLoginPhone();
            String name = NormetixApp.getAppComponent().getUserInfo().getNickName();
            if (TextUtils.isEmpty(name)) {
                name = StringUtil.maskPhoneNumber(phone);
            }

            // The name is encoded for the query but enters the signature unencoded. The phone is
            // used as-is in both.
            url = "http://courses.partner.example/webApp/api.htm" + "?mobile=" + phone + "&name=" + Uri.encode(name) + "&timestamp=" + currentTime + "&partner=PARTNER_ID&signature=";
            // The field order differs from the query order. Here the partner code comes before the
            // timestamp, and the secret follows the timestamp with no separator.
            String signature = phone + "&" + name + "&PARTNER_ID&" + currentTime + "PARTNER_SECRET";
            try {
                signature = SecurityUtil.SHA1(signature);
            } catch (Exception e) {
                Timber.e(e.toString());
            }
            url += signature;
        }
        return url;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
