/*
 * Shows the recommended courses in a list. On view creation it titles the toolbar, adds the
 * optional back arrow, attaches the adapter and requests the recommendations. A good response
 * replaces the adapter's data, and a failure shows its message as a toast. A tap reads the course
 * at that position and routes to "course_detail" with the course's id as an int.
 */
package com.normetix.business.course.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.course.view.adapter.CourseMainAdapter;
import com.normetix.business.databinding.FragmentCourseMainBinding;
import com.ralnora.farmcourses.entity.cloudresponse.GetRecommendCourse;
import com.ralnora.farmcourses.util.ServerUris;
import com.ralnora.farmcourses.util.http.HttpResponse2;

import java.util.HashMap;

/**
 * The course page: the recommended courses from the server; a course opens its detail. The
 * host's toolbar (shown with this page) carries the page's title, and with showBack a back arrow
 * that closes the host.
 */
public class CourseMainFragment extends BaseFragment<FragmentCourseMainBinding> {
    /**
     * Set only by the two-argument constructor; when it is null, onCreateViewInner finds
     * R.id.toolbar in the host activity, so that host must have one.
     */
    private Toolbar toolbar;
    private CourseMainAdapter courseAdapter;

    /** For the system, which restores the fragment with its arguments; the toolbar is the host's. */
    public CourseMainFragment() {
    }

    /**
     * The back choice is put in the arguments, which survive restoration; the toolbar reference is
     * a plain field and is not restored with them.
     */
    public CourseMainFragment(Toolbar toolbar, boolean showBack) {
        this.toolbar = toolbar;
        Bundle arguments = new Bundle();
        arguments.putBoolean("show_back", showBack);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_main;
    }

    @Override
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookup runs before any toolbar call below, because the no-argument path leaves the
        // field null.
        if (toolbar == null) {
            toolbar = getActivity().findViewById(R.id.toolbar);
        }
        toolbar.setTitle("课程");
        // A missing "show_back" reads as false, so no arrow is added.
        if (getArguments().getBoolean("show_back")) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        }
        courseAdapter = new CourseMainAdapter();
        viewBinding.recyclerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        viewBinding.recyclerList.setAdapter(courseAdapter);
        // The position indexes the adapter's current data, which changes only when a load
        // succeeds.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> showCourse(courseAdapter.getData().get(position)));
        loadCourses();
    }

    private void loadCourses() {
        ServerUris.getCourseRecommend(getActivity(), null, new HttpResponse2(GetRecommendCourse.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof GetRecommendCourse) {
                    GetRecommendCourse courses = (GetRecommendCourse) bean;
                    // The list is replaced only when the code is 0 and both data levels are
                    // present; any other response leaves it as it was and shows no message.
                    if (courses.getCode() == 0 && courses.getData() != null && courses.getData().getData() != null) {
                        courseAdapter.setNewData(courses.getData().getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void showCourse(GetRecommendCourse.RecommendCourse course) {
        HashMap<String, Object> extra = new HashMap<>();
        // The id arrives as a string and is sent as an int. A non-numeric id makes
        // Integer.parseInt throw NumberFormatException before routing.
        extra.put("course_id", Integer.parseInt(course.getId()));
        LPRouter.go(getActivity(), "course_detail", extra);
    }
}
