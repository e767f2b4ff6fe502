/*
 * Shows the questions asked about one course and lets a logged-in user post a new one. setCourseId
 * stores the id and fetches that course's question ID list; on success those IDs go to
 * setQuestionIDs, which joins them and makes a second request for the questions themselves,
 * filling the adapter. A footer button under the list opens the publish screen, or the login route
 * for guests, and returning from the publish screen reloads the whole chain. findView must have
 * run before setCourseId, because the callbacks use the adapter it creates.
 */
package com.ralnora.farmcourses.course.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.QuestionPublishActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.adapter.CourseQuestionAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailRequestBo;
import com.ralnora.farmcourses.course.model.CourseQuestionResponse;
import com.ralnora.farmcourses.entity.request.AskQuestionQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionQueryResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.ListViewContentHeight;
import com.normetix.apt.LPRouter;

import java.util.List;

public class CourseQuestionFragment extends BaseFragment {

    /**
     * Request code for the publish screen; onActivityResult reloads the questions when it comes
     * back.
     */
    public static final int REQUEST_CODE_NEW_QUESTION = 1;
    /**
     * Keeps the last ID list passed in, including null.
     */
    private List<String> questionIDs;
    private ListViewContentHeight courseQuestionLV;
    private CourseQuestionAdapter courseQuestionAdapter;
    private Button publishQuestionBtn;
    private int courseId;

    public void setQuestionIDs(List<String> qIDS) {
        questionIDs = qIDS;
        // With a null or empty list no request is made and the adapter keeps its current rows.
        if (qIDS != null && qIDS.size() > 0) {
            String ids = "";
            // Joins the IDs with a trailing comma; for example ["12", "34"] becomes "12,34,".
            for (String id : questionIDs) {
                ids += id +  ",";
            }
            AskQuestionQueryRequestEntity requestEntity = new AskQuestionQueryRequestEntity();
            requestEntity.setQuestionIds(ids);

            // The old rows are cleared before the request, so the results replace them; the list
            // stays empty until the response arrives, and also after a failure.
            courseQuestionAdapter.clear();
            DataInterface.getInstance().askQuestionQuery(mContext, requestEntity, new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                @Override
                public void onSuccess(Object data) {
                    // Only a parsed AskQuestionQueryResponseEntity fills the adapter; any other
                    // payload is ignored.
                    if (data instanceof AskQuestionQueryResponseEntity) {
                        AskQuestionQueryResponseEntity responseEntity = (AskQuestionQueryResponseEntity) data;
                        courseQuestionAdapter.addAll(responseEntity.getContent());
                        courseQuestionAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {

                }
            });

        }
    }

    public void setCourseId(int id) {
        courseId = id;
        // Fetches at once, so the adapter from findView must already exist when the id is set.
        loadQuestion();
    }

    public static CourseQuestionFragment newInstance() {
        CourseQuestionFragment fragment = new CourseQuestionFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_question, container, false);
    }

    @Override
    protected void findView() {
        courseQuestionLV = (ListViewContentHeight) findViewById(R.id.lv_course_question);
        // The adapter is created here rather than in initUI because setQuestionIDs writes to it
        // and may be called soon after the view is built.
        courseQuestionAdapter = new CourseQuestionAdapter(mContext);
        courseQuestionLV.setAdapter(courseQuestionAdapter);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.item_course_question_list_footer, null, false);
        // The footer with the publish button is part of the list, so it scrolls in after the last
        // question.
        courseQuestionLV.addFooterView(footerView);
        publishQuestionBtn = (Button) footerView.findViewById(R.id.btn_publish_question);
    }

    @Override
    protected void initListener() {
        publishQuestionBtn.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_publish_question:
                // Guests are sent to the login route instead of the publish screen.
                if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                    Intent it = new Intent(mContext, QuestionPublishActivity.class);
                    // The course id is passed as a string; for example id 42 becomes "42".
                    it.putExtra("course_question_key", courseId+"");
                    startActivityForResult(it, REQUEST_CODE_NEW_QUESTION);
                    // Replaces the default transition with the app's open animations.
                    getActivity().overridePendingTransition(
                            R.anim.activity_open_enter,
                            R.anim.activity_open_exit);
                } else {
                    LPRouter.go(mContext, "login");
                }
                break;

        }
    }

    /**
     * First step of the reload chain: asks the server for the course's question IDs, then hands
     * them to setQuestionIDs for the second request.
     */
    private void loadQuestion() {
        CourseDetailRequestBo requestBo = new CourseDetailRequestBo();
        requestBo.setCourseId(this.courseId);
        mDataInterface.getCourseQuestion(mContext, requestBo, new HttpResponse2(CourseQuestionResponse.class) {
            @Override
            public void onSuccess(Object bean) {
                CourseQuestionResponse response = (CourseQuestionResponse) bean;
                // Chains the second request, which fetches the question contents for these IDs.
                setQuestionIDs(response.getData().getQuestionIds());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so the list reloads even when the publish screen was closed
        // without posting.
        switch (requestCode) {
            case REQUEST_CODE_NEW_QUESTION:
                loadQuestion();
                break;
        }
    }

    /**
     * Exposes the question list to the base fragment's contract.
     */
    @Override
    public ListView getMainListView() {
        return courseQuestionLV;
    }
}
