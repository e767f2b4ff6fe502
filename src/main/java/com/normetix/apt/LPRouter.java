/*
 * Opens screens by route name and carries values to them. go() looks the route up in ROUTES and
 * builds an Intent for that class name; putExtra() stores each extra directly when an Intent can
 * carry it. Other extras are kept in IN_PROCESS under a generated token string, and the Intent
 * carries only the token. bind() then copies extras into the target's @Extra fields, turning
 * tokens back into their objects. Tokens are removed again by release(), either when the page
 * cannot be started or, once watchFinishing() has registered its callbacks, when the Activity that
 * received them finishes.
 */
package com.normetix.apt;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.normetix.annotation.apt.Extra;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

/**
 * The platform's router: opens the Activity of a route name with the given extras, and fills an
 * Activity's {@link Extra} fields from its intent. Values an Intent cannot carry (callbacks) stay
 * in this process and travel as a token.
 */
public final class LPRouter {
    /**
     * Route name to fully qualified Activity class name; because targets are named by string, a
     * class may be absent from a build, which go() catches as ActivityNotFoundException.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();
    /**
     * Token to the object it stands for; every read and write locks on this map, which also guards
     * watching.
     */
    private static final Map<String, Object> IN_PROCESS = new HashMap<>();
    /**
     * Incremented atomically so each token is unique in the process, e.g. the first is
     * "lprouter.object:1".
     */
    private static final AtomicLong NEXT_TOKEN = new AtomicLong();
    private static final String TOKEN_PREFIX = "lprouter.object:";
    /**
     * Set once under the IN_PROCESS lock so the lifecycle callbacks are registered at most once.
     */
    private static boolean watching;

    static {
        ROUTES.put("login", "com.ralnora.farmcourses.activity.LoginActivity");
        ROUTES.put("success_set_user", "com.normetix.business.user.view.SuccessSetActivity");
        ROUTES.put("pro_apply_entry", "com.normetix.business.profarmer.view.ProApplyEntryActivity");
        ROUTES.put("pro_apply_statement", "com.normetix.business.profarmer.view.ProApplyStatementActivity");
        ROUTES.put("pro_apply_type_list", "com.normetix.business.profarmer.view.ProApplyTypeListActivity");
        ROUTES.put("pro_apply_phone_list", "com.normetix.business.profarmer.view.ProApplyPhoneListActivity");
        ROUTES.put("young_farmer_apply_detail_new", "com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewActivity");
        ROUTES.put("young_farmer_apply_new", "com.ralnora.farmcourses.profarmer.view.YoungFarmerApplyActivity");
        ROUTES.put("profession_apply_new", "com.ralnora.farmcourses.profarmer.view.ProfessionalApplyActivity");
        ROUTES.put("train_experience", "com.normetix.business.profarmer.view.TrainExperienceActivity");
        ROUTES.put("community_article_detail", "com.normetix.business.community.view.ArticleDetailActivity");
        ROUTES.put("community_post_comment", "com.normetix.business.community.view.ArticlePostCommentActivity");
        ROUTES.put("community_post_article", "com.normetix.business.community.view.CommunityPostArticleActivity");
        ROUTES.put("community_self_info", "com.normetix.business.community.view.CommunitySelfInfoActivity");
        ROUTES.put("web_view", "com.normetix.business.cloudservice.view.WebViewActivity");
        ROUTES.put("user_setting", "com.ralnora.farmcourses.activity.SettingActivity");
        ROUTES.put("discovery_main", "com.ralnora.farmcourses.custom.view.DiscoveryActivity");
        ROUTES.put("course_detail", "com.ralnora.farmcourses.course.view.CourseDetailActivity");
        ROUTES.put("register_protocol", "com.ralnora.farmnews.activity.ProtocolActivity");
        ROUTES.put("classevaluationverification", "com.ralnora.farmcourses.trainingclass.view.ClassEvaluationVerificationActivity");
    }

    private LPRouter() {
    }

    public static void go(Context context, String route) {
        go(context, route, null);
    }

    /** Opens the route's Activity; a route with no Activity does nothing. */
    public static void go(Context context, String route, Map<String, ?> extras) {
        String target = ROUTES.get(route);
        if (target == null) {
            Timber.w("LPRouter: no page for route %s", route);
            return;
        }
        Intent intent = new Intent().setClassName(context, target);
        // Starting an Activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            for (Map.Entry<String, ?> e : extras.entrySet()) {
                putExtra(intent, e.getKey(), e.getValue());
            }
            // Registration happens only on the first call with extras; with no extras no token can
            // exist.
            watchFinishing(context);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w("LPRouter: page of route %s is not in this build", route);
            // The page never opened, so nothing would free its tokens later.
            release(intent.getExtras());
        }
    }

    private static void putExtra(Intent intent, String key, Object value) {
        // Null and these boxed types go through bundleOf; null is stored as a null String.
        if (value == null || value instanceof String || value instanceof Integer || value instanceof Boolean
                || value instanceof Long || value instanceof Double || value instanceof Float) {
            intent.putExtras(bundleOf(key, value));
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable && !(value.getClass().isAnonymousClass())) {
            intent.putExtra(key, (Serializable) value);
        } else {
            // E.g. a callback passed as "onDone" becomes the extra "onDone" = "lprouter.object:3",
            // and the callback stays in IN_PROCESS.
            String token = TOKEN_PREFIX + NEXT_TOKEN.incrementAndGet();
            synchronized (IN_PROCESS) {
                IN_PROCESS.put(token, value);
            }
            intent.putExtra(key, token);
        }
    }

    private static Bundle bundleOf(String key, Object value) {
        Bundle b = new Bundle();
        if (value == null || value instanceof String) {
            b.putString(key, (String) value);
        } else if (value instanceof Integer) {
            b.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            b.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            b.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            b.putDouble(key, (Double) value);
        } else {
            b.putFloat(key, (Float) value);
        }
        return b;
    }

    private static void watchFinishing(Context context) {
        Context app = context.getApplicationContext();
        synchronized (IN_PROCESS) {
            // Without an Application context no callbacks can be registered, and tokens are then
            // freed only by a failed start.
            if (watching || !(app instanceof Application)) {
                return;
            }
            watching = true;
        }
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                // Only a finishing Activity frees its tokens; one destroyed for recreation gets
                // the same intent back, and bind must still find the objects.
                if (a.isFinishing() && a.getIntent() != null) {
                    release(a.getIntent().getExtras());
                }
            }
        });
    }

    private static void release(Bundle extras) {
        if (extras == null) {
            return;
        }
        synchronized (IN_PROCESS) {
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                // Every String extra with the prefix is treated as a token, whatever its key.
                if (v instanceof String && ((String) v).startsWith(TOKEN_PREFIX)) {
                    IN_PROCESS.remove(v);
                }
            }
        }
    }

    /** Fills every {@link Extra} field of the activity (and its superclasses) present in its intent. */
    public static void bind(Activity activity) {
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        if (extras == null) {
            return;
        }
        // Stops at Activity so only the app's own classes are scanned, subclass first.
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Extra extra = field.getAnnotation(Extra.class);
                // A field whose key is absent keeps its current value.
                if (extra == null || !extras.containsKey(extra.value())) {
                    continue;
                }
                Object value = extras.get(extra.value());
                if (value instanceof String && ((String) value).startsWith(TOKEN_PREFIX)) {
                    synchronized (IN_PROCESS) {
                        // A token that was already released gives null.
                        value = IN_PROCESS.get(value);
                    }
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    Timber.e(e, "LPRouter: extra %s does not fit %s", extra.value(), field);
                }
            }
        }
    }
}
