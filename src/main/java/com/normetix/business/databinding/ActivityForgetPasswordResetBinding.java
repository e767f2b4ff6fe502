/*
 * Holds typed references to the views of the password-reset screen: phone, code and password
 * fields, a send-code text, a password checkbox and a next button. sViewsWithIds gives each view
 * id a slot in the array that mapBindings fills, and the constructor casts each slot into its
 * field. No variables or expressions exist, so setVariable returns false and executeBindings only
 * clears the dirty flag. The inflate and bind overloads supply the default component where none is
 * given and end in DataBindingUtil.inflate or the tag-checking bind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.business.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivityForgetPasswordResetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 belongs to the root view read as mboundView0, so the ids listed here take slots 1
        // through 6. Each number must match a cast in the constructor.
        sViewsWithIds.put(R.id.edt_phone_number_for_password, 1);
        sViewsWithIds.put(R.id.edt_code, 2);
        sViewsWithIds.put(R.id.txt_send_code, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.chk_password, 5);
        sViewsWithIds.put(R.id.btn_next, 6);
    }
    // views
    @NonNull
    public final Button btnNext;
    @NonNull
    public final CheckBox chkPassword;
    @NonNull
    public final MaterialEditText edtCode;
    @NonNull
    public final MaterialEditText edtPassword;
    @NonNull
    public final MaterialEditText edtPhoneNumberForPassword;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtSendCode;

    public ActivityForgetPasswordResetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the root plus the six mapped ids, so bindings[0] through bindings[6] each hold one
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[6];
        this.chkPassword = (CheckBox) bindings[5];
        this.edtCode = (MaterialEditText) bindings[2];
        this.edtPassword = (MaterialEditText) bindings[4];
        this.edtPhoneNumberForPassword = (MaterialEditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the root's tag is cleared, setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.txtSendCode = (TextView) bindings[3];
        setRootTag(root);
        // Starting dirty means hasPendingBindings reports true until the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; requestRebind schedules the pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use to write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is refused.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under one lock, so an invalidateAll during the swap is either
        // consumed now or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityForgetPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityForgetPasswordResetBinding) DataBindingUtil.inflate(inflater, com.ralnora.farmcourses.R.layout.activity_forget_password_reset, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForgetPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs the view through the tag check in bind.
        return bind(inflater.inflate(com.ralnora.farmcourses.R.layout.activity_forget_password_reset, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityForgetPasswordResetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPasswordResetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names the layout the view came from. A view of any other layout is rejected,
        // with its actual tag in the message.
        if (!"layout/activity_forget_password_reset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPasswordResetBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
