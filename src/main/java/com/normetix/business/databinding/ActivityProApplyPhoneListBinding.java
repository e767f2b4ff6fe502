/*
 * Holds the views of the phone-list layout in final fields, so callers need no view lookups. A
 * static table gives nine view ids slots 1 to 9 in the array that mapBindings fills in the
 * constructor, with the root in slot 0, and each field is cast from its slot. Instances come from
 * inflate or bind, and bind accepts only a root whose tag names this layout. The only binding
 * state is a dirty flag that invalidateAll sets and executeBindings clears without writing to any
 * view.
 */
package com.normetix.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import com.normetix.business.R;

/**
 * Views of activity_pro_apply_phone_list: the single-number and the list forms. The layout has no variables.
 */
public class ActivityProApplyPhoneListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the cast in the constructor: txt_call goes to slot 4,
        // so bindings[4] is read as a TextView, and a mismatch would fail with ClassCastException.
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.layout_single_phone, 2);
        sViewsWithIds.put(R.id.txt_phone_number, 3);
        sViewsWithIds.put(R.id.txt_call, 4);
        sViewsWithIds.put(R.id.txt_single_cancel, 5);
        sViewsWithIds.put(R.id.image_line, 6);
        sViewsWithIds.put(R.id.layout_multi_phone, 7);
        sViewsWithIds.put(R.id.recycler_phone_list, 8);
        sViewsWithIds.put(R.id.txt_cancel, 9);
    }

    public final ImageView imageLine;
    public final LinearLayout layoutMultiPhone;
    public final LinearLayout layoutSinglePhone;
    public final RecyclerView recyclerPhoneList;
    public final TextView txtCall;
    public final TextView txtCancel;
    public final TextView txtPhoneNumber;
    public final TextView txtSingleCancel;
    public final TextView txtTitle;
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so the binding reports pending work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public ActivityProApplyPhoneListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, one more than the highest index 9 in the table, so slot 9 for txt_cancel
        // fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imageLine = (ImageView) bindings[6];
        this.layoutMultiPhone = (LinearLayout) bindings[7];
        this.layoutSinglePhone = (LinearLayout) bindings[2];
        this.recyclerPhoneList = (RecyclerView) bindings[8];
        this.txtCall = (TextView) bindings[4];
        this.txtCancel = (TextView) bindings[9];
        this.txtPhoneNumber = (TextView) bindings[3];
        this.txtSingleCancel = (TextView) bindings[5];
        this.txtTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same root finds a null
        // tag and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1 under the same lock that executeBindings takes to clear it, so a set
            // and a clear from different threads cannot interleave.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flag to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that no variable was taken.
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

    public static ActivityProApplyPhoneListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyPhoneListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProApplyPhoneListBinding>inflate(inflater, R.layout.activity_pro_apply_phone_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityProApplyPhoneListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyPhoneListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_pro_apply_phone_list, null, false), bindingComponent);
    }

    public static ActivityProApplyPhoneListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyPhoneListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one already bound here, fails with RuntimeException
        // before the constructor could hit a cast error.
        if (!"layout/activity_pro_apply_phone_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProApplyPhoneListBinding(bindingComponent, view);
    }
}
