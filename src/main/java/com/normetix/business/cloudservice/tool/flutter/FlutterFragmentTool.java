package com.normetix.business.cloudservice.tool.flutter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.normetix.business.R;

/**
 * The pages of the Flutter module that a main screen shows as its tabs. Flutter (a native engine)
 * is not served in this build, so the study tab, the module's course page, is a plain page that
 * says the module is missing.
 */
public class FlutterFragmentTool {
    private static final FlutterFragmentTool DEFAULT = new FlutterFragmentTool();

    public static FlutterFragmentTool getDefault() {
        return DEFAULT;
    }

    /** The study tab: the module's course page. */
    public Fragment getCourseMainTab(Context context) {
        return new CourseMainTabFragment();
    }

    public static class CourseMainTabFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_flutter_course_main_tab, container, false);
        }
    }
}
