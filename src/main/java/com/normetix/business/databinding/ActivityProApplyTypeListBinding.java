/*
 * Gives typed access to the five type texts of the type-list layout. The static table places the
 * five view ids at slots 1 to 5 of a six-entry array built by mapBindings, and the constructor
 * casts each slot to TextView. The fields are assigned in alphabetical order rather than slot
 * order, so the slot is what ties a field to its id. Rebinding work is limited to setting and
 * clearing a dirty flag under the object's lock.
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
import android.widget.TextView;


import com.normetix.business.R;

/**
 * Views of activity_pro_apply_type_list: one text per declaration type. The layout has no variables.
 */
public class ActivityProApplyTypeListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 5 follow the order listed here; for example, txt_professional_services
        // is 4 and so becomes txtProfessionalServices from bindings[4].
        sViewsWithIds.put(R.id.txt_young_farmer, 1);
        sViewsWithIds.put(R.id.txt_production_and_operation, 2);
        sViewsWithIds.put(R.id.txt_professional_skills, 3);
        sViewsWithIds.put(R.id.txt_professional_services, 4);
        sViewsWithIds.put(R.id.txt_agriculture_manager, 5);
    }

    public final TextView txtAgricultureManager;
    public final TextView txtProductionAndOperation;
    public final TextView txtProfessionalServices;
    public final TextView txtProfessionalSkills;
    public final TextView txtYoungFarmer;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityProApplyTypeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six entries: slot 0 for the root plus the five mapped texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.txtAgricultureManager = (TextView) bindings[5];
        this.txtProductionAndOperation = (TextView) bindings[2];
        this.txtProfessionalServices = (TextView) bindings[4];
        this.txtProfessionalSkills = (TextView) bindings[3];
        this.txtYoungFarmer = (TextView) bindings[1];
        // Slot 0 is the root; it is a LinearLayout, and the cast fails for any other root type.
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root no longer carries the layout tag, so bind rejects it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Under the lock, so a reader in hasPendingBindings sees either the old or the new
            // value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so every change report is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag so hasPendingBindings turns false; no text on the views changes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityProApplyTypeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyTypeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProApplyTypeListBinding>inflate(inflater, R.layout.activity_pro_apply_type_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityProApplyTypeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyTypeListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_pro_apply_type_list, null, false), bindingComponent);
    }

    public static ActivityProApplyTypeListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyTypeListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails fast with RuntimeException when the tag does not name this layout, such as a view
        // that is already bound.
        if (!"layout/activity_pro_apply_type_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProApplyTypeListBinding(bindingComponent, view);
    }
}
