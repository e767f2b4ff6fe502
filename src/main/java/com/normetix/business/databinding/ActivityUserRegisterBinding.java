/*
 * Inflates or wraps the user registration screen and exposes ten of its views as public final
 * fields, three of them MaterialEditText inputs. The ids come from the imported R class, while the
 * layout resource in the inflate overloads comes from com.ralnora.farmcourses.R, so both must
 * describe the same layout. Every creation path runs through bind or DataBindingUtil into the
 * constructor, which fills the fields from the slots returned by mapBindings. No variables are
 * declared, so binding work is limited to clearing the dirty flags under a lock on this instance.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.business.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivityUserRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends each id to a fixed slot from 1 to 10; slot 0 is the root, and the constructor reads
     * the fields back by these same numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edt_phone_number, 1);
        sViewsWithIds.put(R.id.edt_code, 2);
        sViewsWithIds.put(R.id.txt_send_code, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.chk_password, 5);
        sViewsWithIds.put(R.id.chk_protocol, 6);
        sViewsWithIds.put(R.id.txt_protocol, 7);
        sViewsWithIds.put(R.id.txt_protocol_hint, 8);
        sViewsWithIds.put(R.id.btn_register, 9);
        sViewsWithIds.put(R.id.txt_login, 10);
    }

    public final Button btnRegister;
    public final CheckBox chkPassword;
    public final CheckBox chkProtocol;
    public final MaterialEditText edtCode;
    public final MaterialEditText edtPassword;
    public final MaterialEditText edtPhoneNumber;
    private final LinearLayout rootLayout;
    public final TextView txtLogin;
    public final TextView txtProtocol;
    public final TextView txtProtocolHint;
    public final TextView txtSendCode;
    /**
     * Every bit is set at first, and invalidateAll in the constructor then leaves only bit 1 set
     * until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityUserRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus the ten ids above. A view missing from the layout leaves its
        // slot null, and the matching field stays null without an error.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnRegister = (Button) bindings[9];
        this.chkPassword = (CheckBox) bindings[5];
        this.chkProtocol = (CheckBox) bindings[6];
        this.edtCode = (MaterialEditText) bindings[2];
        this.edtPassword = (MaterialEditText) bindings[4];
        this.edtPhoneNumber = (MaterialEditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping, since setRootTag then ties this binding to
        // the root view instead.
        this.rootLayout.setTag(null);
        this.txtLogin = (TextView) bindings[10];
        this.txtProtocol = (TextView) bindings[7];
        this.txtProtocolHint = (TextView) bindings[8];
        this.txtSendCode = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Sets the flag before requesting a rebind, so the scheduled executeBindings finds work
        // pending.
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
        // Returns false for every id because this layout has no variables to accept.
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
            // Takes and clears the flags under the lock, so a concurrent invalidateAll either
            // lands before the reset or marks the binding pending again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityUserRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent is used for layout parameters and is attached to only when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityUserRegisterBinding>inflate(inflater, com.ralnora.farmcourses.R.layout.activity_user_register, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then goes through bind, so the tag check applies
        // here too.
        return bind(inflater.inflate(com.ralnora.farmcourses.R.layout.activity_user_register, null, false), bindingComponent);
    }

    public static ActivityUserRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including one with a null tag, by
        // throwing instead of building a binding over the wrong views.
        if (!"layout/activity_user_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserRegisterBinding(bindingComponent, view);
    }
}
