/*
 * Provides a template Fragment whose lifecycle calls fixed, overridable hooks and which serves
 * paged data either from a per-page string cache or from a fresh request. requestData chooses
 * cache or network, and the shared callback passes each response to executeDataBySubClazz before
 * storing it under the current page's key; mCurrentPage is the state both paths read.
 * onViewCreated, onHiddenChanged, onPause, onResume and setUserVisibleHint also report to Sensors
 * Data's FragmentTrackHelper after calling super.
 */
package com.fenlenix.farmeraar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlenix.farmeraar.util.FenlenixDevice;
import com.fenlenix.farmeraar.util.SPUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Page counter used in cache keys; the error callback steps it back by one but never below 1,
     * so 3 becomes 2 and 1 stays 1.
     */
    protected int mCurrentPage = 1;

    protected StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {

            onErrorTypeDo();
            if (mCurrentPage <= 1) {
                mCurrentPage = 1;
            } else
                mCurrentPage--;

        }

        @Override
        public void onResponse(String response, int id) {
            // The subclass sees the data first, then the raw response is cached under the key for
            // mCurrentPage as it stands at that moment, so changing the page inside
            // executeDataBySubClazz changes where the response is stored.
            executeDataBySubClazz(response);
            processCacheProblem(response);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before initOnCreate, so initialisation can rely on them.
        getArgumentsData();
        initOnCreate(savedInstanceState);
    }

    protected void getArgumentsData() {

    }

    protected void initOnCreate(Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Subclasses must override getLayoutId; the default -1 makes view creation throw
        // IllegalArgumentException.
        if (getLayoutId() == -1) {
            throw new IllegalArgumentException("layout id cannot be null");
        }
        // Inflated with a null root, so layout params on the layout's root element are not
        // resolved against the container.
        View contentView = inflater.inflate(getLayoutId(), null);
        return contentView;
    }

    protected int getLayoutId() {
        return -1;
    }

    /**
     * Cache wins in two cases: no connection, or a stored value exists for this page while not
     * refreshing on page 1. Example: online, page 1, isRefresh false and a non-empty "news_1"
     * gives true; the same on page 2 gives false.
     */
    private boolean isReadCacheKey(final boolean isRefresh) {

        String key = getCacheKey();
        //没有网络的时候肯定要读取缓存
        if (!FenlenixDevice.hasInternet(getActivity())) {
            return true;
        }
        //有缓存 但是不需要刷新 并且是第一页
        if (!TextUtils.isEmpty(SPUtil.getString(getContext(), key, "")) && !isRefresh && mCurrentPage == 1) {
            return true;
        } else
            return false;

    }

    protected void requestData(boolean isRefresh) {
        getCacheKey();
        if (isReadCacheKey(isRefresh)) {
            // Even when the cache is chosen, an empty stored value falls through to
            // sendRequestData, so being offline with no cache still attempts a request.
            String data = SPUtil.getString(getContext(), getCacheKey(), "");
            if (!TextUtils.isEmpty(data)) {
                readCacheData(data);
            } else
                sendRequestData();
        } else {
            sendRequestData();
        }
    }

    /**
     * Key is prefix, underscore, page: prefix "news" on page 3 gives "news_3"; with the default
     * empty prefix it is "_3", shared by every subclass that keeps that default.
     */
    private String getCacheKey() {
        return new StringBuilder(getCacheKeyPrefix()).append("_").append(mCurrentPage).toString();
    }

    protected String getCacheKeyPrefix() {
        return "";
    }

    protected void readCacheData(String cacheData) {

    }

    protected void sendRequestData() {

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initMap runs before initWidget and initViewAndListener, so map setup is in place before
        // views and listeners are wired.
        initMap(savedInstanceState);
        initWidget(view);
        initViewAndListener(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 初始化一些信息
     *
     * @param view
     */
    protected void initWidget(View view) {
    }

    protected void initMap(Bundle savedInstanceState) {
    }

    /**
     * 初始化控件或者listener
     *
     * @param view
     */
    protected abstract void initViewAndListener(View view);

    protected void processCacheProblem(String data) {
        // A null response is not stored, leaving any earlier cached value for that page in place.
        if (data != null) {
            SPUtil.putString(getContext(), getCacheKey(), data);
        }
    }

    protected void executeDataBySubClazz(String data) {
    }

    protected void onErrorTypeDo() {

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
