/*
 * Holds the nine views of the application entry screen: the two step cards with their status
 * texts, the modify text, the confirm button, the other-app frame with its text, and the web link.
 * The constructor casts each view from its mapBindings slot and clears the root's tag. Its dirty
 * flag goes through invalidation and bind without any view being updated. The bind path checks the
 * root's layout tag before construction.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.normetix.business.R;

/**
 * Views of activity_pro_apply_entry: the two step cards, their states and the confirm button. The layout has no variables.
 */
public class ActivityProApplyEntryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 9 in the order the ids are put below, with slot 0 for the root, so
     * mapBindings gets a size of 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_declare_status, 1);
        sViewsWithIds.put(R.id.card_declare, 2);
        sViewsWithIds.put(R.id.txt_detail_status, 3);
        sViewsWithIds.put(R.id.card_detail_info, 4);
        sViewsWithIds.put(R.id.txt_apply_modify, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
        sViewsWithIds.put(R.id.fflayout_other_app, 7);
        sViewsWithIds.put(R.id.txt_other_app_text, 8);
        sViewsWithIds.put(R.id.txt_web_link, 9);
    }

    public final Button btnConfirm;
    public final LinearLayout cardDeclare;
    public final LinearLayout cardDetailInfo;
    public final FrameLayout fflayoutOtherApp;
    public final TextView txtApplyModify;
    public final TextView txtDeclareStatus;
    public final TextView txtDetailStatus;
    public final TextView txtOtherAppText;
    public final TextView txtWebLink;
    private final LinearLayout mboundView0;
    /**
     * Every bit set at first; the constructor's invalidateAll leaves only bit 1.
     */
    private long mDirtyFlags = -1;

    public ActivityProApplyEntryBinding(DataBindingComponent bindingComponent, View root) {
        // The count of observed local fields is 0, which fits onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The fields are declared alphabetically but read by slot: btnConfirm comes from slot 6
        // and txtDeclareStatus from slot 1. A cast must match the view type at that slot or
        // construction throws ClassCastException.
        this.btnConfirm = (Button) bindings[6];
        this.cardDeclare = (LinearLayout) bindings[2];
        this.cardDetailInfo = (LinearLayout) bindings[4];
        this.fflayoutOtherApp = (FrameLayout) bindings[7];
        this.txtApplyModify = (TextView) bindings[5];
        this.txtDeclareStatus = (TextView) bindings[1];
        this.txtDetailStatus = (TextView) bindings[3];
        this.txtOtherAppText = (TextView) bindings[8];
        this.txtWebLink = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Dropping the root's layout tag means a second bind on this root fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, whose only work here is clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true between invalidateAll and the next executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change is never reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the dirty flag is reset, because no view values come from bindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Fills in the default component and passes the parent and attach flag to DataBindingUtil.
     */
    public static ActivityProApplyEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProApplyEntryBinding>inflate(inflater, R.layout.activity_pro_apply_entry, root, attachToRoot, bindingComponent);
    }

    public static ActivityProApplyEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, and goes through bind, so the tag check runs here
     * too.
     */
    public static ActivityProApplyEntryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_pro_apply_entry, null, false), bindingComponent);
    }

    public static ActivityProApplyEntryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProApplyEntryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; any other tag, or a null tag, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_pro_apply_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProApplyEntryBinding(bindingComponent, view);
    }
}
