/*
 * Base Fragment for the platform's pages. onCreateView inflates the layout into viewBinding, has
 * ComponentInjector inject the component named on onCreateViewInner, using the host activity as
 * context, then calls onCreateViewInner and returns the binding's root. It also implements
 * BaseView with toasts and one progress dialog.
 */
package com.normetix.base.view;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.normetix.base.injection.ComponentInjector;

/**
 * A platform page: its layout is bound into {@link #viewBinding}, the component named by
 * {@code @InjectComponent} on {@link #onCreateViewInner} injects it, then onCreateViewInner runs.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment implements BaseView {
    protected B viewBinding;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    protected abstract void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container: the Fragment manager adds the returned root itself.
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Injection comes before onCreateViewInner so its code finds injected fields set.
        ComponentInjector.injectFor(this, "onCreateViewInner", getActivity());
        onCreateViewInner(inflater, container, savedInstanceState);
        return viewBinding.getRoot();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressText(String message, boolean cancelable) {
        // Any open dialog is dismissed first, so only one is held at a time.
        dismissProgressText();
        progressDialog = ProgressDialog.show(getActivity(), null, message, true, cancelable);
    }

    @Override
    public void dismissProgressText() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        progressDialog = null;
    }
}
