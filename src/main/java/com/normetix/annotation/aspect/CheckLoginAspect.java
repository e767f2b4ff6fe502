package com.normetix.annotation.aspect;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the {@link CheckLogin} check in plain Java: the annotated method calls {@code proceed(this)}
 * first; it reads the calling method's annotation and, for a guest, opens "login" and says no.
 */
public final class CheckLoginAspect {
    private CheckLoginAspect() {
    }

    /** True when the user is signed in; else the login page is opened and false returned. */
    public static boolean proceed(Object target) {
        if (!NormetixApp.getAppComponent().getUserInfo().isGuest()) {
            return true;
        }
        CheckLogin checkLogin = callerAnnotation(target.getClass());
        Map<String, Object> extra = new HashMap<>();
        extra.put("key_extra_need_complete_info", checkLogin != null && checkLogin.needCompleteInfo());
        LPRouter.go(contextOf(target), "login", extra);
        return false;
    }

    private static CheckLogin callerAnnotation(Class<?> type) {
        // [0] this method, [1] proceed, [2] the annotated method
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String caller = stack.length > 2 ? stack[2].getMethodName() : "";
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(caller) && method.isAnnotationPresent(CheckLogin.class)) {
                    return method.getAnnotation(CheckLogin.class);
                }
            }
        }
        return null;
    }

    private static Context contextOf(Object target) {
        if (target instanceof Activity) {
            return (Context) target;
        }
        if (target instanceof Fragment && ((Fragment) target).getActivity() != null) {
            return ((Fragment) target).getActivity();
        }
        Activity current = NormetixApp.getCurrentActivity();
        return current != null ? current : NormetixApp.getAppComponent().getApplication();
    }
}
