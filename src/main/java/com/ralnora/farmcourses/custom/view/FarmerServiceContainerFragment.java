/*
 * Hosts FarmerServiceFragment as a child and delays creating it until this container is both
 * started and marked visible to the user. onStart and setUserVisibleHint each record their half of
 * that condition and call visibleToUser, so they can arrive in either order. The first time both
 * hold, lazyLoad attaches or reuses the child. Every later time, the child's own lazyLoad runs so
 * it can update for the current login state.
 */
package com.ralnora.farmcourses.custom.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralnora.farmcourses.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FarmerServiceContainerFragment extends Fragment {
    private FarmerServiceFragment childFragemt;
    protected Boolean isStarted = false;
    protected Boolean isVisible = false;
    /**
     * Set after the first lazyLoad and never cleared, so the child is attached or looked up at
     * most once per instance.
     */
    private Boolean isInited = false;

    public FarmerServiceContainerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_farmer_service_container, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        visibleToUser();
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        visibleToUser();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void visibleToUser() {
        if (isStarted && isVisible) {
            if (!isInited) {
                lazyLoad();
                isInited = true;
            } else {
                if (childFragemt != null) {
                    childFragemt.lazyLoad();
                }
            }
        }
    }

    private void lazyLoad() {
        // A child already sitting in the container, such as one the child fragment manager
        // restored, is reused instead of a second one being added on top.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.flayout_container);
        if (existing instanceof FarmerServiceFragment) {
            childFragemt = (FarmerServiceFragment) existing;
            return;
        }
        childFragemt = FarmerServiceFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.flayout_container, childFragemt);
        // commit is asynchronous, so the child attaches later. Later visibility changes call
        // lazyLoad on this reference directly.
        transaction.commit();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
