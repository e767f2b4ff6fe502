/*
 * Shows one training class: its header, member, teacher and schedule counts, up to four teachers,
 * up to three schedule items and a strip of online courses, with rows that open sub-list screens
 * and a chat room. findView reads either a serialized class or a bare id from the intent, fills
 * what it can at once, then calls getData. getData sends the class detail request and, without
 * waiting, the classroom request; only a classroom success stores the chat ids and chains to the
 * course introduction request. Opening the chat room goes through a Hyphenate login step first.
 * EventBus events, registered in initUI, refresh the evaluation state.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.adapter.CourseExpertAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailResponseBo;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.adapter.ClassScheduleAdapter;
import com.ralnora.farmcourses.trainingclass.adapter.ClassVideoCourseAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassIntroductionRequestBo;
import com.ralnora.farmcourses.trainingclass.model.ClassIntroductionResponseBo;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRequestBo;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRespBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingClassListResponseBo;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRequestModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRespModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassThiridRequestModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassThiridRespModel;
import com.ralnora.farmcourses.trainingclass.model.RefreshClassListEventBus;
import com.ralnora.farmcourses.util.EMClientUtil;
import com.ralnora.farmcourses.util.ListUtil;
import com.ralnora.farmcourses.util.ListviewUtility;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.ListViewContentHeight;
import com.normetix.common.UserBehaviorLogTool;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * Detail screen for one training class. The header comes from the class passed in the intent,
 * else from the class detail. Counts, teachers, schedule and online courses come from three
 * requests.
 */
public class NGClassDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private LoadingView loadingView;
    private TextView txtScheduleCount;
    private TextView txtContactsCount;
    private TextView txtBaseCount;
    private TextView txtTeacherCount;
    private TextView txtMaterialCount;
    private RecyclerView teacherRC;
    private ListViewContentHeight scheduleListView;
    private RecyclerView classCourselv;
    private ListViewContentHeight listSchedule;
    private TextView classNameTxt, majorNameTxt, classDetailTxt, organizationNameTxt, finishedTxt;
    private Button evaluteBtn;
    /**
     * Set only when the intent carries a serialized class under "country_class"; while null, the
     * header comes from the detail response and the evaluation button stays hidden.
     */
    private MyTrainingClassListResponseBo.TrainingClassBo countryClassModel;
    /**
     * Either the serialized class's own id or the "class_id" extra, defaulting to 0 when neither
     * is present; every request and every sub-list screen is keyed by it.
     */
    private int classId;
    /**
     * Point at the same views as teacherRC and scheduleListView, looked up a second time in
     * initView.
     */
    private RecyclerView rcClassTeachers;
    private ClassScheduleAdapter classScheduleAdapter;
    private CourseExpertAdapter teacherAdapter;
    private ClassVideoCourseAdapter videoCourseAdapter;

    /**
     * Both stay null until the classroom request succeeds; onClick will not open the chat room
     * until both are set, and classRoomId also keys the course introduction request.
     */
    private String huanxinChatroomId, classRoomId; // 环信群ID

    /**
     * Stored from the course introduction response; the more-courses tap does nothing while it is
     * null or empty.
     */
    private String moreCourseUrl;

    /**
     * Opens the class by its id alone: the header then comes from the class detail, and the
     * evaluation button stays hidden, as it needs the class from the user's class list.
     */
    public static void startActivity(Context mContext, int classId) {
        Intent intent = new Intent(mContext, NGClassDetailActivity.class);
        // findView reads this key only when no "country_class" extra is present.
        intent.putExtra("class_id", classId);
        mContext.startActivity(intent);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_ngclass_detail);
        // initView must follow setContentView because its lookups need the inflated layout.
        initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                // Retrying reruns the whole of getData, so both the detail request and the
                // classroom request are sent again.
                getData();
            }
        });

        toolbar.setTitle("我的培训班");

        // Each entry row reuses the same child ids text and detail_text, so each label and count
        // is looked up inside its own row instead of through the activity.
        LinearLayout llayoutContacts = (LinearLayout) findViewById(R.id.llayout_contacts);
        TextView txtContacts = (TextView) llayoutContacts.findViewById(R.id.text);
        txtContacts.setText("通讯录");
        txtContactsCount = (TextView) llayoutContacts.findViewById(R.id.detail_text);
        llayoutContacts.setOnClickListener(this);

        View llayoutSchedule = findViewById(R.id.llayout_schedule);
        TextView txtShcedule = (TextView) llayoutSchedule.findViewById(R.id.text);
        txtShcedule.setText("课程表");
        txtScheduleCount = (TextView) llayoutSchedule.findViewById(R.id.detail_text);
        llayoutSchedule.setOnClickListener(this);

        View txtTeachers = findViewById(R.id.llayout_teachers);
        TextView txtTeacher = (TextView) txtTeachers.findViewById(R.id.text);
        txtTeacher.setText("培训老师");
        txtTeacherCount = (TextView) txtTeachers.findViewById(R.id.detail_text);
        txtTeachers.setOnClickListener(this);

        View llayoutMaterial = findViewById(R.id.llayout_class_material);
        // In the material and base rows the text view holds the label itself, which initViewData
        // sets only when the row is shown.
        txtMaterialCount = (TextView) llayoutMaterial.findViewById(R.id.text);
        llayoutMaterial.setOnClickListener(this);

        View llayoutBase = findViewById(R.id.llayout_class_base);
        txtBaseCount = (TextView) llayoutBase.findViewById(R.id.text);
        llayoutBase.setOnClickListener(this);

        teacherRC = (RecyclerView) findViewById(R.id.rc_class_teachers);

        teacherAdapter = new CourseExpertAdapter(context);
        // Four columns match the cap of four teachers applied in initViewData, so the preview fits
        // in one grid row.
        teacherRC.setLayoutManager(new GridLayoutManager(context, 4));
        teacherRC.offsetTopAndBottom(0);
        teacherRC.setAdapter(teacherAdapter);

        scheduleListView = (ListViewContentHeight) findViewById(R.id.list_schedule);
        classScheduleAdapter = new ClassScheduleAdapter(context);
        scheduleListView.setAdapter(classScheduleAdapter);

        classCourselv = (RecyclerView) findViewById(R.id.list_class_course);
        // Horizontal strip for the online video courses filled by getClassDetail.
        LinearLayoutManager horLayout = new LinearLayoutManager(context);
        horLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        classCourselv.setLayoutManager(horLayout);
        videoCourseAdapter = new ClassVideoCourseAdapter();
        classCourselv.setAdapter(videoCourseAdapter);

        findViewById(R.id.flayout_more_course).setOnClickListener(this);
        findViewById(R.id.llayout_country_class).setOnClickListener(this);

        classNameTxt = (TextView) findViewById(R.id.txt_class_name);
        majorNameTxt = (TextView) findViewById(R.id.txt_major_name);
        classDetailTxt = (TextView) findViewById(R.id.txt_class_detail);
        organizationNameTxt = (TextView) findViewById(R.id.txt_organization_name);
        finishedTxt = (TextView) findViewById(R.id.txt_finished);
        evaluteBtn = (Button) findViewById(R.id.btn_evalute);
        evaluteBtn.setOnClickListener(this);

        // This must run before initCountryClass and getData, because both read countryClassModel
        // and classId. Without the "country_class" extra the id comes from "class_id".
        countryClassModel = (MyTrainingClassListResponseBo.TrainingClassBo) this.getIntent()
                .getSerializableExtra("country_class");
        classId = countryClassModel != null ? countryClassModel.getClassId()
                : getIntent().getIntExtra("class_id", 0);

        // With the class in hand the header and evaluation state appear before any response;
        // without it the button is hidden, since its state flags come only from that class.
        if (countryClassModel != null) {
            initCountryClass();
        } else {
            evaluteBtn.setVisibility(View.GONE);
        }
        getData();
    }

    @Override
    protected void initListener() {
        // nothing to do here
    }

    @Override
    protected void initUI() {
        // Pairs with unregister in onDestroy; while registered, onEventMainThread receives
        // RefreshClassListEventBus events.
        EventBus.getDefault().register(this);
        // Records a view event for the classroom, tagged with the class id as a string.
        UserBehaviorLogTool.getDefault().postEvent(this, "classroom", "view", String.valueOf(classId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Teachers, schedule, material, base and contacts rows each open a list screen keyed by
        // classId; the evaluation, chat and more-courses targets need further state.
        int id = v.getId();
        if (id == R.id.llayout_teachers) {
            ClassTeacherListActivity.startActivity(context, classId);
        } else if (id == R.id.llayout_schedule) {
            ClassScheduleListActivity.startActivity(context, classId);
        } else if (id == R.id.llayout_class_material) {
            ClassTeachingMaterialListActivity.startActivity(context, classId);
        } else if (id == R.id.llayout_class_base) {
            ClassBaseListActivity.startActivity(context, classId);
        } else if (id == R.id.btn_evalute) {
            Intent goEvaluteIntent = new Intent(context, ClassEvaluationDetailActivity.class);
            Bundle mBundle = new Bundle();
            // Passes the whole class object; the button can only be tapped when countryClassModel
            // is set, because findView hides it otherwise.
            mBundle.putSerializable("classInfo", countryClassModel);
            goEvaluteIntent.putExtras(mBundle);
            startActivity(goEvaluteIntent);
        } else if (id == R.id.llayout_country_class) {
            // Both ids come from getonlineInfo, so a tap before it succeeds, or after it fails,
            // shows a toast instead of opening the chat.
            if (huanxinChatroomId == null || classRoomId == null) {
                ToastUtil.show(context, "环信Id为空，请联系管理人员");
                return;
            }
            goChatRoom(classRoomId, huanxinChatroomId);
        } else if (id == R.id.llayout_contacts) {
            ClassMemberListActivity.startActivity(context, classId);
        } else if (id == R.id.flayout_more_course) {
            if (!TextUtils.isEmpty(moreCourseUrl)) {
                Intent intent = ViewWebPage.actionView(context, "", moreCourseUrl);
                startActivity(intent);
            }
        }
    }

    /**
     * Starts the loading view, requests the class detail, then fires getonlineInfo right away, so
     * the two responses may arrive in either order; only the detail response, or a failed
     * introduction request, ends the loading state.
     */
    private void getData() {
        loadingView.startLoading();
        NGClassDetailRequestModel ngClassDetailRequestModel = new NGClassDetailRequestModel(classId);

        mDataInterface.getNGClassDetail(context, ngClassDetailRequestModel, new HttpResponse2(NGClassDetailRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                NGClassDetailRespModel ngClassDetailRespModel = (NGClassDetailRespModel) bean;
                // The detail endpoint treats code 1 as success, while the classroom and
                // introduction endpoints below test for code 0.
                if (ngClassDetailRespModel.getCode() == 1) {
                    initViewData(ngClassDetailRespModel.getContent());
                    // finishLoading gets 0 after data is shown and 1 after a non-success code or a
                    // failed request.
                    loadingView.finishLoading(0);
                } else {
                    ToastUtil.show(context, ngClassDetailRespModel.getMessage());
                    loadingView.finishLoading(1);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(context, "getNGClassDetail error, statusCode: " + statusCode + ", errorMsg: "
                        + errorMsg);
                loadingView.finishLoading(1);
            }
        });
        getonlineInfo();
    }

    /**
     * Fills the header only when no class came in the intent, then the counts, the optional base
     * and material rows, and capped previews of teachers and schedule.
     */
    private void initViewData(NGClassDetailRespModel.NGClassDetailModel classDetailModel) {
        if (countryClassModel == null) {
            NGClassDetailRespModel.TrainingClassInfo classInfo = classDetailModel.getTrainingClassInfo();
            classNameTxt.setText(classInfo.getClassName());
            majorNameTxt.setText(classInfo.getMajorName());
            classDetailTxt.setText(classInfo.getTrainingType() + "  " + classInfo.getTrainingYear());
            organizationNameTxt.setText("培训单位：" + classInfo.getOrganizationName());
        }
        txtScheduleCount.setText("共" + classDetailModel.getTrainingClassItemCount() + "个课程");
        txtTeacherCount.setText("共" + classDetailModel.getTrainingClassTeacherCount() + "名");
        txtContactsCount.setText(classDetailModel.getTrainingClassMember() + "人");

        View llayoutBase = findViewById(R.id.llayout_class_base);
        // A zero count hides the row; a nonzero count shows it with a fixed label rather than the
        // number.
        if (classDetailModel.getBaseCount() == 0) {
            llayoutBase.setVisibility(View.GONE);
        } else {
            llayoutBase.setVisibility(View.VISIBLE);
            txtBaseCount.setText("实训基地");
        }

        View llayoutMaterial = findViewById(R.id.llayout_class_material);
        if (classDetailModel.getTrainingMaterialCount() == 0) {
            llayoutMaterial.setVisibility(View.GONE);
        } else {
            txtMaterialCount.setText("培训教材");
            llayoutMaterial.setVisibility(View.VISIBLE);
        }

        // Clearing first keeps a retried getData from stacking old teachers; with a null or empty
        // list the grid ends up empty after the notify.
        teacherAdapter.clearList();
        List<CourseDetailResponseBo.CourseTeacher> ls = CourseDetailResponseBo.CourseTeacher
                .transformClassTeacher(classDetailModel.getTrainingClassTeacher());
        if (ls != null && ls.size() > 0) {
            // Caps the preview at four: six teachers become the first four, while four or fewer go
            // in unchanged.
            if (ls.size() >= 4) {
                // subList returns a view backed by the converted list, not a separate copy.
                ls = ls.subList(0, 4);
            }
            teacherAdapter.setMlist(ls);
        }
        teacherAdapter.notifyDataSetChanged();

        // Cleared for the same retry reason as the teacher adapter above.
        classScheduleAdapter.clear();
        List<NGClassDetailRespModel.TrainingClassItem> trainingClassItemList = classDetailModel.getTrainingClassItem();
        if (trainingClassItemList != null && trainingClassItemList.size() > 0) {
            // Caps the schedule preview at three: five items become the first three, while three
            // or fewer go in unchanged.
            if (trainingClassItemList.size() > 3) {
                trainingClassItemList = trainingClassItemList.subList(0, 3);
            }
            classScheduleAdapter.addAll(trainingClassItemList);
        }
        classScheduleAdapter.notifyDataSetChanged();
        // Resizes the list to fit its rows after the new data is in the adapter.
        ListviewUtility.setListViewHeightBasedOnChildren(scheduleListView);
    }

    private void initView() {
        listSchedule = (ListViewContentHeight) findViewById(R.id.list_schedule);
        rcClassTeachers = (RecyclerView) findViewById(R.id.rc_class_teachers);
    }

    /**
     * Sends classId as the third classroom id; on code 0 it stores the chatroom and classroom ids
     * and only then calls getClassDetail, which needs classRoomId. Other codes and failures show a
     * toast but leave the loading view as it is.
     */
    private void getonlineInfo() {
        NGClassThiridRequestModel ngClassThiridRequestModel = new NGClassThiridRequestModel();
        ngClassThiridRequestModel.setThirdClassroomId(classId);
        mDataInterface.getNGClassInformation(context, ngClassThiridRequestModel, new HttpResponse2(NGClassThiridRespModel.class) {
            @Override
            public void onSuccess(Object bean) {
                NGClassThiridRespModel thiridRespModel = (NGClassThiridRespModel) bean;
                if (thiridRespModel.getCode() == 0) {
                    huanxinChatroomId = thiridRespModel.getData().getClassroom().getHuanxinChatroomId();
                    classRoomId = thiridRespModel.getData().getClassroom().getId();
                    getClassDetail();
                } else {
                    ToastUtil.show(context, thiridRespModel.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(context, "getNGClassInformation error, statusCode: " + statusCode + ", errorMsg: "
                        + errorMsg);
            }

        });
    }

    /**
     * Starts the intent at once when the chat client reports an earlier login; otherwise it
     * fetches the user's chat account from the server, logs in with it, and starts the intent only
     * from the login success callback.
     */
    private void actionIntetnWithHX(final Intent intent) {
        // The client is set up before isLoggedInBefore is asked, as that check depends on it.
        EMClientUtil.initEMClient(getApplicationContext());
        if (EMClient.getInstance().isLoggedInBefore()) {
            startActivity(intent);
        } else {
            HXAccountRequestBo accountRequestBo = new HXAccountRequestBo(
                    MyApplication.getInstance().getNGUserId() + "");
            DataInterface.getInstance().getHXAccount(context, accountRequestBo, new HttpResponse2(
                    HXAccountRespBo.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof HXAccountRespBo) {
                        HXAccountRespBo data = (HXAccountRespBo) bean;
                        // A code other than 0 ends here with no message to the user.
                        if (data.getCode() == 0) {
                            // Both user and password must be non-empty to try a login; otherwise a
                            // toast from the hx_account_error string resource is shown.
                            if (!TextUtils.isEmpty(data.getData().getHuanxinPassword())
                                    && !TextUtils.isEmpty(data.getData().getHuanxinUser())) {
                                EMClient.getInstance().login(
                                        data.getData().getHuanxinUser(),
                                        data.getData().getHuanxinPassword(),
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
                                                // A login error is only logged, with the code,
                                                // message and the client's app key, and the intent
                                                // is not started.
                                                LogUtil.e(TAG, code + message);
                                                Log.e(TAG,
                                                        "huanxin app key is ------->"
                                                                + EMClient.getInstance().getOptions().getAppKey());
                                            }
                                        });
                            } else {
                                ToastUtil.show(
                                        context,
                                        getResources().getString(R.string.hx_account_error));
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

    /**
     * Takes the classroom id first, while ChatroomActivity.actionView receives the chatroom id
     * first, so the order is swapped on the call.
     */
    private void goChatRoom(String classroomId, String chatroomId) {
        actionIntetnWithHX(ChatroomActivity.actionView(context, chatroomId, classroomId));
    }

    /**
     * Runs only after getonlineInfo has stored classRoomId, and also sends the current user id. On
     * code 0 the course section shows only when the courses array has elements, otherwise it is
     * hidden; moreCourseUrl is stored only in the shown case.
     */
    private void getClassDetail() {
        ClassIntroductionRequestBo requestBo = new ClassIntroductionRequestBo();
        requestBo.setClassroomId(classRoomId + "");
        requestBo.setUserId(MyApplication.getInstance().getNGUserId() + "");
        mDataInterface.getClassDetail(context, requestBo, new HttpResponse2(
                ClassIntroductionResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                ClassIntroductionResponseBo data = (ClassIntroductionResponseBo) bean;
                if (data.getCode() == 0) {
                    if (ListUtil.arrayHasElement(data.getData().getCourses())) {
                        findViewById(R.id.llayout_course).setVisibility(View.VISIBLE);
                        moreCourseUrl = data.getData().getMoreCourses();
                        videoCourseAdapter.setNewData(data.getData().getCourses());
                        videoCourseAdapter.notifyDataSetChanged();
                    } else {
                        findViewById(R.id.llayout_course).setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(context, data.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed request here puts the shared loading view into its error state, whose
                // tap reruns getData.
                loadingView.finishLoading(1);
            }
        });
    }

    /**
     * Fills the header from the intent's class with the same fields initViewData takes from the
     * detail response, then sets the evaluation state.
     */
    private void initCountryClass() {
        classNameTxt.setText(countryClassModel.getClassName());
        majorNameTxt.setText(countryClassModel.getMajorName());
        classDetailTxt.setText(countryClassModel.getTrainingType() + "  " + countryClassModel.getTrainingYear()
                + "");
        organizationNameTxt.setText("培训单位：" + countryClassModel.getOrganizationName());
        updateEvaluateStatusView();
    }

    /**
     * Four cases from the class status and isHasEvaluate: finished and evaluated offers viewing,
     * finished and not evaluated hides the button, and an unfinished class offers viewing or
     * evaluating. countryClassModel and its status must be non-null, since equals is called on the
     * status.
     */
    private void updateEvaluateStatusView() {
        if (countryClassModel.getClassStatus().equals("FINISHED")) {
            if (countryClassModel.isHasEvaluate()) { // 评论已经结束
                finishedTxt.setText("已评价");
                evaluteBtn.setText("查看评价");
                evaluteBtn.setVisibility(View.VISIBLE);
            } else { // 评论已经结束并且用户没有评论
                finishedTxt.setText("未评价，评价已结束");
                evaluteBtn.setVisibility(View.GONE);
            }
        } else { // 评论没有结束
            // Cleared first, then overwritten in both branches below.
            finishedTxt.setText("");
            if (countryClassModel.isHasEvaluate()) { // 评论了
                finishedTxt.setText("已评价");
                evaluteBtn.setText("查看评价");
                evaluteBtn.setVisibility(View.VISIBLE);
            } else {// 没有评论
                finishedTxt.setText("待评价");
                evaluteBtn.setText("去评价");
                evaluteBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread; flag 1 marks the
     * class as evaluated locally and redraws the status without a new request, other flags are
     * ignored. It reads countryClassModel, which is set only when the class came in the intent.
     */
    public void onEventMainThread(RefreshClassListEventBus event) {
        if (event.getFlag() == 1) {
            countryClassModel.setHasEvaluate(true);
            updateEvaluateStatusView();
        }
    }
}
