/*
 * Binds one info row to a CommonGridItem: an icon, a title, an optional subtitle and an arrow
 * shown only when the subtitle is empty. setMyItem or setVariable with id 3 stores the item, sets
 * dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings then
 * reads the item's fields and pushes text, drawable and visibility to the views whenever either
 * bit is set. The views are found by mapBindings with no id table, and their tags are cleared once
 * they have been mapped.
 */
package com.normetix.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.normetix.common.adapter.item.CommonGridItem;

public class ItemMyInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all six slots are filled from the views marked in the layout itself.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView icItem;
    public final LinearLayout llayoutContent;
    /**
     * Holds the item last passed to setMyItem; it may be null, in which case every row view is
     * cleared or hidden on the next bind.
     */
    private CommonGridItem mMyItem;
    private final ImageView arrowView;
    public final TextView txtName;
    public final TextView txtSub;
    private final FrameLayout rootLayout;
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidate; executeBindings acts when either is
     * set.
     */
    private long mDirtyFlags = -1;

    public ItemMyInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: slot 0 is the root FrameLayout, and slots 1 to 5 are the content layout,
        // icon, title, subtitle and arrow in the order the fields read them.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.icItem = (ImageView) bindings[2];
        this.icItem.setTag(null);
        this.llayoutContent = (LinearLayout) bindings[1];
        this.llayoutContent.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowView = (ImageView) bindings[5];
        this.arrowView.setTag(null);
        this.txtName = (TextView) bindings[3];
        this.txtName.setTag(null);
        this.txtSub = (TextView) bindings[4];
        this.txtSub.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than 0x1, so a full refresh stays distinct from an item change,
            // while both still pass the 0x3 mask in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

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
        // Only variable id 3 is accepted, the same id that setMyItem reports through
        // notifyPropertyChanged; any other id returns false so the caller knows it was ignored.
        switch (variableId) {
            case 3:
                setMyItem((CommonGridItem) variable);
                return true;
        }
        return false;
    }

    public void setMyItem(CommonGridItem MyItem) {
        // The field is written outside the lock, and only the dirty bit is set under it; the
        // rebind then reads mMyItem on its next run.
        this.mMyItem = MyItem;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        // Notifies observers of this binding for id 3 before scheduling the rebind that updates
        // the views.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public CommonGridItem getMyItem() {
        return mMyItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int myItemSubTitleVisibility = 0;
        int myItemIsVisibleVisible = 0;
        int myItemArrowVisibility = 0;
        Drawable myItemIc = null;
        String myItemSubTitle = null;
        boolean myItemIsVisible = false;
        // Copies the field once so the whole bind works from one item, even if setMyItem runs
        // again partway through.
        CommonGridItem myItem = mMyItem;
        String myItemTitle = null;
        int myItemIcVisibility = 0;

        // Either dirty bit triggers a full recompute. With a null item every local keeps its
        // default, so the icon and subtitle are hidden, the arrow is shown, the content layout is
        // hidden and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (myItem != null) {
                myItemIc = myItem.getIcon();
                myItemSubTitle = myItem.getSubTitle();
                myItemIsVisible = myItem.isVisible();
                myItemTitle = myItem.getItemTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (myItemIsVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // For example, an item with a null icon, an empty subtitle and isVisible true gives an
            // icon GONE, a subtitle GONE, an arrow VISIBLE and a content layout VISIBLE.
            boolean myItemIcIsNull = myItemIc == null;
            // TextUtils.isEmpty counts both null and an empty string as empty, so either one hides
            // the subtitle.
            boolean myItemSubTitleIsEmpty = TextUtils.isEmpty(myItemSubTitle);
            // Hidden rows use GONE rather than INVISIBLE, so they take up no space in the layout.
            myItemIsVisibleVisible = myItemIsVisible ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (myItemIcIsNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (myItemSubTitleIsEmpty) {
                    dirtyFlags |= 0x8L | 0x80L;
                } else {
                    dirtyFlags |= 0x4L | 0x40L;
                }
            }
            myItemIcVisibility = myItemIcIsNull ? View.GONE : View.VISIBLE;
            myItemSubTitleVisibility = myItemSubTitleIsEmpty ? View.GONE : View.VISIBLE;
            // the arrow takes the subtitle's place when there is no subtitle
            myItemArrowVisibility = myItemSubTitleIsEmpty ? View.VISIBLE : View.GONE;
        }
        // The views are updated only when a bit in the mask is set; a bind with flags already
        // cleared leaves them as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawable is set even when it is null, which clears an image left over from a
            // previously bound item.
            ImageViewBindingAdapter.setImageDrawable(this.icItem, myItemIc);
            this.icItem.setVisibility(myItemIcVisibility);
            this.llayoutContent.setVisibility(myItemIsVisibleVisible);
            this.arrowView.setVisibility(myItemArrowVisibility);
            TextViewBindingAdapter.setText(this.txtName, myItemTitle);
            TextViewBindingAdapter.setText(this.txtSub, myItemSubTitle);
            this.txtSub.setVisibility(myItemSubTitleVisibility);
        }
    }

    public static ItemMyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves this binding from R.layout.item_my_info; the parent is attached
        // to only when attachToRoot is true.
        return DataBindingUtil.<ItemMyInfoBinding>inflate(inflater, R.layout.item_my_info, root, attachToRoot, bindingComponent);
    }

    public static ItemMyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind, so the returned row is detached and its
        // tag is still checked.
        return bind(inflater.inflate(R.layout.item_my_info, null, false), bindingComponent);
    }

    public static ItemMyInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's marker, or is null, is refused with a
        // RuntimeException that shows the tag it actually found.
        if (!"layout/item_my_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyInfoBinding(bindingComponent, view);
    }
}
