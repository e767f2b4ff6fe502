/*
 * Base Activity for the platform's screens. onCreate binds the layout from getLayoutId into
 * viewBinding, then asks ComponentInjector to build and inject the feature component named on
 * onCreateSubView, and only then calls onCreateSubView. Subclasses can therefore use both the
 * binding and injected fields there. The class also implements BaseView with toasts and a single
 * progress dialog.
 */
package com.normetix.base.view;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.normetix.base.injection.ComponentInjector;

/**
 * A platform screen: its layout is bound into {@link #viewBinding}, the component named by
 * {@code @InjectComponent} on {@link #onCreateSubView} injects it, then onCreateSubView runs.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity implements BaseView {
    protected B viewBinding;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    protected abstract void onCreateSubView(Bundle savedInstanceState);

    /** Whether a swipe from the left edge closes the screen (a screen shown as a dialog says no). */
    protected Boolean needSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound before injection and before onCreateSubView, so both can reach viewBinding.
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must run before onCreateSubView, which reads the injected fields.
        ComponentInjector.injectFor(this, "onCreateSubView", this);
        onCreateSubView(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action-bar up arrow acts as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressText(String message, boolean cancelable) {
        // Dismisses any earlier dialog first, so at most one is referenced and none is left open
        // behind a new one.
        dismissProgressText();
        // Indeterminate, with no title; cancelable decides whether back dismisses it.
        progressDialog = ProgressDialog.show(this, null, message, true, cancelable);
    }

    @Override
    public void dismissProgressText() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void viewFinish() {
        // Dismisses the dialog before finishing, so it does not outlive the screen.
        dismissProgressText();
        finish();
    }
}
