/*
 * Provides an Application subclass with a lazily built shared instance, a check of whether code
 * runs in the app's main process, and a holder for one user-name string. getInstance builds the
 * instance by hand and attaches the context returned by MyApplication.getContext() as its base, so
 * it works as a Context only after that attach; onCreate leaves the static field untouched.
 */
package com.fenlenix.farmeraar.global;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.Iterator;
import java.util.List;

public class AppContext extends Application {
    private static final String TAG = AppContext.class.getSimpleName();

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * 不在主进程中运行时打印日志
     */
    private void addHelpMobCode() {
        String processName = getAppName(android.os.Process.myPid());
        // The main process is named after the package, so a match returns silently; any other
        // name, or none found, reaches the log. instance must already be set through getInstance.
        if (processName != null && processName.equalsIgnoreCase(instance.getPackageName())) {
            return;
        }
        Log.e(TAG, "enter the service process!");
    }

    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = PrivacyProxyCall.Proxy.getRunningAppProcesses(am);
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        // Returns the name of the first running process whose pid matches, or null when the list
        // holds no such entry.
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
            instance.attachBaseContext(com.ralnora.farmcourses.app.MyApplication.getContext());
        }
        return instance;
    }

    private String mobUname;

    public void setMobUname(String mobUname) {
        this.mobUname = mobUname;
    }

    public String getMobUname() {
        return mobUname;
    }
}
