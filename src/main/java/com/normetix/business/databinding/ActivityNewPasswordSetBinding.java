/*
 * Gives typed access to the views of the new-password screen: code and password EditTexts, a
 * send-code text, a password checkbox, a set button, two hint texts and two divider views. The
 * constructor receives the slot array built from sViewsWithIds and casts each slot to its field,
 * with the root at slot 0. With no variables, setVariable refuses every id and executeBindings
 * only resets the dirty flag set by invalidateAll. Each static inflate or bind overload ends in
 * DataBindingUtil.inflate or in bind, which checks the root tag before constructing.
 */
package com.normetix.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.business.R;

public class ActivityNewPasswordSetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 9 leave 0 for the root, and each number must agree with a cast below; for
        // example, btn_set at 9 becomes btnSet.
        sViewsWithIds.put(R.id.edt_code, 1);
        sViewsWithIds.put(R.id.txt_send_code, 2);
        sViewsWithIds.put(R.id.view_line_code, 3);
        sViewsWithIds.put(R.id.txt_code_hint, 4);
        sViewsWithIds.put(R.id.edt_password, 5);
        sViewsWithIds.put(R.id.chk_password, 6);
        sViewsWithIds.put(R.id.view_line_pwd, 7);
        sViewsWithIds.put(R.id.txt_pwd_hint, 8);
        sViewsWithIds.put(R.id.btn_set, 9);
    }
    // views
    @NonNull
    public final Button btnSet;
    @NonNull
    public final CheckBox chkPassword;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtCodeHint;
    @NonNull
    public final TextView txtPwdHint;
    @NonNull
    public final TextView txtSendCode;
    @NonNull
    public final View viewLineCode;
    @NonNull
    public final View viewLinePwd;

    public ActivityNewPasswordSetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root plus the nine mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSet = (Button) bindings[9];
        this.chkPassword = (CheckBox) bindings[6];
        this.edtCode = (EditText) bindings[1];
        this.edtPassword = (EditText) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's tag is cleared, setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.txtCodeHint = (TextView) bindings[4];
        this.txtPwdHint = (TextView) bindings[8];
        this.txtSendCode = (TextView) bindings[2];
        this.viewLineCode = (View) bindings[3];
        this.viewLinePwd = (View) bindings[7];
        setRootTag(root);
        // The binding starts with a pending rebind, which hasPendingBindings reports until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0, the only flag, marks everything stale; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns false for every id, since the layout declares no variables to accept.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset share the lock with invalidateAll, so a concurrent invalidation is not
        // lost between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityNewPasswordSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewPasswordSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, attach it to root when attachToRoot is true,
        // and return the matching binding.
        return (ActivityNewPasswordSetBinding) DataBindingUtil.inflate(inflater, R.layout.activity_new_password_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewPasswordSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached and without a parent, then verified by bind through the root tag.
        return bind(inflater.inflate(R.layout.activity_new_password_set, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewPasswordSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewPasswordSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout's root is accepted. Any other view, including an
        // untagged one, throws with its tag shown.
        if (!"layout/activity_new_password_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewPasswordSetBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
