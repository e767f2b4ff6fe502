/*
 * Shows one training class in detail: a header with the class picture, name, counts, description,
 * up to three courses, experts, books and products, up to four members and a monitor panel, above
 * a list of hot courses. The class id comes from the launching intent, and getClassData fetches
 * the main detail, then requests the additional detail (books, products, hot courses) from inside
 * that request's success callback, reusing the same request object. The two responses are kept in
 * classInfo and classIAddtionInfo, and onClick later reads them to open web pages, the monitor
 * screen or the chat room. Opening the chat room first makes sure the chat client is logged in,
 * fetching chat credentials from the server when it is not.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.adapter.BookAdapter;
import com.ralnora.farmcourses.course.adapter.CourseExpertAdapter;
import com.ralnora.farmcourses.course.adapter.CourseMemberAdapter;
import com.ralnora.farmcourses.course.adapter.ProductAdapter;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.adapter.ClassDetailAdapter;
import com.ralnora.farmcourses.trainingclass.adapter.ClassVideoCourseAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassIntroductionAddtionResponseBo;
import com.ralnora.farmcourses.trainingclass.model.ClassIntroductionRequestBo;
import com.ralnora.farmcourses.trainingclass.model.ClassIntroductionResponseBo;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRequestBo;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRespBo;
import com.ralnora.farmcourses.util.EMClientUtil;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.ListViewContentHeight;
import com.normetix.common.UserBehaviorLogTool;

/**
 * Inherits context, mDataInterface and the findView/initListener/initUI hooks from BaseActivity.
 * It passes itself as the click listener for the header's more entries and monitor panel, so every
 * such view id needs a case in onClick.
 */
public class ClassDetailActivity extends BaseActivity {
    private Toolbar toolbar;
    private LoadingView loadingView;
    private ListView listView;
    private ImageView classImg;
    private TextView classNameTxt;
    private TextView classStudentCountTxt;
    private TextView classLessonCountTxt;
    private TextView classIntroduceTxt;
    /**
     * Read from the "class_id" intent extra in initUI, and null if that extra is absent. It is
     * sent with both detail requests and the behaviour log event, and it is passed to the chat
     * room.
     */
    private String classRoomId;
    /**
     * Main detail payload, set in the first request's success callback and null before that.
     * onClick reads it for the more-courses, students and monitor actions.
     */
    private ClassIntroductionResponseBo.ClassIntroductionBo classInfo;
    /**
     * Additional detail payload (teaching materials, farm inputs, hot courses), set by the nested
     * second request. onClick reads its URLs for the books and products entries.
     */
    private ClassIntroductionAddtionResponseBo.ClassIntroductionAddtionBo classIAddtionInfo;
    private RecyclerView teacherRC;
    private RecyclerView lv_class_course;//班级课程
    private CourseExpertAdapter teacherAdapter;
    private ClassVideoCourseAdapter expertCourseAdapter;

    private ClassDetailAdapter classDetailAdapter;
    private RecyclerView memberRC;
    private CourseMemberAdapter memberAdapter;
    private LinearLayout monitorLlayout;
    private TextView monitorStatusTxt;
    private ListViewContentHeight lv_course_books;
    private BookAdapter bookAdapter;
    private ProductAdapter productAdapter;
    private LinearLayout llayout_course;//专家课程

    /**
     * Header entries that open the full lists; onClick tells them apart by view id.
     */
    private FrameLayout flayout_more_course,flayout_more_book,flayout_more_prudoct,flayout_more_student;
    private TextView memberCountTxt;
    private RecyclerView rc_course_product;
    private LinearLayout llayout_more_books;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        // Binds only the views outside the list header. The header is inflated separately in
        // initUI, so its widgets are bound there through findHeaderSubView.
        setContentView(R.layout.activity_class_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (ListView) findViewById(R.id.lv_class_detail);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    @Override
    protected void initListener() {
        // Tapping the error layout retries the whole two-step load. getClassData restarts the
        // spinner itself, so no separate call is needed here.
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {

            @Override
            public void onErrorLayoutClick() {
                getClassData();
            }
        });
    }

    @Override
    protected void initUI() {
        // status bar height
        int statusBarHeight = 0;
        View statusView = findViewById(R.id.status_view);
        // The status bar height is measured only on API 19 and later. Below that it stays 0, so
        // the status view keeps its layout height and is only recoloured.
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        // set status bar height
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        toolbar.setTitle("培育班详情");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar
                .setNavigationOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        classRoomId = getIntent().getStringExtra("class_id");

        // The header is inflated with a null parent, so it gets no layout params from a parent.
        // AbsListView params are set explicitly so the ListView can give it full width and let it
        // wrap its content.
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.header_rfv_class,
                null);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(layoutParams);
        findHeaderSubView(headerLayout);
        // Added before setAdapter, because older platform versions of ListView accept header views
        // only before an adapter is set.
        listView.addHeaderView(headerLayout);

        classDetailAdapter = new ClassDetailAdapter(this);

        listView.setAdapter(classDetailAdapter);

        // Loading starts only after findHeaderSubView has created every adapter, because the
        // response callbacks write straight into them.
        getClassData();

        UserBehaviorLogTool.getDefault().postEvent(this, "classroom", "view", classRoomId);
    }



    /**
     * Binds every header widget and gives each list its adapter and layout manager up front, so
     * the network callbacks only swap data. Courses scroll horizontally, experts and products use
     * 3-column grids and members a 4-column grid, which matches the caps of three and four items
     * applied in getClassData.
     */
    private void findHeaderSubView(LinearLayout headView) {
        classImg = (ImageView) headView.findViewById(R.id.img_class);
        classNameTxt = (TextView) headView.findViewById(R.id.txt_class_name);
        classStudentCountTxt = (TextView) headView.findViewById(R.id.txt_class_student_count);
        classLessonCountTxt = (TextView) headView.findViewById(R.id.txt_class_lesson_count);
        classIntroduceTxt = (TextView) headView.findViewById(R.id.txt_class_introduce);

        lv_class_course =(RecyclerView)headView.findViewById(R.id.lv_class_course);
        LinearLayoutManager horLayout=new LinearLayoutManager(context);
        horLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_class_course.setLayoutManager(horLayout);
        expertCourseAdapter = new ClassVideoCourseAdapter();
        lv_class_course.setAdapter(expertCourseAdapter);

        teacherRC = (RecyclerView) headView.findViewById(R.id.rc_course_experts);
        teacherAdapter = new CourseExpertAdapter(context);
        teacherRC.setLayoutManager(new GridLayoutManager(context, 3));
        teacherRC.offsetTopAndBottom(0);
        teacherRC.setAdapter(teacherAdapter);

        lv_course_books = (ListViewContentHeight) headView.findViewById(R.id.lv_course_books);
        bookAdapter=new BookAdapter(context);
        lv_course_books.setAdapter(bookAdapter);

        rc_course_product =(RecyclerView) headView.findViewById(R.id.rc_course_product);
        productAdapter=new ProductAdapter(context);
        rc_course_product.setLayoutManager(new GridLayoutManager(context, 3));
        rc_course_product.offsetTopAndBottom(0);
        rc_course_product.setAdapter(productAdapter);

        llayout_course=(LinearLayout)headView.findViewById(R.id.llayout_course);
        flayout_more_course=(FrameLayout)headView.findViewById(R.id.flayout_more_course);
        // The activity itself is the listener, so these clicks arrive in onClick.
        flayout_more_course.setOnClickListener(this);
        flayout_more_book=(FrameLayout)headView.findViewById(R.id.flayout_more_book);
        flayout_more_book.setOnClickListener(this);
        flayout_more_prudoct=(FrameLayout)headView.findViewById(R.id.flayout_more_prudoct);
        flayout_more_prudoct.setOnClickListener(this);
        flayout_more_student=(FrameLayout)headView.findViewById(R.id.flayout_more_student);
        flayout_more_student.setOnClickListener(this);

        memberCountTxt = (TextView) headView.findViewById(R.id.txt_member_count);
        memberRC = (RecyclerView) headView.findViewById(R.id.rc_member);
        memberRC.setLayoutManager(new GridLayoutManager(context, 4));
        memberRC.offsetTopAndBottom(0);
        memberAdapter = new CourseMemberAdapter(context);
        memberRC.setAdapter(memberAdapter);

        monitorLlayout = (LinearLayout) headView.findViewById(R.id.llayout_monitor);
        monitorStatusTxt = (TextView) headView.findViewById(R.id.txt_monitor_status);
        monitorLlayout.setOnClickListener(this);
    }



    /**
     * Chains two requests: the main class detail and, started from that request's success
     * callback, the additional detail. Only the second request closes the spinner in its success
     * state, so loading shows until both succeed. A failure in either request shows the error
     * layout (finishLoading(1)), and tapping it calls this method again.
     */
    private void getClassData() {
        loadingView.startLoading();

        final ClassIntroductionRequestBo classIntroductionRequestBo = new ClassIntroductionRequestBo();
        classIntroductionRequestBo.setClassroomId(classRoomId);
        classIntroductionRequestBo.setUserId(MyApplication.getInstance().getNGUserId() + "");
        // The header and monitor panel are filled from this response. Books, products and hot
        // courses come from the nested request.
        mDataInterface.getClassDetail(context, classIntroductionRequestBo,
                new HttpResponse2(ClassIntroductionResponseBo.class) {

                    @Override
                    public void onSuccess(Object bean) {
                        //获取课程 商品 书籍
                        mDataInterface.getClassAddtionDetail(context, classIntroductionRequestBo,
                                new HttpResponse2(ClassIntroductionAddtionResponseBo.class) {

                                    @Override
                                    public void onSuccess(Object bean) {
                                        final ClassIntroductionAddtionResponseBo data = (ClassIntroductionAddtionResponseBo) bean;
                                        classIAddtionInfo=data.getData();

                                        // Books are cleared first and then capped at the first
                                        // three materials. For example, 5 materials go through
                                        // subList(0,3) and 3 are shown, while 2 materials are both
                                        // shown. With a null jiaocheng or a null materials list,
                                        // the list stays empty.
                                        bookAdapter.clear();
                                        if (classIAddtionInfo.getJiaocheng()!=null&&classIAddtionInfo.getJiaocheng().getMaterials()!=null
                                                &&classIAddtionInfo.getJiaocheng().getMaterials().size()>=3) {
                                            bookAdapter.addAll(classIAddtionInfo.getJiaocheng().getMaterials().subList(0,3));
                                        }else if (classIAddtionInfo.getJiaocheng()!=null&&classIAddtionInfo.getJiaocheng().getMaterials()!=null){
                                            bookAdapter.addAll(classIAddtionInfo.getJiaocheng().getMaterials());
                                        }
                                        bookAdapter.notifyDataSetChanged();

                                        // Farm inputs get the same cap of three. setMlist replaces
                                        // the list instead of appending to it, and it receives
                                        // null when nongzi or its list is missing.
                                        if (classIAddtionInfo.getNongzi()!=null&&classIAddtionInfo.getNongzi().getFarmInputs()!=null
                                                &&classIAddtionInfo.getNongzi().getFarmInputs().size()>=3) {
                                            productAdapter.setMlist(classIAddtionInfo.getNongzi().getFarmInputs().subList(0,3));
                                        }else{
                                            productAdapter.setMlist(classIAddtionInfo.getNongzi()!=null?classIAddtionInfo.getNongzi().getFarmInputs():null);
                                        }
                                        productAdapter.notifyDataSetChanged();

                                        // Hot courses become the main list rows below the header.
                                        // This is the only place the spinner is closed in its
                                        // success state.
                                        classDetailAdapter.clear();
                                        classDetailAdapter.addAll(classIAddtionInfo.getHotcourse());
                                        loadingView.finishLoading(0);
                                        classDetailAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        loadingView.finishLoading(1);
                                    }
                                });

                        // Fills the header from the classroom object. The student and lesson
                        // counts get their unit suffixes appended to the numbers.
                        final ClassIntroductionResponseBo data = (ClassIntroductionResponseBo) bean;
                        classInfo = data.getData();
                        Glide.with(context).load(data
                                .getData()
                                .getClassroom()
                                .getSmallPicture())
                                .into(classImg);
                        classNameTxt.setText(data
                                .getData()
                                .getClassroom()
                                .getTitle());
                        classStudentCountTxt.setText(data
                                .getData()
                                .getClassroom()
                                .getStudentNum() + "人");
                        classLessonCountTxt.setText(data
                                .getData()
                                .getClassroom()
                                .getCourseNum() + "课时");
                        classIntroduceTxt.setText(data
                                .getData()
                                .getClassroomDescription());

                        // At most three courses are shown. A list of 3 or more is cut with
                        // subList(0,3), and a shorter or null list is passed on unchanged.
                        if (data.getData().getCourses()!=null&&data.getData().getCourses().size()>=3) {
                            expertCourseAdapter.setNewData(data.getData().getCourses().subList(0,3));
                        }else{
                            expertCourseAdapter.setNewData(data.getData().getCourses());
                        }
                        expertCourseAdapter.notifyDataSetChanged();

                        // The experts section is made visible before the check below hides it. As
                        // a result, a reload that returns teachers shows the section again.
                        teacherAdapter.clearList();
                        llayout_course.setVisibility(View.VISIBLE);
                        if (data.getData().getTeachers() != null&&data.getData().getTeachers().size()>=3) {
                            teacherAdapter
                                    .setMlist(data.getData().getTeachers().subList(0,3));
                        } else {
                            teacherAdapter
                                    .setMlist(data.getData().getTeachers());
                        }

                        //隐藏专家课程
                        if (data.getData().getTeachers() == null||data.getData().getTeachers().size()==0) {
                            llayout_course.setVisibility(View.GONE);
                        }
                        teacherAdapter.notifyDataSetChanged();

                        // The count text shows the classroom's studentNum, not the size of the
                        // member list. The grid is capped at four members, so 10 members show the
                        // first 4. With no members the text shows a no-students message and the
                        // cleared grid stays empty.
                        memberAdapter.clearList();
                        if (classInfo.getMembers() != null&&classInfo.getMembers().size() > 0) {
                            memberCountTxt.setText(classInfo.getClassroom().getStudentNum() + "人");

                            if(classInfo.getMembers().size()>=4){
                                memberAdapter
                                        .setMlist(classInfo.getMembers().subList(0,4));
                            }else {
                                memberAdapter
                                        .setMlist(classInfo.getMembers());
                            }
                        } else {
                            memberCountTxt.setText("暂无学员");
                        }
                        memberAdapter.notifyDataSetChanged();

                        // The monitor panel is shown only to admins or to users whose role is
                        // "teacher". A liveStatus of 0 is shown as the device being disconnected,
                        // and any other value as connected.
                        classDetailAdapter.notifyDataSetChanged();
                        if (classInfo.isAdmin() ||
                                classInfo.getUserRole().equals("teacher")) {
                            monitorLlayout.setVisibility(View.VISIBLE);
                            if (classInfo.getLiveStatus() == 0) {
                                monitorStatusTxt.setText("设备断开");
                            } else {
                                monitorStatusTxt.setText("设备已连接");
                            }
                        } else {
                            monitorLlayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        loadingView.finishLoading(1);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles the views registered in findHeaderSubView. The more entries open web pages from
        // URLs in the loaded payloads, the students entry opens the class chat room, and the
        // monitor entry behaves as described below.
        switch (v.getId()) {

            case R.id.flayout_more_course:{
                Intent intent = ViewWebPage.actionView(context, "", classInfo.getMoreCourses());
                startActivity(intent);
                break;
            }
            case R.id.flayout_more_student:
                goChatRoom(classRoomId, classInfo.getClassroom().getHuanxinChatroomId());
                break;
            case R.id.llayout_monitor:
                // The monitor screen opens only while liveStatus is 0. Otherwise a toast says
                // monitoring is already on.
                if (classInfo.getLiveStatus() == 0) {
                    final Intent intent = new Intent(this, ClassMonitorActivity.class);
                    // The extras carry the classroom title, the classroom id taken from the
                    // payload, and the auth live URL under "pushurl".
                    intent.putExtra("title", classInfo.getClassroom().getTitle());
                    intent.putExtra("class_id", classInfo.getClassroom().getId());
                    intent.putExtra("pushurl", classInfo.getAuthLiveUrl());
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "监控已经开启...");
                }
                break;
            case R.id.flayout_more_book:{
                Intent intent = ViewWebPage.actionView(context, "", classIAddtionInfo.getJiaocheng().getUrl());
                startActivity(intent);
                break;
            }
            case R.id.flayout_more_prudoct:{
                Intent intent = ViewWebPage.actionView(context, "", classIAddtionInfo.getNongzi().getUrl());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the chat room intent, with the chat room id from the classroom payload, and leaves
     * starting it to actionIntetnWithHX.
     */
    private void goChatRoom(final String classroomId, final String chatroomId) {
        Intent intent = ChatroomActivity.actionView(context, chatroomId, classroomId);
        actionIntetnWithHX(intent);
    }

    /**
     * Starts the intent at once if the chat client reports an earlier login. Otherwise it fetches
     * the user's chat credentials from the server, logs in, and starts the intent only from the
     * login success callback. Login errors are only logged. A response of another type or with a
     * non-zero code does nothing visible, empty credentials show a toast, and an HTTP failure
     * toasts the server's message.
     */
    private void actionIntetnWithHX(final Intent intent) {
        // 初始化环信
        EMClientUtil.initEMClient(getApplicationContext());
        // 如果已经登录,直接打开聊天室
        if (EMClient.getInstance().isLoggedInBefore()) {
            startActivity(intent);
        } else {
            HXAccountRequestBo hxAccountRequestBo = new HXAccountRequestBo(MyApplication.getInstance().getNGUserId() + "");
            DataInterface.getInstance().getHXAccount(context, hxAccountRequestBo,
                    new HttpResponse2(HXAccountRespBo.class) {
                        @Override
                        public void onSuccess(Object bean) {
                            if (bean instanceof HXAccountRespBo) {
                                HXAccountRespBo data = (HXAccountRespBo) bean;
                                if (data.getCode() == 0) {
                                    if (!TextUtils.isEmpty(data.getData().getHuanxinPassword())
                                            && !TextUtils.isEmpty(data.getData().getHuanxinUser())) {
                                        EMClient.getInstance().login(data.getData().getHuanxinUser(), data.getData().getHuanxinPassword(),
                                                new EMCallBack() {

                                                    @Override
                                                    public void onSuccess() {
                                                        startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onProgress(int progress, String status) {

                                                    }

                                                    @Override
                                                    public void onError(int code, String message) {
                                                        LogUtil.e(TAG, code + message);
                                                    }
                                                });
                                    } else {
                                        ToastUtil.show(context, getResources().getString(R.string.hx_account_error));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMsg) {
                            ToastUtil.show(context, errorMsg);
                        }
                    });
        }
    }
}
