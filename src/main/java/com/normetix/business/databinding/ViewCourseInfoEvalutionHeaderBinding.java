/*
 * Holds the header views of the course evaluation layout: a score text, a rating bar and a count
 * text, bound to final fields when the binding is constructed. The inflate overloads either
 * delegate inflating and binding to DataBindingUtil, or inflate the layout parentless and send the
 * root through bind. bind rejects a root without the expected tag, then builds the binding. Since
 * the layout has no variables, the only state is a dirty flag: invalidateAll sets it and asks for
 * a rebind, executeBindings clears it, and hasPendingBindings checks it.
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
import android.widget.RatingBar;
import android.widget.TextView;


import com.normetix.business.R;

/**
 * Views of view_course_info_evalution_header: score, stars and count. The layout has no variables.
 */
public class ViewCourseInfoEvalutionHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot order follows these put calls, not the order of the fields below. The score
        // takes slot 1, the rating bar slot 2 and the count slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_evalution_score, 1);
        sViewsWithIds.put(R.id.ratingbar_course, 2);
        sViewsWithIds.put(R.id.txt_evalution_count, 3);
    }

    public final RatingBar ratingbarCourse;
    public final TextView txtEvalutionCount;
    public final TextView txtEvalutionScore;
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at first; the constructor's invalidateAll reduces it to 1.
     */
    private long mDirtyFlags = -1;

    public ViewCourseInfoEvalutionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses 4 slots: the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each field reads the slot its id was given above, so the rating bar reads bindings[2]
        // even though it is the first field.
        this.ratingbarCourse = (RatingBar) bindings[2];
        this.txtEvalutionCount = (TextView) bindings[3];
        this.txtEvalutionScore = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after the views have been mapped.
        this.mboundView0.setTag(null);
        // Saves this binding on the root so it can be found from that view.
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    public static ViewCourseInfoEvalutionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseInfoEvalutionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewCourseInfoEvalutionHeaderBinding>inflate(inflater, R.layout.view_course_info_evalution_header, root, attachToRoot, bindingComponent);
    }

    public static ViewCourseInfoEvalutionHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseInfoEvalutionHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root's tag and binds it through bind.
        return bind(inflater.inflate(R.layout.view_course_info_evalution_header, null, false), bindingComponent);
    }

    public static ViewCourseInfoEvalutionHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCourseInfoEvalutionHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, or that has none, fails with the tag in the
        // message.
        if (!"layout/view_course_info_evalution_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCourseInfoEvalutionHeaderBinding(bindingComponent, view);
    }
}
