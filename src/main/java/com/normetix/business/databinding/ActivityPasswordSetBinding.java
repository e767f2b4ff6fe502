/*
 * Inflates or wraps the password-set screen and exposes nine of its views as public final fields,
 * which are found through a fixed table of view ids. Each inflate overload and bind end in the
 * constructor, and bind first checks the root view's layout tag. The layout declares no variables,
 * so setVariable and onFieldChange accept nothing, and executeBindings only clears the dirty
 * flags. Those flags are shared with invalidateAll and hasPendingBindings and are always touched
 * under a lock on this instance.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.business.R;

public class ActivityPasswordSetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root, so
     * the ids fill slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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

    public final Button btnSet;
    public final CheckBox chkPassword;
    public final EditText edtCode;
    public final EditText edtPassword;
    private final LinearLayout rootLayout;
    public final TextView txtCodeHint;
    public final TextView txtPwdHint;
    public final TextView txtSendCode;
    public final View viewLineCode;
    public final View viewLinePwd;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityPasswordSetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots are the root plus the nine ids above; each cast below must match the view type
        // in the layout, or construction fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSet = (Button) bindings[9];
        this.chkPassword = (CheckBox) bindings[6];
        this.edtCode = (EditText) bindings[1];
        this.edtPassword = (EditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been read, before setRootTag attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.txtCodeHint = (TextView) bindings[4];
        this.txtPwdHint = (TextView) bindings[8];
        this.txtSendCode = (TextView) bindings[2];
        this.viewLineCode = (View) bindings[3];
        this.viewLinePwd = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so this stays true from construction or
            // invalidateAll until executeBindings next runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so a rebind request made at the same
            // moment is not lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityPasswordSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPasswordSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil resolves the binding for the layout and attaches to
        // the parent only when attachToRoot is true.
        return DataBindingUtil.<ActivityPasswordSetBinding>inflate(inflater, R.layout.activity_password_set, root, attachToRoot, bindingComponent);
    }

    public static ActivityPasswordSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPasswordSetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view to a container itself.
        return bind(inflater.inflate(R.layout.activity_password_set, null, false), bindingComponent);
    }

    public static ActivityPasswordSetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPasswordSetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, including a null tag, because
        // the constant is the receiver of equals.
        if (!"layout/activity_password_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPasswordSetBinding(bindingComponent, view);
    }
}
