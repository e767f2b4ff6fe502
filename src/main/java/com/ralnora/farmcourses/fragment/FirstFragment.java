package com.ralnora.farmcourses.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.HomeAnnouncementActivity;
import com.ralnora.farmcourses.activity.MessageActivity;
import com.ralnora.farmcourses.activity.SelectLocationActivity;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.adapter.HomeBannerAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.view.CourseCategorySelectActivity;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.course.view.CourseSearchActivity;
import com.ralnora.farmcourses.entity.cloudresponse.GetBannerResponseEntity;
import com.ralnora.farmcourses.entity.cloudresponse.GetCourseCategory;
import com.ralnora.farmcourses.entity.cloudresponse.GetCourseCategory.ChildGroup;
import com.ralnora.farmcourses.entity.cloudresponse.GetRecommendCourse;
import com.ralnora.farmcourses.entity.cloudresponse.GetRecommendCourse.RecommendCourse;
import com.ralnora.farmcourses.entity.entity.AnnouncementViewModel;
import com.ralnora.farmcourses.entity.event.GetNewMsgEventBus;
import com.ralnora.farmcourses.entity.event.NewsIndexScrollEventBus;
import com.ralnora.farmcourses.entity.request.MessageListRequestEntity;
import com.ralnora.farmcourses.entity.request.RequestWithLocationInfoModel;
import com.ralnora.farmcourses.entity.response.LocalCourseResponBo;
import com.ralnora.farmcourses.entity.response.LocalCourseResponBo.LocalCourse;
import com.ralnora.farmcourses.entity.response.UserMessageListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.view.ClassEvaluationActivity;
import com.ralnora.farmcourses.trainingclass.view.LiveClassActivity;
import com.ralnora.farmcourses.trainingclass.view.MyClassActivity;
import com.ralnora.farmcourses.trainingclass.view.OnLineClassActivity;
import com.ralnora.farmcourses.util.ListUtil;
import com.ralnora.farmcourses.util.ServerUris;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.RecyclerViewTopSpaceItemDecoration;
import com.ralnora.farmcourses.widget.carousefigure.CarouselFigureView;
import com.ralnora.farmcourses.widget.refresh.RefreshListView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.normetix.apt.LPRouter;
import com.normetix.common.UserBehaviorLogTool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ypy.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Home tab. It shows the banner carousel, the category grid, the headline fragment, local sections
 * and recommended courses. It passes list scrolls on as bus events and reloads everything on
 * pull-to-refresh.
 */
public class FirstFragment extends BaseFragment implements View.OnTouchListener,
        RefreshListView.OnListViewScrollListener, RefreshView.OnRefreshingListener {
    private RefreshView listView;
    private LoadingView loadingView;
    private View msgBoxBtn;
    private CarouselFigureView carouselFigureView;
    private HomeBannerAdapter carouseFigureAdapter;
    private HomeAdapter mAdapter;
    private HomeCourseAdapter adapter;
    /**
     * True until the first scroll callback after a stop has been dropped. onScroll reads it and
     * onStop resets it.
     */
    Boolean isFirst = true;
    AgricultureHeadlineFragment agriHeadFragment; //农广头条
    private RecyclerView recyclerView;
    private LinearLayout seachViewLlayout;
    private TextView msgCountTxt;
    /**
     * Request code for the message box; onActivityResult reloads the badge when a result with this
     * code comes back.
     */
    protected static final int REQUEST_CODE_MSG_BOX = 1;
    private LinearLayout locationLlayout;

    private ImageView localBannerImg;
    private TextView localBannerTxt;
    private FrameLayout localBannerFlayout;
    private LinearLayout localLiveLlayout; //本地直播
    private ImageView liveImg;
    private TextView liveTitileTxt;
    private TextView liveDetialTxt;
    private TextView liveOpenTimeTxt;
    private TextView liveStudentNumerTxt;
    private LinearLayout localCourseLlayout; //本地课程列表
    private ListView localCourseList;
    private LocalCourseAdapter localAdapter;
    private FrameLayout localEduSchemeflayout;
    private String locaion ="";
    private LocalCourseResponBo localData;
    private ArrayList<GetCourseCategory.ChildGroup> categoryList;
    private GetCourseCategory.ChildGroup courseCategory;

    /**
     * Preference key for the time the message box was last opened, stored as milliseconds in a
     * string.
     */
    private static final String MESSAGE_TIME = "message_time";

    public static FirstFragment newInstance() {
        FirstFragment firstFragment = new FirstFragment();
        return firstFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registered on the bus when the view is created and unregistered in onDestroyView, so
        // each view creation registers exactly once.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.refresh_view);
        msgBoxBtn = findViewById(R.id.btn_msg_box);
        locationLlayout = (LinearLayout) findViewById(R.id.llayout_location);
        seachViewLlayout = (LinearLayout) findViewById(R.id.llayout_seach_view);
        msgCountTxt = (TextView) findViewById(R.id.txt_msg_count);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    @Override
    protected void initListener() {
        msgBoxBtn.setOnClickListener(this);
        locationLlayout.setOnClickListener(this);
        seachViewLlayout.setOnClickListener(this);
    }

    /**
     * Set once the first visible load has run; it is never reset.
     */
    private boolean hasInit = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.llayout_location:
                Intent intent = new Intent(mContext, SelectLocationActivity.class);
                // The select_type extra is added only when a location has already been chosen. An
                // empty location opens the picker without it.
                if (!locaion.equals("")) {
                    intent.putExtra("select_type", 1);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;

            case R.id.flayout_local_edu_scheme:
                // Only the first online entry is used, and only when its params are non-empty.
                if (localData != null && localData.getData().getOnline() != null && localData.getData().getOnline().size() > 0) {
                    if (!TextUtils.isEmpty(localData.getData().getOnline().get(0).getParams())) {
                        Intent intent1 = ViewWebPage.actionView(mContext, "", localData.getData().getOnline().get(0).getParams());
                        startActivity(intent1);
                    }
                }
                break;

            case R.id.flayout_local_banner:
                // Only the first banner is used. "webview" opens params as a page. "course" treats
                // params as a numeric course id, and parseInt throws if it is not one. Any other
                // action does nothing.
                if (localData != null && localData.getData().getBanner().size() > 0) {
                    LocalCourseResponBo.LocalBanner banner = localData.getData().getBanner().get(0);
                    if (banner.getAction().equals("webview")) {
                        Intent intent1 = ViewWebPage.actionView(mContext, "", banner.getParams());
                        startActivity(intent1);
                    } else if (banner.getAction().equals("course")) {
                        Intent intent1 = new Intent(mContext, CourseDetailActivity.class);
                        intent1.putExtra("course_id", Integer.parseInt(banner.getParams()));
                        mContext.startActivity(intent1);
                    }
                }
                break;
            case R.id.llayout_local_live:
                // Only the first live entry is used. An empty course id opens its URL; otherwise
                // the id must be numeric.
                if (localData != null && localData.getData().getLive().size() > 0) {
                    LocalCourseResponBo.LocalLive live = localData.getData().getLive().get(0);
                    if (TextUtils.isEmpty(live.getCourseId())) {
                        Intent intent1 = ViewWebPage.actionView(mContext, "", live.getUrl());
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(mContext, CourseDetailActivity.class);
                        intent1.putExtra("course_id", Integer.parseInt(live.getCourseId()));
                        mContext.startActivity(intent1);
                    }
                }
                break;
            case R.id.llayout_seach_view:
                Intent i = new Intent(mContext, CourseSearchActivity.class);
                startActivity(i);
                break;
            case R.id.btn_msg_box:
                // Guests are sent to login, and the open time is saved only for signed-in users.
                if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                    LPRouter.go(mContext, "login");
                } else {
                    // The time the message box was opened is saved as a millisecond count in
                    // string form. getNewsMessageNum sends it as the start time, so the badge
                    // counts only messages newer than that moment.
                    SharedPreferencesUtil.putString(mContext, MESSAGE_TIME, System.currentTimeMillis() + "");
                    Intent intent1 = new Intent(getActivity(), MessageActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_MSG_BOX);
                }
                break;
            default:
                break;

        }
    }


    @Override
    protected void initUI() {
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                loadingView.startLoading();
                onRefresh();
            }
        });
        loadingView.startLoading();
        adapter = new HomeCourseAdapter(getContext());
        //农广头条
        agriHeadFragment = AgricultureHeadlineFragment.newInstance();
        //初始化头部控件
        initHeadView();

        // This must run after initHeadView, which creates recyclerView.
        recyclerView.setAdapter(mAdapter = new HomeAdapter());
        mAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes categoryList, which is the same list given to mAdapter in
                // getLearningCategory.
                ChildGroup child = categoryList.get(position);
                handleCourseCategoryClicke(child);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The data loads only the first time the fragment becomes visible; hasInit stops it from
        // loading again on later visibility changes. After that, reloads come only from
        // pull-to-refresh or the error-layout retry.
        if (!hasInit && getUserVisibleHint()) {
            lazyLoad();
            hasInit = true;
        }
    }

    private void lazyLoad() {
        getData();
    }

    private void initHeadView() {
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.first_head_view, null);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(layoutParams);
        recyclerView = (RecyclerView) headerLayout.findViewById(R.id.id_recyclerview);

        // Three columns, matching the three entries from configLearningCategory, so they fill one
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // 设置item间距
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.recyclerView_TopSpace);
        recyclerView.addItemDecoration(new RecyclerViewTopSpaceItemDecoration(spacingInPixels));

        recyclerView.offsetTopAndBottom(0);
        // 消除头尾滑动多余的阴影
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        carouselFigureView = (CarouselFigureView) headerLayout.findViewById(R.id.view_banner);
        carouselFigureView.setViewPagerOnTouchListener(this);
        // The header is added as not selectable and before setAdapter. On older platform versions,
        // adding a header after the adapter is set throws.
        listView.getRefreshableView().addHeaderView(headerLayout, null, false);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);

        getActivity().getSupportFragmentManager().beginTransaction();
        // This puts the headline fragment into the container inside the header.
        // commitAllowingStateLoss avoids an exception if the state has already been saved.
        FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
        transaction1.replace(R.id.llayout_argiculture_headline, agriHeadFragment);
        transaction1.commitAllowingStateLoss();

        // 本地
        initLocalView(headerLayout);
    }

    private void initLocalView(LinearLayout headerLayout) {
        localBannerImg = (ImageView) headerLayout.findViewById(R.id.img_local_banner);
        localBannerTxt = (TextView) headerLayout.findViewById(R.id.txt_local_banner);
        localBannerFlayout = (FrameLayout) headerLayout.findViewById(R.id.flayout_local_banner);
        localBannerFlayout.setOnClickListener(this);

        localLiveLlayout = (LinearLayout) headerLayout.findViewById(R.id.llayout_local_live);
        liveImg = (ImageView) headerLayout.findViewById(R.id.img_live);
        liveTitileTxt = (TextView) headerLayout.findViewById(R.id.txt_live_titile);
        liveDetialTxt = (TextView) headerLayout.findViewById(R.id.txt_live_detial);
        liveOpenTimeTxt = (TextView) headerLayout.findViewById(R.id.txt_live_open_time);
        liveStudentNumerTxt = (TextView) headerLayout.findViewById(R.id.txt_live_student_numer);

        localLiveLlayout.setOnClickListener(this);
        localCourseLlayout = (LinearLayout) headerLayout.findViewById(R.id.llayout_local_course);
        localCourseList = (ListView) headerLayout.findViewById(R.id.list_local_course);
        localAdapter = new LocalCourseAdapter(mContext);
        localCourseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click reads from localData, not from the adapter, so the position must index
                // the same course list that the adapter shows.
                if (localData != null && localData.getData().getCourse().size() > 0) {
                    LocalCourse course = localData.getData().getCourse().get(position);
                    if (TextUtils.isEmpty(course.getCourseId())) {
                        Intent intent = ViewWebPage.actionView(mContext, "", course.getUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CourseDetailActivity.class);
                        intent.putExtra("course_id", Integer.parseInt(course.getCourseId()));
                        mContext.startActivity(intent);
                    }
                }
            }
        });


        localEduSchemeflayout = (FrameLayout) headerLayout.findViewById(R.id.flayout_local_edu_scheme);
        localEduSchemeflayout.setOnClickListener(this);
    }

    /**
     * The four requests run independently, and their replies can arrive in any order.
     * getLearningCategory builds its list locally and does not wait on the network.
     */
    private void getData() {
        getBannerData();
        getLearningCategory();
        getCourse();
        getNewsMessageNum();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The headline scroll starts and stops with the fragment's resume and pause, so it does
        // not run while the fragment is in the background.
        if (agriHeadFragment != null) {
            agriHeadFragment.startScroll();
        }
        UserBehaviorLogTool.getDefault().onFragmentResume(getContext(), this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (agriHeadFragment != null) {
            agriHeadFragment.stopStartScroll();
        }
        UserBehaviorLogTool.getDefault().onPause(getContext());
    }

    /**
     * While the carousel is being dragged, the refresh list is disabled so that a horizontal swipe
     * is not taken as a pull-to-refresh. UP and CANCEL turn it back on. Returning false lets the
     * pager still handle the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listView.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                listView.setEnabled(false);
                break;
        }
        return false;
    }

    /**
     * The first non-empty banner list creates the adapter and starts the carousel. Later calls
     * reuse that adapter and only swap in the data. An empty first response leaves the carousel
     * without an adapter. The list must not be null, because its size is read.
     */
    private void initCarouselLayout(List<GetBannerResponseEntity.BannerBean> responseEntity) {
        if (carouseFigureAdapter != null) {
            carouseFigureAdapter.setResponseEntity(responseEntity);
            carouselFigureView.initIndicatorView();
            if (carouselFigureView.getAdapter() == null) {
                carouselFigureView.setAdapter(carouseFigureAdapter);
            }
            carouselFigureView.setFirst();
        } else if (responseEntity.size() > 0) {
            carouselFigureView.clear();
            carouselFigureView.isShowIndicator(true);
            carouselFigureView.start();
            carouseFigureAdapter = new HomeBannerAdapter(mContext, responseEntity);
            if (carouselFigureView.getAdapter() == null) {
                carouselFigureView.setAdapter(carouseFigureAdapter);
            }
            carouselFigureView.setFirst();
        }
    }

    @Override
    public void onRefresh() {
        getData();
        // agriHeadFragment is created in initUI, so a refresh must not come before initUI has run.
        agriHeadFragment.refreshData();
    }

    @Override
    public void onFling(float y, Boolean isTop) {
        // Type 1 marks a fling, 0 a stop and 2 a scroll. Listeners on the bus tell the events
        // apart by this number.
        EventBus.getDefault().post(new NewsIndexScrollEventBus(1, y, isTop));
    }

    @Override
    public void onStop(Boolean isTop) {
        EventBus.getDefault().post(new NewsIndexScrollEventBus(0, 0, isTop));
        isFirst = true;
    }

    /**
     * The first scroll callback after each stop is dropped; onStop sets isFirst again. Only the
     * second and later callbacks post event type 2.
     */
    @Override
    public void onScroll(float y, Boolean isTop) {
        if (isFirst) {
            isFirst = false;
        } else {
            EventBus.getDefault().post(new NewsIndexScrollEventBus(2, y, isTop));
        }
    }

    /**
     * "getNewMsg" reloads the unread badge, and "notify" opens the announcement page with the
     * event's URL and content. Any other text is ignored.
     */
    public void onEvent(GetNewMsgEventBus newMsg) {
        if (newMsg.getmMsg().equals("getNewMsg")) {
            getNewsMessageNum();
        } else if (newMsg.getmMsg().equals("notify")) {
            HomeAnnouncementActivity.startActivity(mContext, new AnnouncementViewModel("webview", newMsg.getmUrl(), newMsg.getmContent()));
        }
    }

    public void getBannerData() {
        ServerUris.getBanner(mContext, RequestWithLocationInfoModel.getCourseBannerRequestObject(), new HttpResponse2(GetBannerResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof GetBannerResponseEntity) {
                    if (((GetBannerResponseEntity) bean).getCode() == 0) {
                        initCarouselLayout(((GetBannerResponseEntity) bean).getData());
                    } else {
                        ToastUtil.show(getContext(), "getBannerData" + ((GetBannerResponseEntity) bean).getMessage());
                    }
                }
                // Only the banner request drives the loading view. A reply from the server clears
                // it with 0 even when the code is non-zero; a network failure shows the error
                // layout with 1, and tapping that layout reloads everything.
                loadingView.finishLoading(0);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.debug(mContext, "getBannerData" + errorMsg);
                loadingView.finishLoading(1);
            }
        });

    }

    public void getCourse() {
        ServerUris.getCourseCategory(mContext, null, new HttpResponse2(GetCourseCategory.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof GetCourseCategory) {
                    GetCourseCategory resObject = (GetCourseCategory) bean;
                    if (resObject.getCode() == 0) {
                        // Only the first top-level category is used. The recommendation request is
                        // sent only after that category arrives, because its children are the
                        // buckets the courses are sorted into.
                        if (resObject.getData() != null
                                && resObject.getData().getData() != null
                                && resObject.getData().getData().size() != 0) {
                            courseCategory = resObject.getData().getData().get(0);
                            ServerUris.getCourseRecommend(mContext, RequestWithLocationInfoModel.getCourseRequestObject(), new HttpResponse2(GetRecommendCourse.class) {
                                @Override
                                public void onSuccess(Object bean) {
                                    if (bean instanceof GetRecommendCourse) {
                                        GetRecommendCourse recommendCourse = (GetRecommendCourse) bean;

                                        if (recommendCourse.getCode() == 0) {
                                            if (recommendCourse != null && recommendCourse.getData() != null) {
                                                if (courseCategory != null && courseCategory.getChilds() != null) {
                                                    // Each child's course list is rebuilt from empty, so
                                                    // a refresh never piles courses onto earlier
                                                    // results. A course is added under a child only when
                                                    // the child id equals the course's categoryId;
                                                    // courses whose category matches no child are left
                                                    // out.
                                                    for (ChildGroup child : courseCategory.getChilds()) {
                                                        child.setCourses(new ArrayList<>());
                                                        for (RecommendCourse course : recommendCourse.getData().getData()) {
                                                            if (child.getId().equals(course.getCategoryId())) {
                                                                child.getCourses().add(course);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // The list adapter is updated only when there is at least
                                        // one child, so an empty result keeps the rows already on
                                        // screen.
                                        if (courseCategory != null && ListUtil.arrayHasElement(courseCategory.getChilds())) {
                                            adapter.setCourseCategory(courseCategory);
                                            adapter.notifyDataSetChanged();
                                        }
                                        // Pull-to-refresh ends here and in the failure branch
                                        // below.
                                        listView.onRefreshComplete();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String errorMsg) {
                                    ToastUtil.debug(mContext, "getCourseRecommend" + errorMsg);
                                    listView.onRefreshComplete();
                                }
                            });
                        } else {
                            listView.onRefreshComplete();
                        }
                    } else {
                        ToastUtil.show(mContext, "getCourseRecommend" + ((GetCourseCategory) bean).getMessage());
                        listView.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.debug(mContext, "getCourseRecommend" + errorMsg);
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * The badge shows how many entries are on page 1 with a page size of 20, so it never shows
     * more than 20. A failed request leaves the badge as it was.
     */
    private void getNewsMessageNum() {
        MessageListRequestEntity entity = new MessageListRequestEntity();
        entity.setUserId(MyApplication.getInstance().getNGUserId());
        entity.setAppCode("ASK");
        entity.setPageNum(1);
        entity.setPageSize(20);
        // When no time has been saved yet, no start time is sent. The stored string must parse as
        // a long, or Long.valueOf throws. The format uses the device's default time zone.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString(mContext, MESSAGE_TIME, ""))) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(new Date(Long.valueOf(SharedPreferencesUtil.getString(mContext, MESSAGE_TIME, ""))));
            entity.setStartTime(date);
        }
        mDataInterface.userMessageList(mContext, entity, new HttpResponse2(UserMessageListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof UserMessageListResponseEntity) {
                    UserMessageListResponseEntity responseEntity = (UserMessageListResponseEntity) bean;
                    if (responseEntity.getContent() != null && responseEntity.getContent().size() > 0) {
                        msgCountTxt.setVisibility(View.VISIBLE);
                        msgCountTxt.setText(responseEntity.getContent().size() + "");
                    } else {
                        msgCountTxt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The badge is reloaded only when the message box returns RESULT_OK with data. Every other
        // result goes to the superclass.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_MSG_BOX:
                    getNewsMessageNum();
                    break;
                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 学习分类
     */
    private void getLearningCategory() {
        // Before initUI has created the adapter, this does nothing, and categoryList stays unset.
        if (mAdapter != null) {
            categoryList = configLearningCategory();
            mAdapter.setMlist(categoryList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The description field holds the name of the target screen, and handleCourseCategoryClicke
     * switches on it. The order of the adds sets the order of the grid cells.
     */
    private ArrayList<ChildGroup> configLearningCategory() {
        ArrayList<ChildGroup> categorys = new ArrayList<>();
        GetCourseCategory baseCategory = new GetCourseCategory();
        ChildGroup category1 = baseCategory.new ChildGroup();
        category1.setName("在线培训");
        category1.setIconResID(R.drawable.icon_group_class);
        category1.setDescription("OnLineClassActivity");
        categorys.add(category1);

        ChildGroup category2 = baseCategory.new ChildGroup();
        category2.setName("在线学习");
        category2.setIconResID(R.drawable.icon_group_online);
        category2.setDescription("CourseCategorySelectActivity");
        categorys.add(category2);

        ChildGroup category3 = baseCategory.new ChildGroup();
        category3.setName("直播讲堂");
        category3.setIconResID(R.drawable.icon_group_live);
        category3.setDescription("LiveClassActivity");
        categorys.add(category3);

        return categorys;
    }

    /**
     * A description starting with "http" opens a web page. A passport is attached to it except for
     * the two pages named below, and the toolbar and title are always shown. Any other description
     * is matched against screen names. My class and class evaluation need a signed-in user, so
     * guests are routed to login. A name that matches nothing does nothing.
     */
    private void handleCourseCategoryClicke(ChildGroup group) {
        if (group != null) {
            if (group.getDescription().startsWith("http")) {
                Intent intent = ViewWebPage.actionView(mContext, group.getName(), group.getDescription());
                if (!group.getName().equals("科普之窗") && !group.getName().equals("农广在线")) {
                    intent = ViewWebPage.getPassport(intent);
                }
                intent = ViewWebPage.showToolbar(ViewWebPage.showTitle(intent));
                startActivity(intent);
            } else {
                if (group.getDescription().equals("MyClassActivity")) {
                    if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                        startActivity(new Intent(mContext, MyClassActivity.class));
                    } else {
                        LPRouter.go(mContext, "login");
                    }
                } else if (group.getDescription().equals("CourseCategorySelectActivity")) {
                    startActivity(new Intent(mContext, CourseCategorySelectActivity.class));
                } else if (group.getDescription().equals("LiveClassActivity")) {
                    startActivity(new Intent(mContext, LiveClassActivity.class));
                } else if (group.getDescription().equals("ClassEvaluationActivity")) {
                    if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                        startActivity(new Intent(mContext, ClassEvaluationActivity.class));
                    } else {
                        LPRouter.go(mContext, "login");
                    }
                } else if (group.getDescription().equals("OnLineClassActivity")) {
                    startActivity(new Intent(mContext, OnLineClassActivity.class));
                }
            }
        }
    }

    /**
     * Grid of the fixed learning categories shown in the header.
     */
    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
        private List mlist;

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv;
            FrameLayout fLayout;
            TextView detailTv;

            public MyViewHolder(View view) {
                super(view);
                tv = (TextView) view.findViewById(R.id.img_txt);
                fLayout = (FrameLayout) view.findViewById(R.id.back_img);
                detailTv = (TextView) view.findViewById(R.id.detial_txt);
            }
        }

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.category_item, parent, false));
            return holder;
        }

        public void setMlist(List mlist) {
            this.mlist = mlist;
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Returning here leaves the placeholder cell empty when there is no data yet, which is
            // the case getItemCount counts as 1.
            if (mlist == null || mlist.size() == 0) {
                return;
            }
            ChildGroup child = (ChildGroup) mlist.get(position);
            holder.tv.setText("");
            holder.detailTv.setText(child.getName());
            holder.fLayout.setBackgroundResource(child.getIconResID());
            //如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the item is clicked, not when it is bound, so
                        // it matches the current layout after any rebind.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With no list set this reports one item, and onBindViewHolder returns early, so the
            // grid shows one blank cell instead of collapsing.
            return mlist != null ? mlist.size() : 1;
        }
    }

    /**
     * Grid of recommended courses within one child category. Each course must have a non-null
     * middle picture, because the URL is trimmed.
     */
    class FirstAdapter extends RecyclerView.Adapter<FirstAdapter.FirstViewHolder> {
        private List mlist;

        class FirstViewHolder extends RecyclerView.ViewHolder {
            ImageView imgView;
            TextView detailTv;

            public FirstViewHolder(View view) {
                super(view);
                imgView = (ImageView) view.findViewById(R.id.course_img);
                detailTv = (TextView) view.findViewById(R.id.course_name_txt);
            }
        }

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        @Override
        public FirstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FirstViewHolder holder = new FirstViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.first_course_item, parent, false));
            return holder;
        }

        public void setMlist(List mlist) {
            this.mlist = mlist;
        }


        @Override
        public void onBindViewHolder(final FirstViewHolder holder, int position) {
            RecommendCourse course = ((RecommendCourse) mlist.get(position));
            ImageLoader.getInstance().displayImage(course.getMiddlePicture().trim(), holder.imgView);
            holder.detailTv.setText(course.getTitle());
            //如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mlist != null ? mlist.size() : 0;
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * One row per child category. Each row has a title that opens search for that category and a
     * two-column grid of its courses.
     */
    public class HomeCourseAdapter extends BaseAdapter {
        private List mList;
        private Context mContext;
        private LayoutInflater mInflater;
        GetCourseCategory.ChildGroup courseCategory;

        public void setCourseCategory(ChildGroup courseCategory) {
            this.courseCategory = courseCategory;
        }

        public HomeCourseAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public View getMyView(final int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.recommod_course_item, parent, false);
                holder = new ItemViewHolder();

                holder.categoryLlayout = (RelativeLayout) convertView.findViewById(R.id.category_llayout);
                holder.categoryTxt = (TextView) convertView.findViewById(R.id.category_txt);
                holder.courseRcyv = (RecyclerView) convertView.findViewById(R.id.course_rcyv);

                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            // Each call builds a new inner adapter. The click handler keeps this row's position,
            // and positionX then indexes that child category's own course list.
            FirstAdapter adapter = new FirstAdapter();
            holder.courseRcyv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            adapter.setOnItemClickLitener(new OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int positionX) {
                    // Two indexes are needed: position picks the child category (the outer row)
                    // and positionX picks the course within it. An empty id opens the search URL
                    // in a web page instead of the detail screen.
                    RecommendCourse course = courseCategory.getChilds().get(position).getCourses().get(positionX);
                    if (TextUtils.isEmpty(course.getId())) {
                        Intent intent = ViewWebPage.actionView(getContext().getApplicationContext(), "", course.getSearchUrl());
                        startActivity(intent);
                    } else {
                        Intent i = new Intent(mContext, CourseDetailActivity.class);
                        // The id must be numeric, or parseInt throws NumberFormatException.
                        i.putExtra("course_id", Integer.parseInt(course.getId()));
                        mContext.startActivity(i);
                    }
                }
            });
            // The child's course list is filled in by getCourse before the adapter is given the
            // category, so the list is never null here.
            adapter.setMlist(courseCategory.getChilds().get(position).getCourses());
            adapter.notifyDataSetChanged();
            holder.courseRcyv.setAdapter(adapter);

            holder.categoryLlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(HomeCourseAdapter.this.mContext, CourseSearchActivity.class);
                    i.putExtra("categoryId", courseCategory.getChilds().get(position).getId());
                    startActivity(i);
                }
            });

            holder.categoryTxt.setText(courseCategory.getChilds().get(position).getName());
            return convertView;
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            // Ids repeat every six rows; for example, rows 2 and 8 both return 2.
            return position % 6;
        }

        public int getCount() {
            // Once a category is set, its child list must not be null. getCourse only hands over a
            // category whose child list has elements.
            return courseCategory != null ? courseCategory.getChilds().size() : 0;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            return getMyView(position, convertView, parent);
        }
    }


    /**
     * List of local courses. Clicks are handled by the listener in initLocalView, which reads
     * localData directly.
     */
    public class LocalCourseAdapter extends BaseAdapter {
        private ArrayList<LocalCourseResponBo.LocalCourse> mlist;
        private Context mContext;

        public LocalCourseAdapter(Context context) {
            this.mContext = context;
        }

        public void setMlist(ArrayList<LocalCourseResponBo.LocalCourse> mlist) {
            this.mlist = mlist;
        }

        public int getCount() {
            return mlist == null ? 0 : mlist.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            LocalCourseViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_list_local_course, null);
                holder = new LocalCourseViewHolder();

                holder.courseImg = (ImageView) convertView.findViewById(R.id.img_course);
                holder.courseTitleTxt = (TextView) convertView.findViewById(R.id.txt_course_title);
                holder.courseMemberTxt = (TextView) convertView.findViewById(R.id.txt_course_member);
                convertView.setTag(holder);
            } else {
                holder = (LocalCourseViewHolder) convertView.getTag();
            }

            // getCount returns 0 while mlist is null, so get is reached only with a list set.
            LocalCourse course = mlist.get(position);
            ImageLoader.getInstance().displayImage(course.getPicture(), holder.courseImg);
            // The student count is followed by a label; for example, 35 shows as "35人学习".
            holder.courseMemberTxt.setText(course.getStudentNum() + "人学习");
            holder.courseTitleTxt.setText(course.getTitle());
            return convertView;
        }

        public final class LocalCourseViewHolder {
            public ImageView courseImg;
            public TextView courseTitleTxt;
            public TextView courseMemberTxt;
        }

    }


    /**
     * Views of one recommended-course row, kept in the row's tag so a recycled view skips
     * findViewById.
     */
    public class ItemViewHolder {
        RecyclerView courseRcyv;
        RelativeLayout categoryLlayout;
        TextView categoryTxt;
    }
}
