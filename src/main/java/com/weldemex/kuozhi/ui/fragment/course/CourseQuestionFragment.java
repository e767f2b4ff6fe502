/*
 * Lists the hottest questions tagged to one course and lets the user ask a new one. initView reads
 * courseId, wires the ask button and item clicks, then calls loadAskList. loadAskList clears the
 * list and requests page 1 of 10 questions whose tag is built from courseId. The same tag string
 * goes to the publish screen, so a question posted there carries the tag this list filters on.
 * When publishing returns RESULT_OK under request code 1005, the questions are fetched again.
 */
package com.weldemex.kuozhi.ui.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.adapter.Course.CourseQuestionAdapter;
import com.weldemex.kuozhi.adapter.RecyclerViewListBaseAdapter;
import com.weldemex.kuozhi.ui.widget.WeldeMexListView;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.activity.LoginActivity;
import com.ralnora.farmcourses.activity.QuestionPublishActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class CourseQuestionFragment extends ViewPagerBaseFragment {
    private WeldeMexListView mListView;

    private int courseId;
    private TextView mAskText;
    private Handler handler;

    @Override
    public WeldeMexListView getListView() {
        return mListView;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerView(R.layout.course_question_layout);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        // With no arguments, courseId stays 0, so both the tag and the query use
        // ngonline_course_0.
        if (bundle != null)
            courseId = bundle.getInt("courseId");
        mListView = (WeldeMexListView) view.findViewById(R.id.list_view);
        mAskText = (TextView) view.findViewById(R.id.text_ask);
        mAskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the publish screen from the fragment, so its result reaches
                // this fragment's onActivityResult. Otherwise the login screen is started from the
                // host activity with code 1001, so that result goes to the activity and this
                // fragment does not reload after login.
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.putExtra("course_tag", "ngonline_course_" + courseId);
                    intent.setClass(mActivity, QuestionPublishActivity.class);
                    startActivityForResult(intent, 1005);
                }else {
                    Intent intent1 = new Intent();
                    intent1.setClass(mActivity, LoginActivity.class);
                    mActivity.startActivityForResult(intent1, 1001);
                }
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        CourseQuestionAdapter courseQuestionAdapter = new CourseQuestionAdapter(mContext, mActivity, R.layout.item_question);
        courseQuestionAdapter.setOnItemClick(new RecyclerViewListBaseAdapter.RecyclerItemClick() {
            @Override
            public void onItemClick(Object item, int position) {
                // The clicked question reaches AnswersListActivity through the application
                // singleton rather than the intent; only the question_from extra is sent with it.
                MyApplication.getInstance().setContentEntity((ContentEntity) item);
                Intent intent = new Intent(mActivity, AnswersListActivity.class);
                intent.putExtra("question_from", "question_list");
                mActivity.startActivity(intent);
            }
        });
        mListView.setAdapter(courseQuestionAdapter);
        mListView.setEmptyString(new String[]{"没有相关问答"}, 0);
        loadAskList();
    }

    private void loadAskList() {
        // Clearing first empties the view before each request, so if a reload fails the old
        // questions are gone and only the toast remains.
        mListView.clear();
        AskQuestionListRequestEntity requestEntity = new AskQuestionListRequestEntity();
        // HOTTEST ordering with page 1 and size 10 loads only the top ten questions; no further
        // pages are requested anywhere in this class.
        requestEntity.setOrderBy("HOTTEST");
        requestEntity.setPageNum(1);
        requestEntity.setPageSize(10);
        requestEntity.setQuestionTag("ngonline_course_" + courseId);
        DataInterface.getInstance().askQuestionList(mContext, requestEntity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object entity) {
                // A success entity of any other type is ignored, which leaves the list as cleared.
                if (entity instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity askQuestionListResponseEntity = (AskQuestionListResponseEntity) entity;
                    mListView.pushData(askQuestionListResponseEntity.getContent());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mActivity.longToast("请求失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1005 is handled. resultCode is compared with the RESULT_OK constant
        // that LoginActivity inherits from Activity.
        if (requestCode == 1005 && resultCode == LoginActivity.RESULT_OK) {
            loadAskList();
        }
    }
}
