/*
 * Sets up and runs app-update checks with the updatepluginlib library, turning the gateway's
 * upgrade response into an Update object. initAppUpdateConfig installs the library-wide POST
 * request: appId, ver and channel as parameters, plus timestamp and signature headers. checkUpdate
 * builds a per-call check with dialog creators, the same parser and a callback. When the check
 * ends with no update, an error, a user cancel or an ignore, that callback notifies the optional
 * UpdateListener and then shows the startup dialogs. The tipNoNewVersion flag passed to the parser
 * marks a manual check: only then are "no new version" toasts shown and isForce 2 updates offered.
 */
package com.normetix.business.cloudservice.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.normetix.api.ServerUrlUtil;
import com.normetix.api.injection.ApiHeaderHandleTool;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.respmodel.AppUpgradeResponseBo;
import com.normetix.business.cloudservice.view.AppInstallDialogCreator;
import com.normetix.business.cloudservice.view.AppUpdateDialogCreator;
import com.normetix.business.maintab.tool.StartupDialogTool;
import com.normetix.common.utils.VersionInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import timber.log.Timber;

public class AppUpdateConfigTool {
    /**
     * Optional, and set per instance; continueCurrentVersion tolerates null.
     */
    private UpdateListener updateListener;

    /**
     * Returns a new object on each call, so a listener set on one instance is never seen by
     * another.
     */
    public static AppUpdateConfigTool newInstance() {
        return new AppUpdateConfigTool();
    }

    /**
     * Installs the global check request: a POST carrying appId, ver and channel, signed through
     * NORMETIX-TIMESTAMP and NORMETIX-SHACONTENT headers.
     */
    public static void initAppUpdateConfig(final Context context, final int ver, String channel) {
        String url = "https://gateway.example" + ServerUrlUtil.getUri("app.upgrade.obtain", "2.1");
        String appId = ServerUrlUtil.getAppID();
        String verStr = String.valueOf(ver);
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("ver", verStr);
        map.put("channel", channel);

        // The same three pairs go into a separate map used only for signing, so the signature
        // covers exactly the body parameters.
        Map<String, String> shaContentMap = new HashMap<>();
        shaContentMap.put("appId", appId);
        shaContentMap.put("ver", verStr);
        shaContentMap.put("channel", channel);

        Timber.v("APP版本更新检测URL：" + url);
        Timber.v("APP版本更新检测参数：" + map);

        // The signing chain: a map rebuilt from these entries is hashed by getMd5Value, and that
        // digest is combined in getShaContent with the HTTP method, the API name, the timestamp
        // and the API version 2.1 used in the URL.
        Map<String, String> mapStr = ApiHeaderHandleTool.buildTreeMapWithEntrySet(shaContentMap.entrySet());
        Timber.e("mapStr = " + mapStr.toString());
        String md5Str = ApiHeaderHandleTool.getMd5Value(mapStr);

        Map<String, String> headerMap = new HashMap<>();

        // The timestamp is read once and used both inside the signature and as the
        // NORMETIX-TIMESTAMP header, so the two always agree.
        String timeStr = ApiHeaderHandleTool.getTimestamp();
        String shaContent = ApiHeaderHandleTool.getShaContent("POST", "app.upgrade.obtain", timeStr, "2.1", md5Str);
        headerMap.put("NORMETIX-TIMESTAMP", timeStr);
        headerMap.put("NORMETIX-SHACONTENT", shaContent);

        if (url != null && url.length() > 0) {
            // This parser is built with tipNoNewVersion false, so checks that rely on the global
            // config show no toasts and skip isForce 2 updates unless forceUpdateVer forces them.
            UpdateConfig.getConfig()
                    .setCheckEntity(new CheckEntity()
                            .setMethod("POST")
                            .setUrl(url).setParams(map)
                            .setHeaders(headerMap)
                    )
                    .setUpdateParser(configUpdateParser(context, false));
        }
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * tipNoNewVersion must not be null, because the parser unboxes it in its if tests; pass true
     * for a check the user started.
     */
    public void checkUpdate(Context context, Boolean tipNoNewVersion) {

        // Always shows the update and download dialogs and never installs automatically, so
        // installation goes through AppInstallDialogCreator.
        UpdateBuilder.create()
                .setUpdateStrategy(new UpdateStrategy() {

                    @Override
                    public boolean isShowDownloadDialog() {
                        return true;
                    }

                    @Override
                    public boolean isAutoInstall() {
                        return false;
                    }

                    @Override
                    public boolean isShowUpdateDialog(Update update) {
                        return true;
                    }
                })
                .setCheckNotifier(new CheckNotifier() {
                    @Override
                    public Dialog create(Activity activity) {
                        return null;
                    }
                })
                .setCheckNotifier(new AppUpdateDialogCreator())
                .setUpdateParser(configUpdateParser(context, tipNoNewVersion))
                .setCheckCallback(new CheckCallback() {
                    // Each outcome that keeps the current version routes to
                    // continueCurrentVersion; hasUpdate and onCheckStart do nothing, so the
                    // startup dialogs are not shown from here when an update exists.
                    @Override
                    public void noUpdate() {
                        continueCurrentVersion();
                    }

                    @Override
                    public void onCheckStart() {

                    }

                    @Override
                    public void onCheckError(Throwable e) {
                        continueCurrentVersion();
                    }

                    @Override
                    public void onUserCancel() {
                        continueCurrentVersion();
                    }

                    @Override
                    public void onCheckIgnore(Update update) {
                        continueCurrentVersion();
                    }

                    @Override
                    public void hasUpdate(Update update) {

                    }

                    private void continueCurrentVersion() {
                        if (updateListener != null) {
                            updateListener.nothingTodo();
                        }
                        // Runs whether or not a listener is set.
                        StartupDialogTool.getDefault().showStartUpDialogs();
                    }
                })
                .setInstallNotifier(new AppInstallDialogCreator())
                .check();

    }

    /**
     * Shared by the global config and checkUpdate; every early exit returns a blank Update with no
     * URL or version set.
     */
    private static UpdateParser configUpdateParser(final Context context, final Boolean tipNoNewVersion) {
        return new UpdateParser() {
            @Override
            public Update parse(String responseInfo) throws Exception {
                Update update = null;
                Gson gson = new Gson();
                AppUpgradeResponseBo appUpgradeResponseBo = null;
                // A malformed response is only logged; the null result then yields the blank
                // Update below.
                try {
                    appUpgradeResponseBo = gson.fromJson(responseInfo, AppUpgradeResponseBo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                update = new Update();

                if (appUpgradeResponseBo == null) {
                    return update;
                }

                // Any code other than 1 means no usable upgrade data; the toast is posted through
                // a Handler on the main looper so it is created on the UI thread whatever thread
                // parse runs on.
                if (appUpgradeResponseBo.getCode() != 1) {
                    if (tipNoNewVersion) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, context.getResources().getString(R.string.toast_new_version_coming), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    return update;
                }


                String versionName = appUpgradeResponseBo.getData().getVerText();
                final int ver = VersionInfoUtil.getVersionCode(context);

                // Compares the server's version code with the installed one: server 120 and
                // installed 120 gives the "latest version" toast and a blank Update, while server
                // 121 continues.
                if (appUpgradeResponseBo.getData().getVer() <= ver) {
                    if (tipNoNewVersion) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, context.getResources().getString(R.string.toast_currently_latest_version), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    return update;
                }


                //检查当前版本是否需要强制更新
                int compareResult = appUpgradeResponseBo.getData().getForceUpdateVer();
                boolean hasForceUpgrade = false;
                // A negative forceUpdateVer means no forced range; otherwise every installed
                // version at or below it must update. With forceUpdateVer 110, installed 105 is
                // forced and installed 115 is not.
                if (compareResult >= 0) {
                    hasForceUpgrade = ver <= compareResult;
                }
                //isForce为2时仅在手动检查时提示，其余情况或需要强制更新时都提示
                if ((appUpgradeResponseBo.getData().getIsForce() == 2 && tipNoNewVersion)
                        || appUpgradeResponseBo.getData().getIsForce() != 2 || hasForceUpgrade) {

                    update.setUpdateUrl(appUpgradeResponseBo.getData().getUrl());
                    update.setVersionCode(appUpgradeResponseBo.getData().getVer());
                    update.setVersionName(TextUtils.isEmpty(versionName) ? appUpgradeResponseBo.getData().getVerText() : versionName);
                    update.setUpdateContent(appUpgradeResponseBo.getData().getDescription());

                    // Forced updates are made non-ignorable; every other filled Update, for
                    // example isForce 2 on a manual check, is marked optional and ignorable.
                    if (appUpgradeResponseBo.getData().getIsForce() == 1 || hasForceUpgrade) {
                        update.setForced(true);
                        update.setIgnore(false);
                    } else {
                        update.setForced(false);
                        update.setIgnore(true);
                    }

                }

                return update;
            }
        };
    }

    /**
     * Called back when a check finishes without leading to an update, just before the startup
     * dialogs.
     */
    public interface UpdateListener {
        void nothingTodo();
    }

}
