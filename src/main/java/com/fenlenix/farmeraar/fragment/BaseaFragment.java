package com.fenlenix.farmeraar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base of the module's list pages: the subclass gives its layout, then gets its arguments, its
 * views and its first data, in that order, when the view is made.
 */
public abstract class BaseaFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            initBundle(bundle);
        }
        initWidget(root);
        initData();
        return root;
    }

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    /** The collapsing bar of the page holding this one (set before the view is made). */
    public void setAppBar(AppBarLayout appBar) {
    }
}
