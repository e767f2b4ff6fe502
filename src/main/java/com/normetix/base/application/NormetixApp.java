/*
 * Keeps the running Application and the activity in front in statics. The shared appComponent
 * reads them: getApplication returns instance, getUserInfo goes through the lazily made
 * NormetixBiz, and getRetrofit keeps one Retrofit, rebuilt whenever the gateway base URL no longer
 * matches. The lifecycle callbacks registered in onCreate track the front activity through a weak
 * reference, so an activity is never kept alive by it.
 */
package com.normetix.base.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.normetix.api.ServerUrlUtil;
import com.normetix.api.injection.ApiRetrofit;
import com.normetix.base.injection.AppComponent;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.NormetixBiz;
import com.normetix.common.R;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;

/**
 * The platform's Application: the running one (the app's subclass) is reached through the statics,
 * which give the shared component (Application and user) and the activity in front.
 */
public class NormetixApp extends Application {
    private static NormetixApp instance;
    /**
     * Starts empty, so getCurrentActivity returns null before any activity is created.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private NormetixBiz normetixBiz;
    private static Retrofit retrofit;

    private static final AppComponent appComponent = new AppComponent() {
        @Override
        public Application getApplication() {
            return instance;
        }

        @Override
        public UserInfoModel getUserInfo() {
            return instance.getNormetixBiz().userInfo;
        }

        @Override
        public Retrofit getRetrofit() {
            synchronized (NormetixApp.class) {
                // made again when the server setting changed
                if (retrofit == null || !retrofit.baseUrl().toString().equals(ServerUrlUtil.getGatewayBaseUrl())) {
                    retrofit = ApiRetrofit.create();
                }
                return retrofit;
            }
        }
    };

    public NormetixApp() {
        // reachable as soon as the framework makes the application, before onCreate
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on creation as well as on resume, so an activity is reachable while it is
                // still starting.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming brings back the activity under one that finished.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the one held; a newer front
                // activity stays.
                if (currentActivity.get() == activity) {
                    currentActivity.clear();
                }
            }
        });
    }

    /** The platform's business state (the user); made on first use. */
    public NormetixBiz getNormetixBiz() {
        if (normetixBiz == null) {
            normetixBiz = new NormetixBiz(this);
        }
        return normetixBiz;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static int primaryColor() {
        // Relies on instance, set from the constructor onward.
        return ContextCompat.getColor(instance, R.color.colorPrimary);
    }
}
