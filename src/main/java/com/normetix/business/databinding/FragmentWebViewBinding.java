/*
 * Holds the loading bar and the page view of the web view layout, looked up by id once when the
 * binding is built. The inflate overloads either leave inflating and binding to DataBindingUtil,
 * or inflate the layout with no parent and pass the root to bind, which checks its tag and calls
 * the constructor. No variables are bound, so the only state is a dirty flag. invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings tells whether it is
 * set.
 */
package com.normetix.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

import com.normetix.business.R;

/**
 * Views of fragment_web_view: the loading bar and the page. The layout has no variables.
 */
public class FragmentWebViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // progress_web_loading goes to slot 1 and web_view to slot 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_web_loading, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public final ProgressBar progressWebLoading;
    /**
     * Holds the com.tencent.smtt.sdk WebView, not the platform's, so the layout's web_view must be
     * of that class for the cast below.
     */
    public final WebView webView;
    private final LinearLayout mboundView0;
    /**
     * All bits are set until invalidateAll sets it to 1. It stays nonzero until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1;

    public FragmentWebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses 3 slots: the root plus the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.progressWebLoading = (ProgressBar) bindings[1];
        this.webView = (WebView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping, the tag bind relied on.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentWebViewBinding>inflate(inflater, R.layout.fragment_web_view, root, attachToRoot, bindingComponent);
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, then checks and binds the root through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_web_view, null, false), bindingComponent);
    }

    public static FragmentWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWebViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries the layout's tag. An untagged view reports "view:null".
        if (!"layout/fragment_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWebViewBinding(bindingComponent, view);
    }
}
