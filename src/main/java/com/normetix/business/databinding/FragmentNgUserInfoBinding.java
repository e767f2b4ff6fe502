/*
 * Holds the views of the user info layout, a scrolling page with the user's name, two grids and a
 * settings list, found by id when the binding is made. Each inflate overload either lets
 * DataBindingUtil do the inflating and binding, or inflates the layout itself and passes the root
 * through bind's tag check to the constructor. Because no variables are bound, the work of a
 * rebind is only to clear a dirty flag: invalidateAll raises it and requests a rebind,
 * executeBindings drops it, and hasPendingBindings reads it.
 */
package com.normetix.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.normetix.business.R;

/**
 * Views of fragment_ng_user_info: the user's name, the main section's grid, the grid of the always-used items and the list of settings. The layout has no variables.
 */
public class FragmentNgUserInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers for mapBindings, with slot 0 kept for the root. txt_user_name goes to
        // bindings[1] and llayout_setting to bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_user_name, 1);
        sViewsWithIds.put(R.id.grid_main_section, 2);
        sViewsWithIds.put(R.id.grid_always_use, 3);
        sViewsWithIds.put(R.id.llayout_setting, 4);
    }

    public final TextView txtUserName;
    public final GridLayout gridMainSection;
    public final GridLayout gridAlwaysUse;
    public final LinearLayout llayoutSetting;
    private final ScrollView mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll makes it 1. Nonzero means a rebind is
     * pending.
     */
    private long mDirtyFlags = -1;

    public FragmentNgUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses 5 slots: the root plus the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.txtUserName = (TextView) bindings[1];
        this.gridMainSection = (GridLayout) bindings[2];
        this.gridAlwaysUse = (GridLayout) bindings[3];
        this.llayoutSetting = (LinearLayout) bindings[4];
        // The root of this layout is a ScrollView, so the cast fails if the layout's root changes
        // type.
        this.mboundView0 = (ScrollView) bindings[0];
        // Drops the layout tag from the root after mapping; bind read that tag before the
        // constructor ran.
        this.mboundView0.setTag(null);
        // Keeps this binding on the root view so it can be looked up from the view.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }

    public static FragmentNgUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNgUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNgUserInfoBinding>inflate(inflater, R.layout.fragment_ng_user_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentNgUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNgUserInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container. The root
        // is then passed to bind.
        return bind(inflater.inflate(R.layout.fragment_ng_user_info, null, false), bindingComponent);
    }

    public static FragmentNgUserInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNgUserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the layout's tag, including a view with no tag at all, is rejected with
        // the tag in the message.
        if (!"layout/fragment_ng_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNgUserInfoBinding(bindingComponent, view);
    }
}
