package com.ralnora.farmcourses.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnora.farmcourses.util.http.DataInterface;

/**
 * The template of the app's screens: onCreate gives the context and the data interface, then runs
 * findView (which sets the layout), initListener and initUI in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();

    protected Context context;
    protected Context mContext;
    protected DataInterface mDataInterface;

    /** Hands messages posted from background work to {@link #handleMessage(Message)} on the UI thread. */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        mDataInterface = DataInterface.getInstance();
        if (isTransparent()) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        findView();
        initListener();
        initUI();
    }

    /** A screen answering true draws under a translucent status bar. */
    protected boolean isTransparent() {
        return false;
    }

    protected abstract void findView();

    protected abstract void initListener();

    protected abstract void initUI();

    @Override
    public void onClick(View v) {
    }

    protected void handleMessage(Message msg) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
