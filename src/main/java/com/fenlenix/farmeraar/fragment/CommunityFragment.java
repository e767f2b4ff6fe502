/*
 * Shows the community hub screen: a search box, a search icon and a set of tiles and text links,
 * each opening a separate activity. onCreateView inflates the layout, looks up the views in
 * initView and registers this fragment as their click listener, then calls
 * AppContext.initSmallVideo with the host activity. onClick dispatches on the clicked view's id,
 * and the search icon hands the trimmed box text to the search screen under the extra
 * "searchcontent". onTouch tests whether a touch lifts over the box's right-hand drawable, and the
 * lifecycle overrides only forward to Sensors Data's FragmentTrackHelper.
 */
package com.fenlenix.farmeraar.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.FarmerCommunityActivity;
import com.fenlenix.farmeraar.activity.shequ.CreamTextActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertClasActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertCommuntiyActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertConsultationActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertLibraryInfoActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertQuestionListActivity;
import com.fenlenix.farmeraar.activity.shequ.SearchExpertandPlateActivity;
import com.fenlenix.farmeraar.util.AppContext;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommunityFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {


    private EditText editExpertCommunity;
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private TextView zhuanjiazixun;
    private RelativeLayout relExpertCommZixun;
    private TextView zhuanjiashequ;
    private RelativeLayout relExpertCommShequ;
    private RelativeLayout relExpertCommTixi;
    private TextView qunjiaoliu;
    private RelativeLayout relExpertCommJiaoliu;
    private LinearLayout linMokuai;
    private TextView txtExpertCommFujin;
    private TextView txtExpertCommJinghua;
    private TextView txtExpertCommJiangtang;
    private ImageView search;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null root the attachToRoot flag has no effect, and layout params on the root
        // element are not resolved against the container.
        View contentView = inflater.inflate(R.layout.fragment_community, null, false);
        initView(contentView);
        // Runs on every view creation, including each time the fragment's view is recreated, with
        // the host activity as context.
        AppContext.initSmallVideo(getActivity());
        return contentView;

    }


    /**
     * Must run before any click or touch can arrive, since onClick and onTouch read these fields;
     * every lookup assumes the id exists in fragment_community, otherwise the listener calls below
     * throw NullPointerException.
     */
    private void initView(View contentView) {
        editExpertCommunity = (EditText) contentView.findViewById(R.id.edit_expert_community);
        ivTitleBack = (ImageView) contentView.findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) contentView.findViewById(R.id.tv_title_name);
        zhuanjiazixun = (TextView) contentView.findViewById(R.id.zhuanjiazixun);
        relExpertCommZixun = (RelativeLayout) contentView.findViewById(R.id.rel_expert_comm_zixun);
        zhuanjiashequ = (TextView) contentView.findViewById(R.id.zhuanjiashequ);
        relExpertCommShequ = (RelativeLayout) contentView.findViewById(R.id.rel_expert_comm_shequ);
        relExpertCommTixi = (RelativeLayout) contentView.findViewById(R.id.rel_expert_comm_jishu);
        qunjiaoliu = (TextView) contentView.findViewById(R.id.qunjiaoliu);
        relExpertCommJiaoliu = (RelativeLayout) contentView.findViewById(R.id.rel_expert_comm_jiaoliu);
        linMokuai = (LinearLayout) contentView.findViewById(R.id.lin_mokuai);
        txtExpertCommFujin = (TextView) contentView.findViewById(R.id.txt_expert_comm_wenti);
        txtExpertCommJinghua = (TextView) contentView.findViewById(R.id.txt_expert_comm_jinghua);
        txtExpertCommJiangtang = (TextView) contentView.findViewById(R.id.txt_expert_comm_jiangtang);
        search = (ImageView) contentView.findViewById(R.id.search);


        // Seven navigation targets and the search icon share this fragment as listener; the title
        // back icon, title text and other looked-up views get no listener here.
        relExpertCommZixun.setOnClickListener(this);
        relExpertCommShequ.setOnClickListener(this);
        relExpertCommTixi.setOnClickListener(this);
        relExpertCommJiaoliu.setOnClickListener(this);
        txtExpertCommFujin.setOnClickListener(this);
        txtExpertCommJinghua.setOnClickListener(this);
        txtExpertCommJiangtang.setOnClickListener(this);

        search.setOnClickListener(this);


    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, the order being left, top,
        // right, bottom.
        Drawable drawable = editExpertCommunity.getCompoundDrawables()[2];
        //如果右边没有图片，不再处理
        if (drawable == null) {
            return false;
        }
        //如果不是抬起事件，不再处理
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Hit test in view coordinates: the touch counts as on the icon when x lies within the
        // drawable's intrinsic width just inside the right padding. Example: width 600,
        // paddingRight 20 and a 48 px icon give a threshold of 532, so x 540 shows the toast and
        // consumes the event while x 500 takes the else branch.
        if (motionEvent.getX() > editExpertCommunity.getWidth()
                - editExpertCommunity.getPaddingRight()
                - drawable.getIntrinsicWidth()) {
            Toast.makeText(getActivity(), "搜索", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            // Focus is forced and the soft keyboard requested; returning false still lets the
            // EditText handle the event itself, for example to place the cursor.
            editExpertCommunity.setFocusable(true);
            editExpertCommunity.setFocusableInTouchMode(true);
            editExpertCommunity.requestFocus();
            InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            InputMethodManager inputMethodManager1=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editExpertCommunity, InputMethodManager.SHOW_FORCED);
            return false;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each branch starts one activity with an explicit Intent from the host activity; an id no
        // branch matches starts nothing but is still tracked below.
        int id = view.getId();
        if (id == R.id.rel_expert_comm_zixun) {//专家咨询
            startActivity(new Intent(getActivity(), ExpertConsultationActivity.class));
        } else if (id == R.id.rel_expert_comm_shequ) {//专家社区
            startActivity(new Intent(getActivity(), ExpertCommuntiyActivity.class));
        } else if (id == R.id.rel_expert_comm_jishu) {//技术
            startActivity(new Intent(getActivity(), ExpertLibraryInfoActivity.class));
        } else if (id == R.id.rel_expert_comm_jiaoliu) {//交流
            startActivity(new Intent(getActivity(), FarmerCommunityActivity.class));
        } else if (id == R.id.txt_expert_comm_wenti) {//问题
            startActivity(new Intent(getActivity(), ExpertQuestionListActivity.class));
        } else if (id == R.id.txt_expert_comm_jinghua) {//精华
            startActivity(new Intent(getActivity(), CreamTextActivity.class));
        } else if (id == R.id.txt_expert_comm_jiangtang) {//讲堂
            startActivity(new Intent(getActivity(), ExpertClasActivity.class));
        } else if (id == R.id.edit_expert_community) {

        } else if (id == R.id.search) {//搜索
            // Text is trimmed, so input of only spaces becomes empty and starts nothing, while "
            // rice " is sent as "rice" under the key "searchcontent", which the search screen must
            // read by that same name.
            String keyword = editExpertCommunity.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                startActivity(new Intent(getActivity(), SearchExpertandPlateActivity.class)
                        .putExtra("searchcontent", keyword));
            }
        }
        // Runs after every branch, so each click on a registered view is reported to Sensors Data,
        // including searches that started nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Unlike BaseFragment, no init hooks run here; all setup already happened in onCreateView.
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
