package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.farmeraar.util.FenlenixDevice;
import com.fenlenix.farmeraar.util.SPUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Base of the module's screens that load (and cache) their data: the subclass gives its layout,
 * sets up its views in init and starts its requests in initData; a response goes to
 * executeDataBySubClazz and is stored under the cache key of the current page.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected int mCurrentPage = 1;

    protected StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            onErrorTypeDo();
            if (mCurrentPage > 1) {
                mCurrentPage--;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            executeDataBySubClazz(response);
            processCacheProblem(response);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    /** Offline, or on a first page already stored and not refreshed, the cache is read. */
    protected void requestData(boolean isRefresh) {
        String data = SPUtil.getString(this, getCacheKey(), "");
        boolean readCache = !FenlenixDevice.hasInternet(this) || (!isRefresh && mCurrentPage == 1);
        if (readCache && !TextUtils.isEmpty(data)) {
            readCacheData(data);
        } else {
            sendRequestData();
        }
    }

    private String getCacheKey() {
        return getCacheKeyPrefix() + "_" + mCurrentPage;
    }

    protected String getCacheKeyPrefix() {
        return "";
    }

    protected void readCacheData(String cacheData) {
    }

    protected void sendRequestData() {
    }

    protected void executeDataBySubClazz(String data) {
    }

    protected void onErrorTypeDo() {
    }

    protected void processCacheProblem(String data) {
        if (data != null) {
            SPUtil.putString(this, getCacheKey(), data);
        }
    }
}
