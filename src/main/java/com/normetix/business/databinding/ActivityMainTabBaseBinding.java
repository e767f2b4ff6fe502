/*
 * Holds five views of the main tab layout: the toolbar, the title layout, the page pager, the
 * floating action button and the bottom bar. The constructor casts each from the slot mapBindings
 * gives it, and keeps the root only to clear its tag. Invalidation sets the dirty flag, and
 * executeBindings clears it without touching a view. The static bind path refuses a root that
 * lacks this layout's tag.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.roughike.bottombar.BottomBar;

import com.normetix.business.R;

/**
 * Views of activity_main_tab_base: the toolbar, the title layout under it, the pages, the FAB and the bottom bar. The layout has no variables.
 */
public class ActivityMainTabBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 5 in the order the ids are put below, with slot 0 left for the root, so
     * mapBindings gets a size of 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_title_behavior, 2);
        sViewsWithIds.put(R.id.pager_main_tab, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.bottom_bar, 5);
    }

    public final Toolbar toolbar;
    public final LinearLayout layoutTitleBehavior;
    public final ViewPager pagerMainTab;
    public final FloatingActionButton fab;
    public final BottomBar bottomBar;
    private final LinearLayout mboundView0;
    /**
     * -1 marks every bit dirty at first; invalidateAll in the constructor narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityMainTabBaseBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed local fields, in line with onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast must match the view type at its slot: toolbar is slot 1 and bottomBar is slot
        // 5, as set in sViewsWithIds.
        this.toolbar = (Toolbar) bindings[1];
        this.layoutTitleBehavior = (LinearLayout) bindings[2];
        this.pagerMainTab = (ViewPager) bindings[3];
        this.fab = (FloatingActionButton) bindings[4];
        this.bottomBar = (BottomBar) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag bind checks, so this same root cannot be bound a second time.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the instance lock, which hasPendingBindings and executeBindings also take.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a rebind; executeBindings only zeroes the flag, since nothing is bound.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true until the scheduled executeBindings has reset the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag and nothing else, since no expressions exist to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Supplies the default component and forwards the parent and attach flag to DataBindingUtil.
     */
    public static ActivityMainTabBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainTabBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainTabBaseBinding>inflate(inflater, R.layout.activity_main_tab_base, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainTabBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attaching, then binds through the tag check below.
     */
    public static ActivityMainTabBaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main_tab_base, null, false), bindingComponent);
    }

    public static ActivityMainTabBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainTabBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, from another layout or already bound, makes this throw
        // a RuntimeException naming the tag found.
        if (!"layout/activity_main_tab_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainTabBaseBinding(bindingComponent, view);
    }
}
