// Stand-in for the privacy-call proxy (com.yl.lib.privacy_proxy), not served by a registry: called
// members only; it hands the call on to the system service.
package com.yl.lib.privacy_proxy;

import android.app.ActivityManager;

import java.util.List;

public class PrivacyProxyCall {
    public static class Proxy {
        public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager am) {
            return am.getRunningAppProcesses();
        }
    }
}
