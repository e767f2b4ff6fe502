package com.ralnora.farmcourses.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnora.farmcourses.util.http.DataInterface;

/**
 * The template of the app's pages: the subclass inflates its view in onCreateView; once the view
 * exists, findView, initListener and initUI run in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();

    protected Context context;
    protected Context mContext;
    protected DataInterface mDataInterface;

    /** Hands messages posted from background work to {@link #handleMessage(Message)} on the UI thread. */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseFragment.this.handleMessage(msg);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        mDataInterface = DataInterface.getInstance();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        initListener();
        initUI();
    }

    protected abstract void findView();

    protected abstract void initListener();

    protected abstract void initUI();

    @Override
    public void onClick(View v) {
    }

    protected void handleMessage(Message msg) {
    }

    /** The page's main list, for a host that asks whether it is scrolled to its top; none here. */
    public ListView getMainListView() {
        return null;
    }

    /** Looks a view up in this page's own view. */
    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
