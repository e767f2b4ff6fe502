/*
 * Binds the success layout to fields for its text and its login button. mapBindings returns three
 * slots: the root at 0, txtSuccess at 1 and btnLogin at 2. The constructor takes the fields from
 * these slots, moves the root from its layout tag to a binding tag and marks the binding dirty.
 * Because the layout accepts no variables, executeBindings has nothing to copy and only resets
 * that mark.
 */
package com.normetix.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.normetix.business.R;

/**
 * Views of activity_success_set: the success text and the login button. The layout has no variables.
 */
public class ActivitySuccessSetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_success, 1);
        // btn_login is slot 2, which the constructor casts to Button.
        sViewsWithIds.put(R.id.btn_login, 2);
    }

    public final Button btnLogin;
    public final TextView txtSuccess;
    private final LinearLayout mboundView0;
    /**
     * Set to all ones so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1;

    public ActivitySuccessSetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the highest mapped index, 2, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[2];
        this.txtSuccess = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Nulls the root tag that bind matched, so binding the same root again is refused.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0x1 dirty and requests a rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the scheduled rebind never runs while this thread
        // holds it.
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
        // No variable ids are recognised; false for each.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only effect is that hasPendingBindings now returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivitySuccessSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySuccessSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySuccessSetBinding>inflate(inflater, R.layout.activity_success_set, root, attachToRoot, bindingComponent);
    }

    public static ActivitySuccessSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySuccessSetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the tag check in bind is the only validation.
        return bind(inflater.inflate(R.layout.activity_success_set, null, false), bindingComponent);
    }

    public static ActivitySuccessSetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySuccessSetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including the null one left after a first bind, throws RuntimeException.
        if (!"layout/activity_success_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySuccessSetBinding(bindingComponent, view);
    }
}
