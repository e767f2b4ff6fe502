/*
 * Opens Flutter screens from Android on one shared FlutterEngine. Each public jump method rebuilds
 * the engine on a route, caches it under a fixed id, attaches a method-channel handler, and then
 * starts a FlutterActivity bound to the cached engine. Over that channel the Dart side asks for
 * user info and server config, which come back as Gson JSON strings, and reports declare-submit or
 * training results, which are passed on to SensorEventTool. The order of steps matters: the engine
 * must be built before the channel is created, because the channel binds to that engine's
 * DartExecutor.
 */
package com.normetix.business.cloudservice.tool;

import android.content.Context;

import com.google.gson.Gson;
import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.common.utils.GsonFactory;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FlutterModuleTool {
    /**
     * Cache key: buildFlutterEngine stores the engine under it, goToFlutterPage looks it up, and
     * cleanCache removes it.
     */
    private final static String FLUTTER_ENGINE_ID = "com.ralnora.flutter.declare";
    /**
     * Route used by both declare entry points, while the certification entry uses
     * CERTIFICATION_LIST.
     */
    private final static String INITIAL_ROUTE = "home_page";
    private final static String CERTIFICATION_LIST = "certification_list";

    /**
     * Method names the Dart side invokes on CHANNEL; each jump method answers only its own subset
     * of them.
     */
    private final static String METHOD_NAME_SAVE_TRAINING = "saveTraining";
    private final static String METHOD_NAME_COMPLETE_SUBMIT = "completeSubmit";
    private final static String METHOD_NAME_CONFIG_SERVICE = "configService";
    private final static String METHOD_NAME_USER_INFO = "getUserInfo";

    private final static String CHANNEL = "com.ralnora.flutter/user";
    private static FlutterModuleTool tool;
    /**
     * The only engine held, replaced on every jump, so just one Flutter page setup exists at a
     * time.
     */
    private FlutterEngine flutterEngine;

    /**
     * Lazily creates the singleton under a class lock with a second null check, so all callers
     * share one instance and therefore one engine.
     */
    public static FlutterModuleTool getDefault() {
        if (tool == null) {
            synchronized (FlutterModuleTool.class) {
                if (tool == null)
                    tool = new FlutterModuleTool();
            }

        }
        return tool;
    }

    /**
     * 创建flutter engine
     *
     * @param context
     * @param initialRoute
     */
    private void buildFlutterEngine(Context context, String initialRoute) {
        // Destroys the previous engine before building a new one; the put below then overwrites
        // the cache entry under the same id.
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        flutterEngine = new FlutterEngine(context);
        // The initial route is set before the Dart entrypoint runs, so Dart starts on that route.
        flutterEngine.getNavigationChannel().setInitialRoute(initialRoute);
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        FlutterEngineCache.getInstance().put(FLUTTER_ENGINE_ID, flutterEngine);
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    /**
     * 跳转到flutter页面
     *
     * @param context
     */
    private void goToFlutterPage(Context context) {
        // If cleanCache has removed the entry, no activity is started.
        if (FlutterEngineCache.getInstance().contains(FLUTTER_ENGINE_ID)) {
            context.startActivity(
                    FlutterActivity.withCachedEngine(FLUTTER_ENGINE_ID).build(context)
            );
        }
    }

    public void jumpToCertificationListPage(Context context) {
        buildFlutterEngine(context, CERTIFICATION_LIST);
        // The channel binds to the engine built just above, so the previous jump's handler goes
        // away with the destroyed engine.
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL);
        // Answers only user info and config; any other method name gets no reply at all.
        methodChannel.setMethodCallHandler(((methodCall, result) -> {
            if (methodCall.method.equals(METHOD_NAME_USER_INFO)) {
                result.success(certificationListUserInfo());
            } else if (methodCall.method.equals(METHOD_NAME_CONFIG_SERVICE)) {
                result.success(serverConfig());
            }
        }));
        goToFlutterPage(context);
    }

    public void jumpToDeclareFirstLevelPage(Context context, IDeclareStatus declareStatus) {
        buildFlutterEngine(context, INITIAL_ROUTE);
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL);
        methodChannel.setMethodCallHandler(((methodCall, result) -> {
            if (methodCall.method.equals(METHOD_NAME_USER_INFO)) {
                // target 1 with classId 0 marks the first-level declare page.
                result.success(declareUserInfo(1, 0));
            } else if (methodCall.method.equals(METHOD_NAME_CONFIG_SERVICE)) {
                result.success(serverConfig());
            } else if (methodCall.method.equals(METHOD_NAME_COMPLETE_SUBMIT)) {
                // Arguments are stringified and parsed as a JSON object. For example
                // {"isSuccessful":1,"province":"P",...} gives status 1, which fires the callback
                // and replies "1". optInt yields 0 when the key is missing, so that case counts as
                // failure.
                String arguments = methodCall.arguments.toString();
                try {
                    JSONObject jsonObject = new JSONObject(arguments);
                    int status = jsonObject.optInt("isSuccessful");
                    String province = jsonObject.optString("province");
                    String city = jsonObject.optString("city");
                    String region = jsonObject.optString("region");
                    // The label depends only on whether a callback was supplied, not on the
                    // result.
                    String jumpType = "个人中心";
                    if (declareStatus != null) {
                        jumpType = "扫码";
                    }
                    // The event is recorded before replying, for success and failure alike.
                    SensorEventTool.getDefault().registerDeclareInformation(province, city, region, status == 1, jumpType);
                    if (status == 1) {
                        if (declareStatus != null) {
                            declareStatus.completeFirstLevel();
                        }
                        result.success("1");
                    } else {
                        result.success("0");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and reported to Dart as "0".
                    Timber.e(e);
                    result.success("0");
                }
            } else {
                result.notImplemented();
            }
        }));
        goToFlutterPage(context);
    }

    /**
     * jump to declare prsenter page without declare status
     *
     * @param context
     */
    public void jumpToDeclareFirstLevelPage(Context context) {
        // With a null callback, the first label is used and completeFirstLevel is never called.
        jumpToDeclareFirstLevelPage(context, null);
    }

    public void jumpToDeclareSecondLevelPage(Context context, int classId) {
        buildFlutterEngine(context, INITIAL_ROUTE);
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL);
        methodChannel.setMethodCallHandler(((methodCall, result) -> {
            if (methodCall.method.equals(METHOD_NAME_USER_INFO)) {
                // target 2 plus the caller's classId marks the second-level page.
                result.success(declareUserInfo(2, classId));
            } else if (methodCall.method.equals(METHOD_NAME_CONFIG_SERVICE)) {
                result.success(serverConfig());
            } else if (methodCall.method.equals(METHOD_NAME_SAVE_TRAINING)) {
                String arguments = methodCall.arguments.toString();
                try {
                    JSONObject jsonObject = new JSONObject(arguments);
                    int status = jsonObject.optInt("isSuccessful");
                    String province = jsonObject.optString("province");
                    String city = jsonObject.optString("city");
                    String region = jsonObject.optString("region");
                    // Recorded only if the arguments parse as JSON.
                    SensorEventTool.getDefault().saveTrainingInformation(province, city, region, status == 1);
                } catch (JSONException e) {
                    Timber.e(e);
                }
                // Replies "1" whether or not the parse succeeded.
                result.success("1");
            } else {
                result.notImplemented();
            }
        }));
        goToFlutterPage(context);
    }

    public void cleanCache() {
        // Drops only the cache entry. The engine stays in flutterEngine until the next build
        // destroys it, and goToFlutterPage does nothing until then.
        FlutterEngineCache.getInstance().remove(FLUTTER_ENGINE_ID);
    }

    private String serverConfig() {
        // Gathers the server host and app credentials from ServerUrlUtil into one object and
        // serializes it with the app's Gson.
        FlutterServerInfo serverInfo = new FlutterServerInfo();
        serverInfo.appCode = ServerUrlUtil.APP_CODE;
        serverInfo.appId = ServerUrlUtil.getAppID();
        serverInfo.secretKey = ServerUrlUtil.getSecretKey();
        serverInfo.server = ServerUrlUtil.getServerHost();
        Gson gson = GsonFactory.newGson();
        return gson.toJson(serverInfo);
    }

    private String declareUserInfo(int jumpType, int classId) {
        // Reads the current user from the app component and dereferences it without a null check.
        UserInfoModel userInfoModel = NormetixApp.getAppComponent().getUserInfo();
        FlutterDeclareUserInfo declareUserInfo = new FlutterDeclareUserInfo();
        declareUserInfo.userId = userInfoModel.getUserId();
        declareUserInfo.userName = userInfoModel.getUserName();
        declareUserInfo.userMobile = userInfoModel.getLoginPhone();
        declareUserInfo.target = jumpType;
        declareUserInfo.classId = classId;
        Gson gson = GsonFactory.newGson();
        return gson.toJson(declareUserInfo);
    }

    private String certificationListUserInfo() {
        UserInfoModel userInfoModel = NormetixApp.getAppComponent().getUserInfo();
        // Only userId is set here; the other fields keep Java defaults (null strings, 0 ints).
        FlutterDeclareUserInfo declareUserInfo = new FlutterDeclareUserInfo();
        declareUserInfo.userId = userInfoModel.getUserId();
        Gson gson = GsonFactory.newGson();
        return gson.toJson(declareUserInfo);
    }

    /**
     * Plain holder serialized by serverConfig for the Dart side.
     */
    static class FlutterServerInfo {
        String server;
        String appCode;
        String appId;
        String secretKey;
    }

    /**
     * Holder serialized by both user-info methods; target and classId tell Dart which declare
     * level to show.
     */
    static class FlutterDeclareUserInfo {
        int userId;
        String userMobile;
        String userName;
        int target;
        int classId;
    }

    /**
     * Callback that the caller passes to learn when a first-level submission succeeded.
     */
    public interface IDeclareStatus {
        void completeFirstLevel();
    }

}
