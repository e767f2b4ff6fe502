/*
 * Holds the views of the post detail layout. The constructor maps them into fields once, and the
 * rebind cycle runs with nothing to bind, so only the dirty flag changes. The bind path checks the
 * root's layout tag before it constructs.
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
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;
import com.normetix.business.community.view.CommunityBottomToolBar;

/**
 * Views of activity_article_detail: the post with its comments, and the bar under it. The layout
 * has no variables.
 */
public class ActivityArticleDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that needs a field to its slot in the array mapBindings returns. Slot 0 is
     * the root, so the ids take 1 and 2 and the array size passed is 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_list, 1);
        sViewsWithIds.put(R.id.bottom_tool_bar, 2);
    }

    public final RecyclerView recyclerList;
    public final CommunityBottomToolBar bottomToolBar;
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so everything starts dirty until invalidateAll narrows the flags to the
     * single bit 1.
     */
    private long mDirtyFlags = -1;

    public ActivityArticleDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed local fields, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerList = (RecyclerView) bindings[1];
        this.bottomToolBar = (CommunityBottomToolBar) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which is the one bind checks, so calling bind on this same
        // root again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes happen under the instance lock, the same lock hasPendingBindings and
        // executeBindings use.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the flag back to 0.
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
        // There is no variable to set, so every id is refused.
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

    /**
     * Uses the default binding component; the four-argument overload passes the parent and attach
     * flag to DataBindingUtil.
     */
    public static ActivityArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityArticleDetailBinding>inflate(inflater, R.layout.activity_article_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityArticleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, unattached, and then goes through bind, so the tag check applies
     * here too.
     */
    public static ActivityArticleDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_article_detail, null, false), bindingComponent);
    }

    public static ActivityArticleDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityArticleDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or a root already
        // bound, fails with a RuntimeException naming the tag found.
        if (!"layout/activity_article_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArticleDetailBinding(bindingComponent, view);
    }
}
