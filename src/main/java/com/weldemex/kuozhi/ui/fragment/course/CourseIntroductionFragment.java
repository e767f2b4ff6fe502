/*
 * Shows a course's introduction as one mixed list. It reads the course, title and content arrays
 * and a teacher array from the fragment arguments, then chains two requests: reviews first,
 * related courses second. Each result is appended to the same list, which goes to the list view in
 * a single pushData call. Because the second request starts only inside the first callback, the
 * order is fixed: title/content pair 2, the teachers, the review result, the related-course map,
 * pair 0, then pair 1. The adapter gets the course when it is built and the teacher count before
 * any data arrives.
 */
package com.weldemex.kuozhi.ui.fragment.course;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.adapter.Course.CourseIntroductionAdapter;
import com.weldemex.kuozhi.core.model.RequestUrl;
import com.weldemex.kuozhi.model.Course;
import com.weldemex.kuozhi.model.ReviewResult;
import com.weldemex.kuozhi.model.Teacher;
import com.weldemex.kuozhi.ui.widget.WeldeMexListView;
import com.weldemex.listener.ResultCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CourseIntroductionFragment extends ViewPagerBaseFragment {
    public static final String COURSE = "course";
    public static final String CONTENTS = "contents";
    public static final String IDS = "ids";
    public static final String TITLES = "titles";
    private Course course;
    private WeldeMexListView mListView;
    private WeldeMexListView mListTeacher;
    private String titles[];
    private String contents[];

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public WeldeMexListView getListView() {
        return mListView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerView(R.layout.course_introduction_layout);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mListView = (WeldeMexListView) view.findViewById(R.id.list_view);
        mListTeacher = (WeldeMexListView) view.findViewById(R.id.list_teacher);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        RecyclerView.LayoutManager layoutTeacher = new LinearLayoutManager(mContext);
        mListTeacher.setLayoutManager(layoutTeacher);

        Bundle bundle = getArguments();
        // The arguments must carry COURSE, TITLES, CONTENTS and IDS. Titles and contents need at
        // least three entries, because indices 0, 1 and 2 are read here and in loadCommend.
        course = (Course) bundle.getSerializable(COURSE);
        final CourseIntroductionAdapter adapter = new CourseIntroductionAdapter(mActivity, R.layout.course_introduction_item_layout, course);
        mListView.setAdapter(adapter);

        titles = bundle.getStringArray(TITLES);
        contents = bundle.getStringArray(CONTENTS);
        // The IDS key holds a Teacher array, not ids, and its length is the number of teacher
        // entries that follow the first pair.
        Teacher[] teachers = (Teacher[]) bundle.getSerializable(IDS);
        final ArrayList<Object> list = new ArrayList<>();
        list.add(new String[]{titles[2], contents[2]});
        list.addAll(Arrays.asList(teachers));
        adapter.setTeacherSize(teachers.length);

        RequestUrl url = mActivity.app.bindUrl("Course/getReviews", true);

        // start 0 with limit 1 requests the first page of reviews, capped at one review.
        url.setParams(new String[]{
                "courseId", String.valueOf(course.id),
                "start", String.valueOf(0),
                "limit", String.valueOf(1)
        });
        mActivity.ajaxPost(url, new ResultCallback() {
            @Override
            public void callback(String url, String object, AjaxStatus ajaxStatus) {
                ReviewResult reviewResult = mActivity.parseJsonValue(object,
                        new TypeToken<ReviewResult>() {
                        });
                // Appending here, before loadCommend starts, keeps the review entry ahead of the
                // related courses.
                list.add(reviewResult);
                loadCommend(list);
            }
        });

    }

    private void loadCommend(final ArrayList<Object> list) {
        // The %d placeholder in the path is passed together with course.id.
        RequestUrl commendUrl = mActivity.app.bindUrl("api/course/%d/relatedCourses", course.id);
        mActivity.ajaxGet(commendUrl, new ResultCallback() {
            @Override
            public void callback(String url, String object, AjaxStatus ajaxStatus) {
                super.callback(url, object, ajaxStatus);
                // The related courses stay together as a single map entry keyed by Integer; they
                // are not spread into separate list entries.
                HashMap<Integer, Course> courses = mActivity.parseJsonValue(object,
                        new TypeToken<HashMap<Integer, Course>>() {
                        });
                list.add(courses);

                list.add(new String[]{titles[0], contents[0]});
                list.add(new String[]{titles[1], contents[1]});

                // The list is pushed only here, so nothing is shown until both requests have
                // returned.
                mListView.pushData(list);
            }
        });
    }
}
