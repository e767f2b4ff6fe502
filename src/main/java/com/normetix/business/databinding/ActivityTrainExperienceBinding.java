/*
 * Provides the experience text field and the confirm button of the train-experience layout as
 * final fields. The constructor reads them from a three-slot array that mapBindings fills using
 * the static id table, with the root in slot 0. A caller gets an instance through inflate or bind,
 * and both reject a root whose tag does not name this layout. Pending state is a single flag set
 * by invalidateAll and cleared by executeBindings.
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
import android.widget.EditText;
import android.widget.LinearLayout;


import com.normetix.business.R;

/**
 * Views of activity_train_experience: the experience text and the confirm button. The layout has
 * no variables.
 */
public class ActivityTrainExperienceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The EditText gets slot 1 and the button slot 2; the constructor casts in that same
        // order.
        sViewsWithIds.put(R.id.edit_train_experience, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
    }

    public final EditText editTrainExperience;
    public final Button btnConfirm;
    private final LinearLayout mboundView0;
    /**
     * Nonzero at construction, so work is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityTrainExperienceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers slots 0 to 2; a smaller size would leave btn_confirm out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editTrainExperience = (EditText) bindings[1];
        this.btnConfirm = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root, so a later bind on this view throws.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's key, separate from the plain tag
        // cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any previous flag value with 0x1 while holding the lock.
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
        // Returns false for every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets to zero; the views keep whatever text they have.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityTrainExperienceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTrainExperienceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTrainExperienceBinding>inflate(inflater, R.layout.activity_train_experience, root, attachToRoot, bindingComponent);
    }

    public static ActivityTrainExperienceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTrainExperienceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Goes through bind so the tag check runs on the freshly inflated root.
        return bind(inflater.inflate(R.layout.activity_train_experience, null, false), bindingComponent);
    }

    public static ActivityTrainExperienceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTrainExperienceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, before any cast is tried.
        if (!"layout/activity_train_experience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrainExperienceBinding(bindingComponent, view);
    }
}
