/*
 * Stand-in for the update plug-in (org.lzh.framework.updatepluginlib, not served by any registry):
 * only the members the app calls. check() asks the check address (the app's one server setting),
 * hands the answer to the app's parser, then to its strategy, dialog creator and callbacks.
 * Downloading and installing a package is not done here.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralnora.farmcourses.constant.Constant;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class UpdateBuilder {
    private static Activity topActivity;
    private static Application tracked;

    private org.lzh.framework.updatepluginlib.strategy.UpdateStrategy strategy;
    private org.lzh.framework.updatepluginlib.base.UpdateStrategy baseStrategy;
    private DialogCreator dialogCreator;
    private CheckNotifier checkNotifier;
    private UpdateCheckCB checkCB;
    private CheckCallback checkCallback;
    private org.lzh.framework.updatepluginlib.model.UpdateParser jsonParser;
    private org.lzh.framework.updatepluginlib.base.UpdateParser updateParser;

    public static UpdateBuilder create() {
        trackActivities();
        return new UpdateBuilder();
    }

    public UpdateBuilder strategy(org.lzh.framework.updatepluginlib.strategy.UpdateStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(org.lzh.framework.updatepluginlib.base.UpdateStrategy strategy) {
        this.baseStrategy = strategy;
        return this;
    }

    public UpdateBuilder updateDialogCreator(DialogCreator creator) {
        this.dialogCreator = creator;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier notifier) {
        this.checkNotifier = notifier;
        return this;
    }

    /**
     * The notifier is dropped here, unlike the plug-in, which builds the install dialog with it
     * once a package is downloaded.
     */
    public UpdateBuilder setInstallNotifier(InstallNotifier notifier) {
        return this;
    }

    public UpdateBuilder checkCB(UpdateCheckCB checkCB) {
        this.checkCB = checkCB;
        return this;
    }

    public UpdateBuilder setCheckCallback(CheckCallback callback) {
        this.checkCallback = callback;
        return this;
    }

    public UpdateBuilder jsonParser(org.lzh.framework.updatepluginlib.model.UpdateParser parser) {
        this.jsonParser = parser;
        return this;
    }

    public UpdateBuilder setUpdateParser(org.lzh.framework.updatepluginlib.base.UpdateParser parser) {
        this.updateParser = parser;
        return this;
    }

    public void check() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (checkCB != null) checkCB.onCheckStart();
        if (checkCallback != null) checkCallback.onCheckStart();
        final CheckEntity entity = UpdateConfig.getConfig().getCheckEntity();
        if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
            checkError(new IllegalStateException("no check address is set"));
            return;
        }
        // A thread of its own: a parser may prepare and loop a Looper on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Update update = parse(request(entity));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(update);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            checkError(e);
                        }
                    });
                }
            }
        }, "update-check").start();
    }

    private Update parse(String response) throws Exception {
        if (jsonParser != null) return jsonParser.parse(response);
        if (updateParser != null) return updateParser.parse(response);
        if (UpdateConfig.getConfig().getUpdateParser() != null) {
            return UpdateConfig.getConfig().getUpdateParser().parse(response);
        }
        throw new IllegalStateException("no parser is set");
    }

    private void deliver(Update update) {
        if (update == null) {
            checkError(new IllegalStateException("the parser gave no update"));
            return;
        }
        // An update counts as found only by a non-empty download address, while the plug-in
        // compares the answer's version code with the installed app's.
        if (TextUtils.isEmpty(update.getUpdateUrl())) {
            if (checkCB != null) checkCB.noUpdate();
            if (checkCallback != null) checkCallback.noUpdate();
            return;
        }
        if (checkCB != null) checkCB.hasUpdate(update);
        if (checkCallback != null) checkCallback.hasUpdate(update);
        boolean show = strategy != null ? strategy.isShowUpdateDialog(update)
                : baseStrategy == null || baseStrategy.isShowUpdateDialog(update);
        Activity activity = topActivity;
        if (!show || activity == null || activity.isFinishing()) return;
        Dialog dialog = null;
        if (dialogCreator != null) {
            dialogCreator.setBuilder(this);
            dialog = dialogCreator.create(update, activity);
        } else if (checkNotifier != null) {
            checkNotifier.setUpdate(this, update);
            dialog = checkNotifier.create(activity);
        }
        if (dialog != null) dialog.show();
    }

    private void checkError(Throwable e) {
        if (checkCB != null) checkCB.onCheckError(-1, e.getMessage());
        if (checkCallback != null) checkCallback.onCheckError(e);
    }

    public void userCancel() {
        if (checkCB != null) checkCB.onUserCancel();
        if (checkCallback != null) checkCallback.onUserCancel();
    }

    public void userIgnore(Update update) {
        if (checkCB != null) checkCB.onCheckIgnore(update);
        if (checkCallback != null) checkCallback.onCheckIgnore(update);
    }

    private static String request(CheckEntity entity) throws Exception {
        StringBuilder query = new StringBuilder();
        if (entity.getParams() != null) {
            for (Map.Entry<String, String> e : entity.getParams().entrySet()) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        boolean post = "POST".equalsIgnoreCase(entity.getMethod());
        // The address passes through the app's Constant.toServer before use, which the plug-in
        // itself does not do.
        String url = Constant.toServer(entity.getUrl());
        if (!post && query.length() > 0) url += (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod(post ? "POST" : "GET");
        if (entity.getHeaders() != null) {
            for (Map.Entry<String, String> e : entity.getHeaders().entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        if (post) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.toString().getBytes("UTF-8"));
            }
        }
        int code = conn.getResponseCode();
        if (code / 100 != 2) throw new IllegalStateException("check answered HTTP " + code);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        }
    }

    /** The dialogs are shown on the activity in front, found through the running Application (from its configuration on). */
    static void trackActivities() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null || app == tracked) return;
            topActivity = null;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) { topActivity = a; }
                public void onActivityStarted(Activity a) { }
                public void onActivityResumed(Activity a) { topActivity = a; }
                public void onActivityPaused(Activity a) { }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                public void onActivityDestroyed(Activity a) { if (topActivity == a) topActivity = null; }
            });
            tracked = app;
        } catch (Exception ignored) {
        }
    }
}
