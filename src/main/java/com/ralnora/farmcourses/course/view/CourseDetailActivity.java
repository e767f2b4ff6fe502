/*
 * Shows one course: it loads the course's details by the id in the intent, fills three tab pages
 * (intro, evaluation, chapters) and sets up the media area for the first playable lesson.
 * setPlayType is the path every lesson choice goes through, both from the first load and from
 * lesson-change events. For a video it loads the player, for images it loads a slide carousel, and
 * for a live lesson it starts a one-second ticker that drives setLiveStatus. A single course
 * button changes its meaning with the tab, the lesson type, the user role and the clock, and
 * onClick reads the same flags and lesson times to join, reserve, cancel a reservation or enter a
 * live room. Users with role 3 get a one-minute trial of videos, enforced by a watch timer started
 * when the player is prepared. The timers post to main-thread handlers, and both timers are
 * cancelled in onDestroy.
 */
package com.ralnora.farmcourses.course.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.adapter.PPTAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;
import com.ralnora.farmcourses.course.model.CourseDetailRequestBo;
import com.ralnora.farmcourses.course.model.CourseDetailResponseBo;
import com.ralnora.farmcourses.course.model.CourseLession;
import com.ralnora.farmcourses.course.model.CourseReservedRequestBo;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.event.ChangeLessionEventBus;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.event.GetCointEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRequestBo;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRespBo;
import com.ralnora.farmcourses.trainingclass.model.JoinCourseRequestBo;
import com.ralnora.farmcourses.trainingclass.model.LessionFileRequstBo;
import com.ralnora.farmcourses.trainingclass.model.LessionFileRespBo;
import com.ralnora.farmcourses.trainingclass.view.StudentInteractionActivity;
import com.ralnora.farmcourses.trainingclass.view.TeacherInteractionActivity;
import com.ralnora.farmcourses.util.EMClientUtil;
import com.ralnora.farmcourses.util.NetwokUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.AlertDialog;
import com.ralnora.farmcourses.widget.IAlertDialog;
import com.ralnora.farmcourses.widget.JCCustomerVideoPlayer;
import com.ralnora.farmcourses.widget.ListViewContentHeight;
import com.ralnora.farmcourses.widget.NJBLoadMoreListView;
import com.ralnora.farmcourses.widget.PageViewContentHeight;
import com.ralnora.farmcourses.widget.carousefigure.CarouselFigureView;
import com.normetix.apt.LPRouter;
import com.normetix.business.statistical.tool.AppTimeRecodUtil;
import com.normetix.common.UserBehaviorLogTool;
import com.ypy.eventbus.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity implements JCCustomerVideoPlayer.CustomerPlayerListener {
    /**
     * Pager of the three tab pages. addScrollListener installs its touch callback, which feeds
     * vertical drags to a gesture detector.
     */
    public PageViewContentHeight viewPage;
    public TabLayout tabLayout;
    private FragmentAdapter fragmentAdapter;
    private final String[] title = {"简介", "评价", "章节"};
    private CourseInfoFragment courseInfoFragment;
    private CourseChapterFragment courseChapterFragment;
    private CourseEvaluationFragment courseEvaluationFragment;
    private ImageButton favoriteBtn;
    private CarouselFigureView pptFigureView;
    private PPTAdapter pptAdapter;
    private RelativeLayout media_rlayout;
    /**
     * Height the media area returns to in showCourseInfo. It starts as the layout-param height
     * read in findView and is replaced by the measured height each time hideCourseInfo collapses
     * the area.
     */
    private int mediaLayoutHeight;
     private int actionBarHeight = 0;
    private LoadingView loadingView;
    /**
     * Read from the course_id intent extra, and 0 when the extra is absent. It is sent with every
     * detail, favorite, reservation and join request.
     */
    private int courseID;
    private Button btn_course;
    private IAlertDialog mDialog;
    private FrameLayout flayout_video;
    private JCCustomerVideoPlayer jcVideoPlayerStandard;
    /**
     * Set once the one-minute trial has ended. From then on, onPrepared and continuePlay stop
     * playback right away for role 3.
     */
    private boolean isWatchFree = false;
    /**
     * Set by setLiveStatus when an ended live lesson has no replay URL, so onError shows the
     * missing-recording message instead of the network one.
     */
    private boolean isNoVideo = false;
    /**
     * Visibility the course button had when the evaluation tab opened. 0 equals View.VISIBLE, so
     * any other saved value hides the button again when the user leaves that tab.
     */
    private int isBtnHide = 0;
    private TextView txt_left_time;
    private TextView txt_course_price_info;
    /**
     * Index of the selected tab. On tab 1, the evaluation tab, the course button opens the
     * evaluation screen and setLiveStatus leaves the button untouched.
     */
    private int fragmentIndex = 0;
    /**
     * True for a live lesson when the user role is 3. onClick then joins the course instead of
     * opening the student live room.
     */
    private boolean isJoinLive;
    /**
     * Lesson shown in the media area, set only by setPlayType. It stays null until the first
     * lesson is chosen, which is why onResume checks it before logging time.
     */
    private CourseLession currentLession;
    /**
     * True only while a video lesson is shown to role 3. onClick then goes straight to joinCourse.
     */
    private boolean isJoinCourse;
    /**
     * Button text saved when the evaluation tab opens and restored when another tab is selected.
     */
    private String btnOriginTxt;
    /**
     * Null until the first successful detail response, and the favorite button ignores clicks
     * until then.
     */
    private CourseDetailResponseBo.CourseDetailData courseInfo;
    private CourseDetailExtensionResponseBo.CourseDetailExtensionBo courseExtensionInfo;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        // Registered first so the onEvent methods can receive lesson-change and reload events; it
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_course_detail);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        tabLayout = (TabLayout) findViewById(R.id.course_tab_layout);
        viewPage = (PageViewContentHeight) findViewById(R.id.view_pager);
        jcVideoPlayerStandard = (JCCustomerVideoPlayer) findViewById(R.id.custom_videoplayer_standard);
        // The activity receives the player's prepared, error and continue callbacks, and these
        // drive the trial limit.
        jcVideoPlayerStandard.setPlayerStatusListener(this);
        favoriteBtn = (ImageButton) findViewById(R.id.favorite);
        pptFigureView = (CarouselFigureView) findViewById(R.id.view_ppt);
        media_rlayout = (RelativeLayout) findViewById(R.id.rlayout_media);
        // Initial restore height for showCourseInfo, taken from the layout params before anything
        // is measured.
        mediaLayoutHeight = media_rlayout.getLayoutParams().height;
        FrameLayout actionBar = (FrameLayout) findViewById(R.id.action_bar_course);
        actionBarHeight =actionBar.getLayoutParams().height;
        btn_course = (Button) findViewById(R.id.btn_course);
        txt_course_price_info = (TextView) findViewById(R.id.txt_course_price_info);
        // The activity itself handles this button, in onClick.
        btn_course.setOnClickListener(this);
        flayout_video = (FrameLayout) findViewById(R.id.flayout_video);
        txt_left_time = (TextView) findViewById(R.id.txt_left_time);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing through onBackPressed gives the video player the first chance to consume
                // the press.
                onBackPressed();
            }
        });
        favoriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login. A signed-in user's tap acts only once courseInfo has
                // loaded.
                if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                    LPRouter.go(CourseDetailActivity.this, "login");
                } else {
                    if (courseInfo != null) {
                        CourseDetailRequestBo requestBo = new CourseDetailRequestBo();
                        requestBo.setUserId(MyApplication.getInstance().getNGUserId());
                        requestBo.setCourseId(courseID);
                        // The toggle follows the locally cached flag: it adds when the course is
                        // not favorited and deletes when it is. The icon and flag change only when
                        // the server answers code 0, so a failed call leaves both as they were.
                        if (!courseInfo.isUserFavorited()) {
                            mDataInterface.addCourseCollection(context, requestBo, new HttpResponse2(BaseResponBo
                                    .class) {
                                @Override
                                public void onSuccess(Object bean) {
                                    BaseResponBo responBo = (BaseResponBo) bean;
                                    if (responBo.getCode() == 0) {
                                        favoriteBtn.setImageResource(R.drawable.favorited);
                                        courseInfo.setUserFavorited(true);
                                    } else {
                                        ToastUtil.show(context, "操作失败");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String errorMsg) {
                                    ToastUtil.show(context, "操作失败");
                                }
                            });
                        } else {
                            mDataInterface.deleteCourseCollection(context, requestBo, new HttpResponse2(BaseResponBo
                                    .class) {
                                @Override
                                public void onSuccess(Object bean) {
                                    BaseResponBo responBo = (BaseResponBo) bean;
                                    if (responBo.getCode() == 0) {
                                        favoriteBtn.setImageResource(R.drawable.favorite);
                                        courseInfo.setUserFavorited(false);
                                    } else {
                                        ToastUtil.show(context, "操作失败");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String errorMsg) {
                                    ToastUtil.show(context, "操作失败");
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initUI() {
        // A missing extra gives 0, which is still used as the course id.
        courseID = getIntent().getIntExtra("course_id", 0);
        courseInfoFragment = CourseInfoFragment.newInstance();
        courseChapterFragment = CourseChapterFragment.newInstance();
        courseEvaluationFragment = CourseEvaluationFragment.newInstance();
        // Only the evaluation page gets the id up front. The other two pages receive the whole
        // response in getData.
        courseEvaluationFragment.setCourseID(courseID);
        int statusBarHeight = 0;
        View statusView = findViewById(R.id.status_view);
        // The placeholder view is sized to the status bar only on KitKat and later. Below that, or
        // when the height reads 0, it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        // Tapping the error layout retries the whole load.
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                getData();
            }
        });
        // asked once the pager has laid out its tab pages, whose views the answer fills
        viewPage.post(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
        // A limit of 4 is above the three pages, so no page is destroyed while off screen, and
        // each keeps the data getData pushed into it.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fragmentIndex = position;
                // Entering the evaluation tab saves the button's text and visibility and reuses
                // the button as the evaluate action. Leaving the tab restores both. Until the
                // evaluation tab has been opened once, btnOriginTxt is null and the text is left
                // as it is.
                if (position == 1) {
                    //评价
                    btnOriginTxt = btn_course.getText().toString();
                    isBtnHide = btn_course.getVisibility();
                    btn_course.setVisibility(View.VISIBLE);
                    btn_course.setText("评价一下");
                } else {
                    if (!TextUtils.isEmpty(btnOriginTxt)) {
                        btn_course.setText(btnOriginTxt);
                    }
                    if (isBtnHide == 0) {
                        btn_course.setVisibility(View.VISIBLE);
                    } else {
                        btn_course.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPage.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPage);
        // Called after setupWithViewPager, which creates the three tab views this method resizes.
        setTabIndicator(0, 10, tabLayout);
        setTabIndicator(1, 10, tabLayout);
        setTabIndicator(2, 10, tabLayout);
        // Logs a course view with the course id as text.
        UserBehaviorLogTool.getDefault().postEvent(this, "course", "view", String.valueOf
                (courseID));
    }

    @Override
    protected boolean isTransparent() {
        return false;
    }

    /**
     * Gives one tab exactly a third of the screen width: the width is displayWidth / 3 minus both
     * side margins, and the margins add the space back. For example, with displayWidth 1080 and a
     * density where 10dp is 30px, the width is 360 - 60 = 300 and the margins are 30 + 30, so the
     * tab spans 360. The tab views are reached as children of the TabLayout's first child, and
     * their padding is cleared so the text centres in that width.
     */
    private void setTabIndicator(int position, int margin, TabLayout tabLayout) {
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(MyApplication.displayWidth / 3 - ValueUtil.dp2px(margin * 2, this), ViewGroup.LayoutParams.WRAP_CONTENT);
        tabLayoutParams.gravity = Gravity.CENTER;
        tabLayoutParams.leftMargin = ValueUtil.dp2px(margin, context);
        tabLayoutParams.rightMargin = ValueUtil.dp2px(margin, context);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position).setLayoutParams(tabLayoutParams);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position).setPadding(0, 0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // The player library's backPress is asked first, and the activity closes only when it
        // returns false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the lesson time recording that onPause ended. It is skipped until a lesson has
        // been chosen.
        if (currentLession != null) {
            AppTimeRecodUtil.getDefault().recordLessonStart(String.valueOf(courseID), currentLession.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released and time recording ends whenever the screen leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
        AppTimeRecodUtil.getDefault().recordLessonEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that no tick posts to the handlers after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (watchTimer != null) {
            watchTimer.cancel();
            watchTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the course in two chained requests: the detail first, then, only if its code is 0, the
     * extension, sent with the same request object. The loading view finishes with 0 only after
     * the extension succeeds, and with 1 on any failure or a nonzero detail code. Guests send no
     * user id. It is also called after joining, from the error layout and on the two reload
     * events.
     */
    private void getData() {
        loadingView.startLoading();
        final CourseDetailRequestBo requestBo = new CourseDetailRequestBo();

        if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            requestBo.setUserId(MyApplication.getInstance().getNGUserId());
        }
        requestBo.setCourseId(courseID);
        mDataInterface.getCourseDetail(context, requestBo, new HttpResponse2(CourseDetailResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                // Installed on every successful response, before the code is checked.
                addScrollListener();
                if (bean instanceof CourseDetailResponseBo) {
                    CourseDetailResponseBo data = (CourseDetailResponseBo) bean;
                    if (data.getCode() == 0) {
                        courseInfoFragment.setCourseDetail(data);
                        courseChapterFragment.setCourseDetail(data);
                        courseInfo = data.getData();

                        // Rebuilds the lesson list so that each lesson item is wrapped in its own
                        // father item, which holds a one-element list and copies the lesson's
                        // type. Items of any other item type are dropped. For example, [lesson A,
                        // item X, lesson B] becomes [father{A}, father{B}].
                        List<CourseLession> lessions = new ArrayList<>();
                        for (CourseLession lession : courseInfo.getLessons()) {
                            if (lession.getItemType().equals("lesson")) {
                                CourseLession fatherLession = new CourseLession();
                                fatherLession.setLessions(new ArrayList<CourseLession>());
                                fatherLession.setItemType("father");
                                fatherLession.setType(lession.getType());
                                fatherLession.getLessions().add(lession);
                                lessions.add(fatherLession);
                            }
                        }
                        // The list is refilled in place rather than replaced, so the list object
                        // inside courseInfo now holds the father items.
                        courseInfo.getLessons().clear();
                        courseInfo.getLessons().addAll(lessions);

                        if (data.getData().isUserFavorited()) {
                            favoriteBtn.setImageResource(R.drawable.favorited);
                        } else {
                            favoriteBtn.setImageResource(R.drawable.favorite);
                        }
                        // Chooses the first lesson to show. That is either the first lesson item
                        // of type video, image or live, or the first father with a non-empty child
                        // list, whose first child is used. The loop stops at the first match, so
                        // with [father{A}, father{B}] it picks A.
                        for (CourseLession lession : data.getData().getLessons()) {
                            if (lession.getItemType().equals("lesson")) {
                                if (lession.getType().equals("video") || lession.getType().equals("image") || lession
                                        .getType().equals("live")) {
                                    setPlayType(lession);
                                    break;
                                }
                            }else if(lession.getItemType().equals("father")){
                                if(lession.getLessions() != null && lession.getLessions().size() > 0) {
                                    setPlayType(lession.getLessions().get(0));
                                    break;
                                }
                            }
                        }
                        // Sent only after a good detail response, and the loading view stays up
                        // until it answers.
                        mDataInterface.getCourseDetailExtension(context, requestBo, new
                                HttpResponse2
                                (CourseDetailExtensionResponseBo.class) {
                            @Override
                            public void onSuccess(Object bean) {
                                if (bean instanceof CourseDetailExtensionResponseBo) {
                                    CourseDetailExtensionResponseBo data = (CourseDetailExtensionResponseBo) bean;
                                    courseExtensionInfo = data.getData();
                                    courseInfoFragment.setCourseDetailExtension(data);
                                    loadingView.finishLoading(0);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                loadingView.finishLoading(1);
                            }
                        });
                    } else {
                        ToastUtil.show(context, data.getMessage());
                        loadingView.finishLoading(1);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                loadingView.finishLoading(1);
            }
        });
    }

    /**
     * Shows slide images in the carousel. The first call with a non-empty list clears the view,
     * turns on the indicator, starts it and creates the adapter. Later calls reuse the adapter:
     * they swap its data, rebuild the indicator, attach the adapter if the view has none, rewind
     * to the first slide and restart. An empty list before any adapter exists changes nothing.
     */
    private void initCarouselLayout(List<LessionFileRespBo.UrlDataBo> responseEntity) {
        // 开始自动滚动
        if (pptAdapter != null) {
            pptAdapter.setResponseEntity(responseEntity);
            pptFigureView.initIndicatorView();
            if (pptFigureView.getAdapter() == null) {
                pptFigureView.setAdapter(pptAdapter);
            }
            pptFigureView.setFirst();
            pptFigureView.start();
        } else if (responseEntity.size() > 0) {
            pptFigureView.clear();
            pptFigureView.isShowIndicator(true);
            pptFigureView.start();
            pptAdapter = new PPTAdapter(context, responseEntity);
            pptFigureView.setAdapter(pptAdapter);
        }
    }

    /**
     * Switches the media area to one lesson and first resets what belonged to the previous one:
     * the live ticker stops, time recording is closed and reopened for the new lesson, the button
     * and price note are hidden, and both join flags are cleared. Then each type sets up its own
     * view: video loads the player, image fetches slide files and live starts a one-second ticker.
     * Any other type gets only the reset.
     */
    private void setPlayType(CourseLession lession) {
        this.currentLession = lession;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The previous lesson's record is closed before this lesson's record starts.
        if (AppTimeRecodUtil.getDefault().isRecordingLessonLog()) {
            AppTimeRecodUtil.getDefault().recordLessonEnd();
        }
        AppTimeRecodUtil.getDefault().recordLessonStart(String.valueOf(courseID), lession.getId());
        btn_course.setVisibility(View.GONE);
        txt_course_price_info.setVisibility(View.GONE);
        isJoinCourse = false;
        isJoinLive = false;
        if (lession.getType().equals("video")) {
            flayout_video.setVisibility(View.VISIBLE);
            pptFigureView.setVisibility(View.GONE);
            // The player gets the lesson URL, with the course's large picture as its thumbnail.
            jcVideoPlayerStandard.setUp(currentLession.getMediaUri(), 1, "");
            Glide.with(context).load(courseInfo.getCourse().getLargePicture()).into(jcVideoPlayerStandard
                    .thumbImageView);
            txt_left_time.setVisibility(View.GONE);
            // Role 3 sees a price note and the join button and loses the fullscreen button. Other
            // roles see neither the note nor the button. An empty price, or one that parses to 0
            // such as "0.00", picks the free-course text.
            if (courseInfo.getUserRole() == 3) {
                txt_course_price_info.setVisibility(View.VISIBLE);
                String price = courseInfo.getCourse().getPrice();
                if (TextUtils.isEmpty(price) || Float.parseFloat(price) == 0) {
                    txt_course_price_info.setText("此为免费课程，加入学习可帮我们为你推荐更合适的课程");
                } else {
                    txt_course_price_info.setText("此为收费课程，您可以试看一分钟或加入学习");
                }
                btn_course.setVisibility(View.VISIBLE);
                btn_course.setText("加入学习");
                isJoinCourse = true;
                jcVideoPlayerStandard.fullscreenButton.setVisibility(View.GONE);
            } else {
                txt_course_price_info.setVisibility(View.GONE);
                btn_course.setVisibility(View.GONE);
                jcVideoPlayerStandard.fullscreenButton.setVisibility(View.VISIBLE);
            }
            // Playback is prepared ahead only on Wi-Fi. On other networks the player waits for the
            // user to start it.
            if (NetwokUtil.isWifiConnected(context)) {
                jcVideoPlayerStandard.prepareVideo();
            }
        } else if (lession.getType().equals("image")) {
            flayout_video.setVisibility(View.GONE);
            pptFigureView.setVisibility(View.VISIBLE);
            JCVideoPlayer.releaseAllVideos();
            // Asks for the lesson's files of kind image_ppt. Only the resource list of the first
            // returned entry goes to the carousel, and a nonzero code or empty data leaves the
            // carousel as it was.
            LessionFileRequstBo requstBo = new LessionFileRequstBo(MyApplication.getInstance().getNGUserId() + "", "image_ppt", lession.getId(), courseID + "");
            mDataInterface.getLessionFile(context, requstBo, new HttpResponse2(LessionFileRespBo.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof LessionFileRespBo) {
                        LessionFileRespBo data = (LessionFileRespBo) bean;
                        if (data.getCode() == 0) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                initCarouselLayout(data.getData().get(0).getResource());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    ToastUtil.debug(context, errorMsg);
                }
            });

        } else if (lession.getType().equals("live")) {
            // Role 3 is flagged so that onClick joins the course rather than entering the live
            // room.
            if (courseInfo.getUserRole() == 3) {
                isJoinLive = true;
            } else {
                isJoinLive = false;
            }
            btn_course.setVisibility(View.VISIBLE);
            flayout_video.setVisibility(View.VISIBLE);
            pptFigureView.setVisibility(View.GONE);
            Glide.with(context).load(courseInfo.getCourse().getLargePicture()).into(jcVideoPlayerStandard
                    .thumbImageView);
            // timer is always null here, because it was cancelled and cleared at the top of this
            // method. A cancelled java.util.Timer cannot take new tasks, so a new one is made.
            if (timer == null) {
                timer = new Timer();
            }
            // A fresh task is built each time, since a TimerTask can be scheduled only once. It
            // first fires after 1000 ms and then every 1000 ms. It only posts a message, so
            // setLiveStatus runs on the handler's thread.
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            timer.schedule(task, 1000, 1000);
        }
    }

    /**
     * Timer for the one-minute trial, scheduled in onPrepared. Its message stops playback, marks
     * the trial as used, and cancels and clears the timer, so onPrepared has to create a new timer
     * next time.
     */
    Timer watchTimer = new Timer();
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and can
     * touch views even though a timer thread sends the message.
     */
    Handler watchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    stop();
                    ToastUtil.show(context, "试看结束，请加入学习后继续观看");
                    isWatchFree = true;
                    if (watchTimer != null) {
                        watchTimer.cancel();
                        watchTimer = null;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Ticker for live lessons. It is replaced in setPlayType, and cancelled there, in
     * setLiveStatus once the lesson has ended, and in onDestroy.
     */
    Timer timer = new Timer();

    /**
     * Receives the live ticker's message 1 on the main thread and refreshes the button and
     * countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setLiveStatus();
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posts message 1 to handler, the same as the tasks setPlayType builds.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };


    /**
     * Runs once a second while a live lesson is shown. It always shows the button and updates the
     * countdown text. Unless the evaluation tab is open, it then sets the button label and the
     * player from the lesson's live status. Role 2 is offered to start the live session, other
     * roles to reserve or enter, and once the lesson has ended role 3 is offered to join for the
     * replay.
     */
    public void setLiveStatus() {
        btn_course.setVisibility(View.VISIBLE);
        Long timeOffset = currentLession.getLiveOpenTimeInterval();
        // Treats the interval as seconds and splits it into hours, remaining minutes and remaining
        // seconds. For example, 3725 gives 3725 / 3600 = 1, 3725 % 3600 / 60 = 125 / 60 = 2 and
        // 3725 % 3600 % 60 = 5, so the text reads 1小时2分钟5秒.
        String timeOffsetStr =timeOffset / 3600 + "小时" +timeOffset % 3600 / 60 + "分钟" +timeOffset % 3600 % 60 + "秒";
        txt_left_time.setText(timeOffsetStr);
        // The evaluation tab owns the button text, so the live labels are not written while that
        // tab is selected.
        if (fragmentIndex != 1) {
            isNoVideo = false;
            int liveStatus = currentLession.getLiveLessionStatus();
            switch (liveStatus) {
                // 1 is the reservation period and 0 the 15 hours before the start (see
                // getLiveLessionStatus).
                case 1:
                    txt_left_time.setVisibility(View.VISIBLE);
                    btn_course.setEnabled(true);
                    if (courseInfo.getUserRole() == 2) {
                        btn_course.setText("未开始");
                    } else {
                        if (currentLession.isReserved()){
                            btn_course.setText("已预约");
                        }else{
                            btn_course.setText("预约课程");
                        }
                    }
                    break;
                case 0:
                    btn_course.setEnabled(true);
                    txt_left_time.setVisibility(View.VISIBLE);
                    if (courseInfo.getUserRole() == 2) {
                        btn_course.setText("开启直播");
                    } else {
                        btn_course.setText("进入互动模式");
                    }
                    break;
                // Status 2 differs from status 0 in two ways: it hides the countdown, and for
                // roles other than 2 it loads the authorised live URL into the player on each
                // tick.
                case 2:
                    txt_left_time.setVisibility(View.GONE);
                    if (courseInfo.getUserRole() != 2) {
                        jcVideoPlayerStandard.setUp(currentLession.getAuthLiveUrl(), 1, "");
                    }
                    btn_course.setEnabled(true);
                    if (courseInfo.getUserRole() == 2) {
                        btn_course.setText("开启直播");
                    } else {
                        btn_course.setText("进入互动模式");
                    }
                    break;
                // Status 3, whose labels say the live session has ended, stops the ticker, so this
                // branch runs once. isNoVideo is set from the first lesson's replay URL. Role 3 is
                // only offered to join, while other roles get the replay URL loaded into the
                // player.
                case 3:
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (TextUtils.isEmpty(courseInfo.getLessons().get(0).getAfterPlayUrl())) {
                        isNoVideo = true;
                    }
                    txt_left_time.setVisibility(View.GONE);
                    if (courseInfo.getUserRole() == 3) {
                        btn_course.setText("加入学习，观看回放");
                    } else {
                        btn_course.setText("直播已结束，可观看回放");
                        jcVideoPlayerStandard.setUp(currentLession.getAfterPlayUrl(), 1, "");
                    }
                    break;
            }
        }
    }

    /**
     * Asks whether to cancel the current lesson's reservation. A dialog that is already showing is
     * left alone, so repeated taps do not stack dialogs. On code 0 the lesson's reserved flag is
     * cleared, and the next live tick turns the label back to the reservation text.
     */
    private void showDialog() {
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new AlertDialog(context);
            mDialog.setTitle("是否取消预约？");
            mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    CourseReservedRequestBo reservedRequestBo = new CourseReservedRequestBo();
                    reservedRequestBo.setAction("cancel");
                    reservedRequestBo.setLesson_id(currentLession.getId());
                    reservedRequestBo.setUser_id(MyApplication.getInstance().getNGUserId() + "");
                    mDataInterface.reserveLive(context, reservedRequestBo, new HttpResponse2(BaseResponBo.class) {
                        @Override
                        public void onSuccess(Object bean) {
                            BaseResponBo data = (BaseResponBo) bean;
                            if (data.getCode() == 0) {
                                ToastUtil.show(context, "取消成功");
                                currentLession.setReserved(false);
                            } else {
                                ToastUtil.show(context, "取消失败:" + data.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMsg) {
                            ToastUtil.show(context, "操作失败:" + errorMsg);
                        }
                    });
                }
            });
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                }
            });
            mDialog.show();
        }
    }

    /**
     * The course button has three modes. On the evaluation tab it opens the evaluation screen with
     * the course id. For a role 3 video lesson it joins the course. Otherwise it acts on the
     * current live lesson by comparing the current time with the lesson's start and end times.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_course:
                if (fragmentIndex == 1) {
                    Intent intent = new Intent(this, CourseEvalutionActivity.class);
                    intent.putExtra("course_id", courseID);
                    startActivity(intent);
                } else {
                    if (isJoinCourse) {
                        joinCourse();
                    } else {
                        // Both sides are whole seconds: the clock is divided by 1000, and the
                        // lesson times are parsed from their strings as longs.
                        Long nowTime = System.currentTimeMillis() / 1000L;
                        Long liveEndTime = Long.parseLong(currentLession.getEndTime());
                        Long liveStartTime = Long.parseLong(currentLession.getStartTime());
                        // The branches are tested in order and only the first match runs. An ended
                        // lesson is checked first, then the time up to 900 seconds (15 minutes)
                        // before the start, when the teacher waits and a student reserves, then
                        // the window just before the start, when both go live. For example, with a
                        // start of 10000 that window is 9100 < now < 10000. A time of exactly 9100
                        // falls to the waiting branch, and a time equal to the start falls to the
                        // last one.
                        if (nowTime > liveEndTime) {
                            // After the end only role 3 has an action here, joining to watch the
                            // replay.
                            if (courseInfo.getUserRole() == 3) {
                                joinCourse();
                            }
                        } else if (nowTime <= liveStartTime - 900) {
                            if (courseInfo.getUserRole() == 2) {
                                ToastUtil.show(context, "直播尚未开始，请耐心等待");

                            } else {
                                // Only signed-in users who are not role 2 reach the reservation. A
                                // reserved lesson offers to cancel; otherwise a reserve request is
                                // sent, and the flag is set on code 0 so the next tick shows the
                                // reserved label. Guests are sent to login.
                                if(!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                                    if (currentLession.isReserved()) {
                                        showDialog();
                                    } else {
                                        CourseReservedRequestBo reservedRequestBo = new CourseReservedRequestBo();
                                        reservedRequestBo.setAction("reserve");
                                        reservedRequestBo.setLesson_id(currentLession.getId());
                                        reservedRequestBo.setUser_id(MyApplication.getInstance().getNGUserId() + "");
                                        mDataInterface.reserveLive(context, reservedRequestBo, new HttpResponse2
                                                (BaseResponBo.class) {
                                            @Override
                                            public void onSuccess(Object bean) {
                                                BaseResponBo data = (BaseResponBo) bean;
                                                if (data.getCode() == 0) {
                                                    ToastUtil.show(context, "预约成功");
                                                    currentLession.setReserved(true);
                                                } else {
                                                    ToastUtil.show(context, "预约失败:" + data.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, String errorMsg) {
                                                ToastUtil.show(context, "操作失败:" + errorMsg);
                                            }
                                        });
                                    }
                                }else{
                                    LPRouter.go(this, "login");
                                }
                            }
                        } else if (nowTime > liveStartTime - 900 && nowTime < liveStartTime) {
                            if (courseInfo.getUserRole() == 2) {
                                goTeacherLive(currentLession.getLiveclassid(), currentLession.getId(),courseInfo.getCourse().getHuanxinChatroomId(),currentLession.getAuthLiveUrl());
                            } else {
                                // In the last 15 minutes the reservation check comes before the
                                // guest check, so a reserved lesson offers cancellation instead of
                                // entering the room.
                                if (currentLession.isReserved()) {
                                        showDialog();
                                } else {
                                    if(!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                                        if(isJoinLive){
                                            joinCourse();
                                        }else {
                                            goStudentLive(currentLession.getLiveclassid(), currentLession.getId(),courseInfo.getCourse().getHuanxinChatroomId(),courseID+"",currentLession.getAuthLiveUrl());
                                        }
                                    }else{
                                        LPRouter.go(this, "login");
                                    }
                                }
                            }
                        } else if (nowTime >= liveStartTime && nowTime <= liveEndTime) {
                            // While the lesson runs there is no reservation check. Role 2 opens
                            // the teacher room, and signed-in users either join (role 3) or open
                            // the student room.
                            if (courseInfo.getUserRole() == 2) {
                                goTeacherLive(currentLession.getLiveclassid(), currentLession.getId(),courseInfo.getCourse().getHuanxinChatroomId(),currentLession.getAuthLiveUrl());
                            } else {
                                if(!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                                    if(isJoinLive){
                                        joinCourse();
                                    }else {
                                        goStudentLive(currentLession.getLiveclassid(), currentLession.getId(),courseInfo.getCourse().getHuanxinChatroomId(),courseID+"",currentLession.getAuthLiveUrl());

                                    }
                                }else{
                                    LPRouter.go(this, "login");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Joins the current course for a signed-in user and reloads the page on success. On code 0 it
     * posts a refresh event on the shared bus, sets the local role to student and calls getData,
     * which rebuilds the whole page for the new role. Code 125 shows the insufficient-balance
     * message and other codes a failure message; a failed request shows nothing.
     */
    private void joinCourse() {
        if(MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()){
            LPRouter.go(this,"login");
            return;
        }
        mDialog = new AlertDialog(context);
        if (!mDialog.isShowing()) {
            // The join event is logged before the price check, so it is recorded even if the user
            // then cancels the paid dialog.
            UserBehaviorLogTool.getDefault().postEvent(this, "course", "join", String.valueOf
                    (courseID));
            String coinPrice = courseInfo.getCourse().getPrice();
            // An empty price, or one that parses to 0, counts as free, as in the price message in
            // setPlayType. A free course is joined directly, while a paid one first asks for
            // confirmation showing the coin price.
            if (TextUtils.isEmpty(coinPrice) || Float.parseFloat(coinPrice) == 0) {
                JoinCourseRequestBo joinCourseRequestBo = new JoinCourseRequestBo(MyApplication.getInstance()
                        .getNGUserId() + "", courseID + "");
                DataInterface.getInstance().toJoinCourse(context, joinCourseRequestBo, new HttpResponse2
                        (BaseResponBo.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof BaseResponBo) {
                            BaseResponBo data = (BaseResponBo) bean;
                            if (data.getCode() == 0) {
                                ToastUtil.show(context, "加入成功");
                                EventBus.getDefault().post(new GetCointEventBus("refresh"));
                                courseInfo.setUserRole("student");
                                getData();
                            } else if (data.getCode() == 125) {
                                ToastUtil.show(context, "余额不足");
                            } else {
                                ToastUtil.show(context, "加入失败");
                            }
                        } else {
                            ToastUtil.show(context, "加入失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });
            } else {
                // The title states the price in lesson coins. Nothing is sent until the confirm
                // button is pressed.
                mDialog.setTitle("此直播需要使用" + coinPrice + "个课时币");
                mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认加入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        JoinCourseRequestBo joinCourseRequestBo = new JoinCourseRequestBo(MyApplication.getInstance
                                ().getNGUserId() + "", courseID + "");
                        DataInterface.getInstance().toJoinCourse(context, joinCourseRequestBo, new HttpResponse2
                                (BaseResponBo.class) {
                            @Override
                            public void onSuccess(Object bean) {
                                if (bean instanceof BaseResponBo) {
                                    BaseResponBo data = (BaseResponBo) bean;
                                    if (data.getCode() == 0) {
                                        ToastUtil.show(context, "扣费成功");
                                        EventBus.getDefault().post(new GetCointEventBus("refresh"));
                                        courseInfo.setUserRole("student");
                                        getData();
                                    } else if (data.getCode() == 125) {
                                        ToastUtil.show(context, "余额不足");
                                    } else {
                                        ToastUtil.show(context, "扣费失败");
                                    }
                                } else {
                                    ToastUtil.show(context, "扣费失败");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {

                            }
                        });
                    }
                });
                mDialog.show();
            }
        }
    }

    /**
     * Only role 3 is limited. If the trial has already been used, playback stops at once.
     * Otherwise a task is scheduled to fire 60000 ms (1000 * 60) later and every 60000 ms after
     * that, and its message to watchHandler ends the trial. The null check recreates the timer
     * after the handler has cancelled and cleared it.
     */
    @Override
    public void onPrepared() {
        if (courseInfo.getUserRole() == 3) {
            if (isWatchFree) {
                ToastUtil.show(context, "加入学习后，更多内容在等待你");
                stop();
            } else {
                if (watchTimer != null) {
                    watchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            watchHandler.sendMessage(message);
                        }
                    }, 1000 * 60, 1000 * 60);
                } else {
                    watchTimer = new Timer();
                    watchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            watchHandler.sendMessage(message);
                        }
                    }, 1000 * 60, 1000 * 60);
                }

            }
        }
    }

    /**
     * isNoVideo, set when an ended lesson has no replay URL, decides which message is shown.
     */
    @Override
    public void onError(int what, int extra) {
        if (isNoVideo) {
            ToastUtil.show(context, "此课时缺少录制视频");
        } else {
            ToastUtil.show(context, "网络出错啦T……T");
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Stops resumed playback for role 3 once the trial has been used, the same check as in
     * onPrepared.
     */
    @Override
    public void continuePlay() {
        if (courseInfo.getUserRole() == 3) {
            if (isWatchFree) {
                ToastUtil.show(context, "加入学习后，更多内容在等待你");
                stop();
            }
        }
    }

    /**
     * Acts only when the player's state is 2. It sends player event 3, pauses the shared media
     * player if one exists and then sets UI state 5. An exception from pausing is shown as a toast
     * rather than thrown.
     */
    public void stop() {
        if (jcVideoPlayerStandard != null) {
            if (jcVideoPlayerStandard.currentState == 2) {
                jcVideoPlayerStandard.onEvent(3);
                try {
                    if (JCMediaManager.instance().mediaPlayer != null) {
                        JCMediaManager.instance().mediaPlayer.pause();
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, e.toString());
                }

                jcVideoPlayerStandard.setUiWitStateAndScreen(5);
            }
        }
    }

    /**
     * Collapses or restores the media area from vertical drags on the pager. Only drags that are
     * more vertical than horizontal are handled, and those are consumed by returning true.
     * GestureDetector gives distanceY as the previous position minus the current one, so a
     * positive value means the finger moved up, which hides the media. A downward drag shows the
     * media only when the current tab's list is at its top; otherwise the event goes on to the
     * list.
     */
    protected void addScrollListener() {
        final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    if (distanceY > 0) {
                        hideCourseInfo();
                    } else {
                        // The current page is looked up through the adapter and must be a
                        // BaseFragment. Lists of the two known types are checked for their top
                        // position, and a list of any other type never blocks showing the media.
                        BaseFragment fragment = (BaseFragment) fragmentAdapter.getItem(viewPage.getCurrentItem());
                        ListView view = fragment.getMainListView();
                        if (view instanceof ListViewContentHeight) {
                            ListViewContentHeight listView = (ListViewContentHeight) fragment.getMainListView();
                            if (!listView.isTop()) {
                                return super.onScroll(e1, e2, distanceX, distanceY);
                            }
                        } else if (view instanceof NJBLoadMoreListView) {
                            NJBLoadMoreListView listView = (NJBLoadMoreListView) fragment.getMainListView();
                            if (!listView.isTop()) {
                                return super.onScroll(e1, e2, distanceX, distanceY);
                            }
                        }
                        showCourseInfo();
                    }
                    return true;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        // The pager hands each touch event to the detector and gets the detector's result back.
        viewPage.setInterceptTouchCallback(new PageViewContentHeight.TouchCallback() {

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mGestureDetector.onTouchEvent(ev);
            }
        });
    }


    /**
     * Stores the measured height before animating it to 0 over 300 ms, so showCourseInfo can
     * return to it. An area that is already collapsed, with height 0, is left alone.
     */
    protected void hideCourseInfo() {
        final int height = media_rlayout.getHeight();
        if (height > 0) {
            mediaLayoutHeight = height;
            ViewPropertyObjectAnimator.animate(media_rlayout)
                    .height(0)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Animates back to the last stored height only when the area is collapsed, so repeated
     * downward drags do not restart the animation.
     */
    protected void showCourseInfo() {
        final int height = media_rlayout.getHeight();
        if (height <= 0) {
            ViewPropertyObjectAnimator.animate(media_rlayout)
                    .height(mediaLayoutHeight)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Maps page 0 to the intro, page 2 to the chapters and every other position, which here is 1,
     * to the evaluation page, matching the order of title. It returns the fragments created in
     * initUI rather than new ones on each call.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? courseInfoFragment : position == 2 ? courseChapterFragment
                    : courseEvaluationFragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }


    }

    /**
     * A SecondEventBus with message 22 reloads the course; other messages are ignored.
     */
    public void onEvent(SecondEventBus sec) {
        if (sec.getmMsg().equals("22")) {
            getData();
        }
    }

    /**
     * A FirstEventBus with message 0 reloads the course; other messages are ignored.
     */
    public void onEvent(FirstEventBus first) {
        if (first.getmMsg().equals("0")) {
            getData();
        }
    }

    /**
     * Switches the media area to a lesson chosen elsewhere, logging a lesson view first.
     */
    public void onEvent(ChangeLessionEventBus event) {
        // An event without a lesson changes nothing.
        if (event.getLession() != null) {
            UserBehaviorLogTool.getDefault().postEvent(this, "lesson",
                    "view", event.getLession().getId());
            setPlayType(event.getLession());
        }
    }

    /**
     * Opens the teacher interaction screen with an empty string and 0 in two of its arguments. The
     * screen starts only after the chat client is logged in.
     */
    private void goTeacherLive(String liveClassId, String lessonId,String chatroomId,String liveUrl) {
        actionIntetnWithHX(TeacherInteractionActivity.actionView(context, liveClassId, lessonId, "", 0,chatroomId,liveUrl));
    }

    /**
     * The student screen's actionView takes the live URL fourth and the course id last, a
     * different order from this method's parameters.
     */
    private void goStudentLive(String liveClassId, String lessonId,String chatroomId,String courseId,String url) {
        actionIntetnWithHX(StudentInteractionActivity.actionView(context,liveClassId,lessonId,url,0,chatroomId,courseId));
    }

    /**
     * Starts the given live screen once the Hyphenate chat client is logged in, with a progress
     * dialog covering the wait. If the client reports an earlier login, the screen opens at once.
     * Otherwise the chat account is fetched from the server and used to log in, and the screen
     * opens on success. An empty user or password, a login error or a failed request shows a
     * message and closes the dialog without opening the screen.
     */
    private void actionIntetnWithHX(final Intent intent) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中……");
        progressDialog.show();
        EMClientUtil.initEMClient(getApplicationContext());
        if (EMClient.getInstance().isLoggedInBefore()) {
            progressDialog.dismiss();
            startActivity(intent);
        } else {
             HXAccountRequestBo hxAccountRequestBo = new HXAccountRequestBo(MyApplication.getInstance().getNGUserId()+"");
            DataInterface.getInstance().getHXAccount(context, hxAccountRequestBo, new HttpResponse2(HXAccountRespBo.class) {
                @Override
                public void onSuccess(Object bean) {
                    if(bean instanceof HXAccountRespBo) {
                        HXAccountRespBo data = (HXAccountRespBo) bean;
                        if (data.getCode() == 0) {
                            if(!TextUtils.isEmpty(data.getData().getHuanxinPassword())&&!TextUtils.isEmpty(data.getData().getHuanxinUser())) {
                                // The callback's work is handed to the UI thread with
                                // runOnUiThread before it touches the dialog or starts the
                                // activity.
                                EMClient.getInstance().login(data.getData().getHuanxinUser(), data.getData().getHuanxinPassword(), new EMCallBack() {//回调
                                    @Override
                                    public void onSuccess() {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                progressDialog.dismiss();
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }

                                    @Override
                                    public void onError(int code, final String message) {
                                        // As onSuccess: the message and the dialog go to the UI
                                        // thread.
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                ToastUtil.show(context, message);
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }else{
                                // Missing credentials show the account error text and close the
                                // dialog, and no login is tried.
                                ToastUtil.show(context,getResources().getString(R.string.hx_account_error));
                                progressDialog.dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    ToastUtil.show(context, errorMsg);
                    progressDialog.dismiss();
                }
            });
        }
    }
}
