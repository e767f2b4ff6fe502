/*
 * Wraps an activity's base context for bridge plugins and relays activity results.
 * startActivityForResult saves the callback and launches through the activity. The owner must pass
 * results to onActivityResult, which forwards them to the saved callback.
 */
package com.weldemex.kuozhi.view.webview.bridgeadapter.bridge;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

public class BridgePluginContext<T extends Activity> extends ContextWrapper {
    private T mActivity;

    private Callback mCallback;

    public BridgePluginContext(T base) {
        super(base.getBaseContext());
        mActivity = base;
    }

    public T getActivity() {
        return mActivity;
    }

    public void startActivityForResult(Callback callback, Intent intent, int requestCode){
        // Only one callback is held, so a second launch replaces the first before its result
        // arrives.
        mCallback = callback;
        mActivity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallback != null) mCallback.onActivityResult(requestCode, resultCode, data);
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
