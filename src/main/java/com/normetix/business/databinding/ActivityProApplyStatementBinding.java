/*
 * Exposes the confirm button of the statement layout as a final field that is read out of the slot
 * array mapBindings fills. The button is slot 1 and the root is slot 0, so the array has two
 * entries. Construction tags the root with this binding, clears its layout tag and marks the
 * binding dirty. A later executeBindings only resets that mark.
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


import com.normetix.business.R;

/**
 * Views of activity_pro_apply_statement: the confirm button. The layout has no variables.
 */
public class ActivityProApplyStatementBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must agree with the Button cast of bindings[1] in the constructor.
        sViewsWithIds.put(R.id.btn_confirm, 1);
    }

    public final Button btnConfirm;
    private final LinearLayout mboundView0;
    /**
     * All bits set at start, so hasPendingBindings is true before the first invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityProApplyStatementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is dropped here, so bind on the same root a second time throws.
        this.mboundView0.setTag(null);
        // Lets the library find this binding again from the root view without using the plain tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which for this layout does nothing but reset the flag.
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
        // Accepts no variable: false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityProApplyStatementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyStatementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProApplyStatementBinding>inflate(inflater, R.layout.activity_pro_apply_statement, root, attachToRoot, bindingComponent);
    }

    public static ActivityProApplyStatementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyStatementBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_pro_apply_statement, null, false), bindingComponent);
    }

    public static ActivityProApplyStatementBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyStatementBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards the constructor's casts: any view whose tag is not this layout's tag throws
        // RuntimeException here.
        if (!"layout/activity_pro_apply_statement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProApplyStatementBinding(bindingComponent, view);
    }
}
