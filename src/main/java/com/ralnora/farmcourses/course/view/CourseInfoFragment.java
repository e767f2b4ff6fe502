/*
 * Shows one course's details as a list whose header holds the title, lesson and student counts,
 * the intro, a grid of student avatars, a lead teacher card and a grid of further teachers. initUI
 * inflates that header, binds its views through findHeaderSubView and attaches it to the list
 * found in findView, so findView must run first. setCourseDetail fills the header and stores the
 * response, which onClick later reads for the web page URLs. Because setCourseDetail and
 * setCourseDetailExtension use views and adapters created in initUI, they must be called only
 * after initUI has run.
 */
package com.ralnora.farmcourses.course.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.course.adapter.BookAdapter;
import com.ralnora.farmcourses.course.adapter.CourseDetailAdapter;
import com.ralnora.farmcourses.course.adapter.CourseExpertAdapter;
import com.ralnora.farmcourses.course.adapter.CourseMemberAdapter;
import com.ralnora.farmcourses.course.adapter.CourseReviewAdapter;
import com.ralnora.farmcourses.course.adapter.NewsAdapter;
import com.ralnora.farmcourses.course.adapter.ProductAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;
import com.ralnora.farmcourses.course.model.CourseDetailResponseBo;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.widget.ListViewContentHeight;

public class CourseInfoFragment extends BaseFragment{
    private ListViewContentHeight courseInfoLV;
    private CourseDetailAdapter adapter;
    // header begin
    private TextView courseNameTxt, courseDetialTxt, courseIntroTxt, reviewsCountTxt;
    private FrameLayout flayout_more_base;
    private LinearLayout layout_more_product;
    private LinearLayout llayout_more_books;
    private LinearLayout llayout_course_review, llayout_more_course, llayout_more_student;
    private ListViewContentHeight reviewLV, lv_course_books, lv_course_news;

    private TextView memberCountTxt;
    private RecyclerView memberRC;
    private CourseMemberAdapter memberAdapter;

    /**
     * Stays null until setCourseDetail is called; onClick checks it before reading any URL from
     * it.
     */
    private CourseDetailResponseBo courseDetail;
    private CourseDetailExtensionResponseBo courseDetailExtension;

    private RecyclerView rc_course_product, teacherRC;
    private ProductAdapter productAdapter;
    private CourseExpertAdapter teacherAdapter;
    private BookAdapter bookAdapter;
    private NewsAdapter newsAdapter;
    private CourseReviewAdapter reviewAdapter;
    private TextView baseCountTxt;
    private ImageView teacherAvadarImg;
    private TextView teacherNameTxt, teacherMajorTxt, teacherIntroduoceTxt, txt_more_teacher_info;


    /**
     * Takes no arguments: course data reaches the fragment later through setCourseDetail and
     * setCourseDetailExtension, not through fragment arguments.
     */
    public static CourseInfoFragment newInstance() {
        CourseInfoFragment fragment = new CourseInfoFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_course_info, container, false);
    }


    @Override
    protected void findView() {
        // Only the list comes from the fragment layout; the header views live in a separately
        // inflated layout and are bound in initUI.
        courseInfoLV = (ListViewContentHeight) findViewById(R.id.lv_course_info);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        //头部
        LinearLayout headView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.header_course_info, null);
        // The header is inflated with no parent, so it has no layout params of its own; it needs
        // AbsListView params to be measured full width as a list header.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);
        findHeaderSubView(headView);
        // The header is added with no data and as not selectable, so tapping it never fires a list
        // item click; its clickable children keep their own listeners set in findHeaderSubView.
        courseInfoLV.addHeaderView(headView, null, false);

        adapter = new CourseDetailAdapter(mContext);
        courseInfoLV.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    public void setCourseDetail(CourseDetailResponseBo courseDetail){
        this.courseDetail = courseDetail;
        courseNameTxt.setText(courseDetail.getData().getCourse().getTitle());
        // Builds the summary from the lesson list size and the student count; for example 12
        // lessons and 300 students give "12课时  共300人学习".
        courseDetialTxt.setText(courseDetail.getData().getLessons().size() + "课时" + "  共" + courseDetail.getData().getCourse().getStudentNum() + "人学习");
        courseIntroTxt.setText(courseDetail.getData().getCourse().getAbout());
        // Cleared first so a second call replaces the avatars instead of adding to them; when
        // there are no members the grid stays empty.
        memberAdapter.clearList();
        if (courseDetail.getData().getMember() != null && courseDetail.getData().getMember().size() > 0) {
            memberCountTxt.setText(courseDetail.getData().getCourse().getStudentNum() + "人");
            // The member grid has four columns, so at most one row is shown: with 7 members
            // subList(0, 4) keeps the first four, with 2 members both are used.
            if (courseDetail.getData().getMember().size() >= 4) {
                memberAdapter.setMlist(courseDetail.getData().getMember().subList(0, 4));
            } else {
                memberAdapter.setMlist(courseDetail.getData().getMember());
            }
        }else{
            memberCountTxt.setText("暂无学员");
        }

        memberAdapter.notifyDataSetChanged();
        // Teacher 0 goes to the separate teacher card below, so the grid gets only the teachers
        // after it, at most three to fill its three columns.
        teacherAdapter.clearList();
        if (courseDetail.getData().getTeachers() != null) {
            // With 5 teachers subList(1, 4) gives indices 1 to 3; with 3 teachers the else branch
            // gives indices 1 and 2; with a single teacher neither branch runs and the grid stays
            // empty.
            if (courseDetail.getData().getTeachers().size() >= 4) {
                teacherAdapter.setMlist(courseDetail.getData().getTeachers().subList(1, 4));
            } else if (courseDetail.getData().getTeachers().size() > 1){
                teacherAdapter.setMlist(courseDetail.getData().getTeachers().subList(1, courseDetail.getData().getTeachers().size()));
            }
        }
        teacherAdapter.notifyDataSetChanged();
        // The first teacher's avatar, name, title and about text fill the lead card; Glide loads
        // the avatar URL into the image view asynchronously.
        if (courseDetail.getData().getTeachers() != null && courseDetail.getData().getTeachers().size() > 0) {
            Glide.with(mContext).load(courseDetail.getData().getTeachers().get(0).getMediumAvatar()).into(teacherAvadarImg);
            teacherNameTxt.setText(courseDetail.getData().getTeachers().get(0).getNickname());
            teacherMajorTxt.setText(courseDetail.getData().getTeachers().get(0).getTitle());
            teacherIntroduoceTxt.setText(courseDetail.getData().getTeachers().get(0).getAbout());
        }
    }
    public void setCourseDetailExtension(CourseDetailExtensionResponseBo data){
        this.courseDetailExtension = data;
        // Clears the rows of the main list adapter below the header; the header set by
        // setCourseDetail is left as it is.
        adapter.clear();
    }
    private void findHeaderSubView(LinearLayout headView){
        courseNameTxt = (TextView) headView.findViewById(R.id.txt_course_name);
        courseDetialTxt = (TextView) headView.findViewById(R.id.txt_course_detial);
        courseIntroTxt = (TextView) headView.findViewById(R.id.txt_course_intro);
        reviewsCountTxt = (TextView) headView.findViewById(R.id.txt_reviews_count);
        memberCountTxt = (TextView) headView.findViewById(R.id.txt_member_count);
        memberRC = (RecyclerView) headView.findViewById(R.id.rc_member);
        // Four columns, matching the cap of four members applied in setCourseDetail.
        memberRC.setLayoutManager(new GridLayoutManager(mContext, 4));
        memberRC.offsetTopAndBottom(0);
        memberAdapter = new CourseMemberAdapter(mContext);
        memberRC.setAdapter(memberAdapter);

        teacherRC = (RecyclerView) headView.findViewById(R.id.rc_course_experts);
        teacherAdapter = new CourseExpertAdapter(mContext);
        // Three columns, matching the cap of three extra teachers applied in setCourseDetail.
        teacherRC.setLayoutManager(new GridLayoutManager(mContext,3));
        teacherRC.offsetTopAndBottom(0);
        teacherRC.setAdapter(teacherAdapter);

        teacherAvadarImg = (ImageView) headView.findViewById(R.id.img_teacher_avadar);
        teacherNameTxt = (TextView) headView.findViewById(R.id.txt_teacher_name);
        teacherMajorTxt = (TextView) headView.findViewById(R.id.txt_teacher_major);
        teacherIntroduoceTxt = (TextView) headView.findViewById(R.id.txt_teacher_introduoce);
        txt_more_teacher_info = (TextView) headView.findViewById(R.id.txt_more_teacher_info);
        // These header views send their clicks to this fragment's onClick, which tells them apart
        // by view id.
        txt_more_teacher_info.setOnClickListener(this);
        llayout_more_course = (LinearLayout) headView.findViewById(R.id.llayout_more_course);
        llayout_more_course.setOnClickListener(this);
        llayout_more_student = (LinearLayout) headView.findViewById(R.id.llayout_more_student);
        llayout_more_student.setOnClickListener(this);
        // The review row is not kept in a field; only its click listener is needed.
        headView.findViewById(R.id.llayout_course_review).setOnClickListener(this);
    }

    @Override
    public ListView getMainListView() {
        return courseInfoLV;
    }

    @Override
    public void onClick(View v) {
        // Every target except the more-course row reads a URL from courseDetail, so those taps are
        // ignored until setCourseDetail has run; more-course needs no course data and always
        // works.
        if (courseDetail == null && v.getId() != R.id.llayout_more_course) return;
        switch (v.getId()){
            case R.id.llayout_course_review:
                // Opens the course's comment page in ViewWebPage using the URL from the detail
                // response.
                Intent intent = ViewWebPage.actionView(mContext, "", courseDetail.getData().getMoreComment());
                mContext.startActivity(intent);
                break;
            case R.id.txt_more_teacher_info:
                Intent i = ViewWebPage.actionView(mContext, "", courseDetail.getData().getExpertDetail());
                mContext.startActivity(i);
                break;
            case R.id.llayout_more_student:
                Intent iStudent = ViewWebPage.actionView(mContext, "", courseDetail.getData().getMoreStudent());
                mContext.startActivity(iStudent);
                break;
            case R.id.llayout_more_course:
                // No categoryId extra is added, so the search screen reads a null category and its
                // first load relies on the search text alone.
                Intent intentCourse = new Intent(mContext, CourseSearchActivity.class);
                startActivity(intentCourse);
                break;
        }
    }
}
