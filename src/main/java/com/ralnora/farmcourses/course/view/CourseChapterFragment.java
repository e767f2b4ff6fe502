/*
 * Shows a course's lessons as a list. setCourseDetail takes the course detail response, wraps each
 * lesson-type item in its own parent entry of type "father", and replaces the adapter contents
 * with the result. The list view is handed out through getMainListView.
 */
package com.ralnora.farmcourses.course.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.course.adapter.CourseChapterAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailResponseBo;
import com.ralnora.farmcourses.course.model.CourseLession;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.widget.ListViewContentHeight;

import java.util.ArrayList;
import java.util.List;

public class CourseChapterFragment extends BaseFragment {

    private CourseChapterAdapter chapterAdapter;

    private ListViewContentHeight courseChapterLV;
    private CourseDetailResponseBo courseDetail;
    private List<CourseLession> lessions;
    private boolean hasChapter;

    public CourseChapterFragment() {
    }

    /**
     * 创建一个新的实例 CourseChapterFragment.
     *
     * @return the new created instance
     */
    public static CourseChapterFragment newInstance() {
        return new CourseChapterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_chapter, container, false);
        return view;
    }

    @Override
    protected void findView() {

        courseChapterLV = (ListViewContentHeight) findViewById(R.id.lv_course_chapter);

        // The adapter is created here, so setCourseDetail can only work once findView has run.
        chapterAdapter = new CourseChapterAdapter(mContext);
        courseChapterLV.setAdapter(chapterAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        lessions = new ArrayList<>();
    }

    public void setCourseDetail(CourseDetailResponseBo courseDetail) {
        this.courseDetail = courseDetail;
        lessions = new ArrayList<>();
        for (CourseLession lession : courseDetail.getData().getLessons()) {
            // Only items whose type is "lesson" are kept, and other item types are skipped.
            // Example: items [chapter, lesson A, lesson B] produce two "father" entries, one
            // holding A and one holding B.
            if (lession.getItemType().equals("lesson")) {
                CourseLession fatherLession = new CourseLession();
                fatherLession.setLessions(new ArrayList<CourseLession>());
                fatherLession.setItemType("father");
                fatherLession.getLessions().add(lession);
                lessions.add(fatherLession);
            }
        }
        // Clearing first makes each call replace the previous list rather than append to it.
        chapterAdapter.clear();
        chapterAdapter.addAll(lessions);
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public ListView getMainListView() {
        return courseChapterLV;
    }
}
