/*
 * Keeps one process-wide GatewayConfigModel, fetched from the gateway's APP_CONFIG_ALL item,
 * cached in SharedPreferences and backed by built-in JSON defaults. getDefault lazily creates the
 * singleton, whose constructor has Dagger inject the presenter. loadGatewayConfigAll compares the
 * stored request time with now: if they differ, loadAll asks the presenter and parses the result
 * in its callback; if not, it parses the cached JSON or, when none is cached, the defaults. Until
 * a load path assigns configModel, getConfigModel parses the defaults, picking the test variant
 * when NormetixBiz.globalDebug is set.
 */
package com.normetix.business.cloudservice.tool;

import android.content.Context;
import android.text.TextUtils;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.CommonInterfaceCallback;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.NormetixBiz;
import com.normetix.business.cloudservice.injection.CloudServiceModule;
import com.normetix.business.cloudservice.injection.DaggerCloudServiceComponent;
import com.normetix.business.cloudservice.model.viewmodel.GatewayConfigModel;
import com.normetix.business.cloudservice.presenter.GatewayConfigToolPresenter;
import com.normetix.common.utils.GsonFactory;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.utils.TimeFormatUtil;

import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class GatewayConfigTool implements ICloudServiceModule {

    /**
     * Parsed into GatewayConfigModel whenever no fetched or cached config is available; its keys
     * must match the model's field names to be picked up.
     */
    public static String DEFAULT_GATEWAY_CONFIG = "{\n" +
            "\n" +
            "  \"SHOW_ZHINONGDOU_APP\": \"Ngonline,XNY,YuNY,JNY,HUBEI,GANSU,QILUNETWORK,XINJIANG,NINGXIA,HEBEI\",\n" +
            "\n" +
            "  \"LIVE_WEBPAGE_ADDRESS\": \"https://live.example/html/all/index.html\",\n" +
            "\n" +
            "  \"LIVE_WEBPAGE_PREFIX\": \"https://live.example/html/\",\n" +
            "\n" +
            "  \"GREY_UI\": 1,\n" +
            "\n" +
            "  \"SHOW_FORM_CLASS_CONFIG\": {\n" +
            "\n" +
            "    \"location\": [\"浙江省\"],\n" +
            "\n" +
            "    \"appCode\": [\"Ngonline\",\"ZheNY\"],\n" +
            "\n" +
            "    \"channel\": [\"ralnora\", \"App Store\"]\n" +
            "\n" +
            "  },\n" +
            "\n" +
            "  \"JOIN_CLASS_HTTP_PROTOCOL\": \"https://portal.example/weapp_scan_join_class\",\n" +
            "\n" +
            "  \"CLASSROOM_SIGN_IN_PROTOCOL\": \"weapp_san_class_sign_in\",\n" +
            "\n" +
            "  \"PAID_CLASS_H5_PROTOCOL\": \"https://h5.example/education/paidClassroomInfo\",\n" +
            "\n" +
            "  \"WECHAT_CUSTOMER_SERVICE_YSZN\": \"https://work.weixin.qq.com/kfid/YOUR_KF_ID\",\n" +
            "\n" +
            "  \"EXCHANGE_ZHINONGDOU_ENABLE\": 0,\n" +
            "\n" +
            "  \"APP_HOME_OPERATE_MINIPROGRAM_XNY\": {\n" +
            "\n" +
            "    \"title\": \"示例金融登录入口\",\n" +
            "\n" +
            "    \"image\": \"https://static.example/xny/images/operate-image-512.jpg\",\n" +
            "\n" +
            "    \"time\": \"2023-07-23\",\n" +
            "\n" +
            "    \"userName\": \"示例金融\",\n" +
            "\n" +
            "    \"wx_userName\": \"YOUR_MINIPROGRAM_ID\",\n" +
            "\n" +
            "    \"wx_path\": \"pages/tabBar/home/home\"\n" +
            "\n" +
            "  },\n" +
            "\n" +
            "  \"HUBEI_CFC_MINIPROGRAM_PROTOCOL\": \"YOUR_HUBEI_MINIPROGRAM_ID\",\n" +
            "\n" +
            "  \"GATEWAY_URL\": \"https://gateway.example\"\n" +
            "\n" +
            "}";

    /**
     * Variant picked instead of DEFAULT_GATEWAY_CONFIG when NormetixBiz.globalDebug is set.
     */
    public static String DEFAULT_GATEWAY_CONFIG_TEST = "{\n" +
            "\n" +
            "  \"SHOW_ZHINONGDOU_APP\": \"Ngonline,XNY,YuNY,JNY,HUBEI,GANSU,QILUNETWORK,XINJIANG,NINGXIA,HEBEI\",\n" +
            "\n" +
            "  \"LIVE_WEBPAGE_ADDRESS\": \"https://test-live.example/html/all/index.html\",\n" +
            "\n" +
            "  \"LIVE_WEBPAGE_PREFIX\": \"http://test-live.example/html\",\n" +
            "\n" +
            "  \"GREY_UI\": 1,\n" +
            "\n" +
            "  \"SHOW_FORM_CLASS_CONFIG\": {\n" +
            "\n" +
            "    \"location\": [\"浙江省\", \"河北省\", \"测试专用省\"],\n" +
            "\n" +
            "    \"appCode\": [\"Ngonline\", \"ZheNY\"],\n" +
            "\n" +
            "    \"channel\": [\"ralnora\", \"App Store\"]\n" +
            "\n" +
            "  },\n" +
            "\n" +
            "  \"JOIN_CLASS_HTTP_PROTOCOL\": \"http://test-portal.example/weapp_scan_join_class\",\n" +
            "\n" +
            "  \"CLASSROOM_SIGN_IN_PROTOCOL\": \"weapp_san_class_sign_in\",\n" +
            "\n" +
            "  \"PAID_CLASS_H5_PROTOCOL\": \"https://h5.example/education/paidClassroomInfo\",\n" +
            "\n" +
            "  \"WECHAT_CUSTOMER_SERVICE_YSZN\": \"https://work.weixin.qq.com/kfid/YOUR_KF_ID\",\n" +
            "\n" +
            "  \"EXCHANGE_ZHINONGDOU_ENABLE\": 1,\n" +
            "\n" +
            "  \"APP_HOME_OPERATE_MINIPROGRAM_XNY\": {\n" +
            "\n" +
            "    \"title\": \"示例金融登录入口\",\n" +
            "\n" +
            "    \"image\": \"https://static.example/xny/images/operate-image-512.jpg\",\n" +
            "\n" +
            "    \"time\": \"2023-07-23\",\n" +
            "\n" +
            "    \"userName\": \"示例金融\",\n" +
            "\n" +
            "    \"wx_userName\": \"YOUR_MINIPROGRAM_ID\",\n" +
            "\n" +
            "    \"wx_path\": \"pages/tabBar/home/home\"\n" +
            "\n" +
            "  },\n" +
            "\n" +
            "  \"HUBEI_CFC_MINIPROGRAM_PROTOCOL\": \"YOUR_HUBEI_MINIPROGRAM_ID\",\n" +
            "\n  \"GATEWAY_URL\": \"https://test-gateway.example\"\n" +
            "\n" +
            "}";

    /**
     * Singleton holder, filled once by getDefault.
     */
    private static GatewayConfigTool tool;
    /**
     * Filled by the Dagger inject call in the constructor; loadAll depends on it being set.
     */
    @Inject
    GatewayConfigToolPresenter presenter;
    /**
     * Null until one of the load paths assigns it; callers should go through getConfigModel, which
     * handles null.
     */
    public GatewayConfigModel configModel;

    /**
     * Created lazily on first call. Construction runs Dagger injection, so NormetixApp's component
     * must already exist.
     */
    public static GatewayConfigTool getDefault() {
        // The second null check inside the lock makes sure only one thread constructs the instance
        // when several race past the first check.
        if (tool == null) {
            synchronized (GatewayConfigTool.class) {
                if (tool == null) {
                    tool = new GatewayConfigTool();
                }
            }
        }
        return tool;
    }

    private GatewayConfigTool() {
        // The BaseModule receives whatever activity is current at first use, and the singleton
        // keeps that injection for the rest of the process.
        DaggerCloudServiceComponent.builder()
                .appComponent(NormetixApp.getAppComponent())
                .cloudServiceModule(new CloudServiceModule(this))
                .baseModule(new BaseModule(NormetixApp.getCurrentActivity(), null))
                .build()
                .inject(this);
    }

    /**
     * Decides between a network request and stored or built-in config, at most one request per
     * distinct formatted date.
     */
    public void loadGatewayConfigAll(Context context) {
        //本地记录APP_CONFIG_ALL获取时间。本地没有时间则请求，本地有时间，就以本地日期为0点计算。
        String rTimeStr = SharedPreferencesUtil.getString(context, "gateway_config_request_date", "");
        Boolean canRequest = true;

        if (!TextUtils.isEmpty(rTimeStr)) {
            long cTime = System.currentTimeMillis();
            // Only loadAll writes this key, always with String.valueOf of currentTimeMillis, so
            // the value parses as a long.
            long rTime = Long.parseLong(rTimeStr);
            String localTime = TimeFormatUtil.formatToYYYYHMDD(new Date(cTime));
            String requestTime = TimeFormatUtil.formatToYYYYHMDD(new Date(rTime));
            Timber.e("cTime = " + localTime + ", rTime = " + requestTime);
            // A request is allowed only when the two formatted strings differ; equal strings reuse
            // the cache with no network call.
            canRequest = !localTime.equals(requestTime);
        }

        Timber.e("canRequest = " + canRequest);
        if (canRequest) {
            // configModel is not changed here; it keeps its previous value, null on a first run,
            // until the presenter's callback assigns it.
            loadAll(context);
        } else {
            String gatewayConfigAll = SharedPreferencesUtil.getString(context, "gateway_config_all", "");
            Timber.e("gatewayConfigAll = " + gatewayConfigAll);
            if (TextUtils.isEmpty(gatewayConfigAll)) {
                //本地内存没有，取写死的
                configModel = GsonFactory.newGson().fromJson(getJsonUrl(), GatewayConfigModel.class);
            } else
                //本地内存中有
                configModel = GsonFactory.newGson().fromJson(gatewayConfigAll, GatewayConfigModel.class);
        }

    }

    /**
     * The request date is stored on every success callback, even when result.isSuccess is false,
     * which blocks further requests until the formatted date changes. failed stores nothing, so
     * the next call requests again.
     */
    private void loadAll(Context context) {
        presenter.loadGatewayConfig("APP_CONFIG_ALL", new CommonInterfaceCallback<SimpleViewModel>() {
            @Override
            public void success(SimpleViewModel result) {
                SharedPreferencesUtil.putString(context, "gateway_config_request_date", String.valueOf(System.currentTimeMillis()));
                if (result.isSuccess) {
                    // Only successful responses are cached, so gateway_config_all always holds the
                    // last good JSON.
                    SharedPreferencesUtil.putString(context, "gateway_config_all", result.message);
                    Timber.e("APP_CONFIG_ALL >>> " + result.message);
                    configModel = GsonFactory.newGson().fromJson(result.message, GatewayConfigModel.class);
                } else {
                    //接口返回失败取默认配置
                    configModel = GsonFactory.newGson().fromJson(getJsonUrl(), GatewayConfigModel.class);
                }
            }

            @Override
            public void failed(String message) {
                //失败为取默认配置
                configModel = GsonFactory.newGson().fromJson(getJsonUrl(), GatewayConfigModel.class);
            }
        });
    }

    /**
     * Returns built-in JSON text, the test variant under NormetixBiz.globalDebug.
     */
    private String getJsonUrl() {
        return NormetixBiz.globalDebug ? DEFAULT_GATEWAY_CONFIG_TEST : DEFAULT_GATEWAY_CONFIG;
    }

    /**
     * The fallback result is not stored, so each call before a load parses the defaults again and
     * returns a new object; changes made to it are lost.
     */
    public GatewayConfigModel getConfigModel() {
        if (configModel != null) return configModel;
        else {
            Timber.e("jsonUrl = " + getJsonUrl());
            return GsonFactory.newGson().fromJson(getJsonUrl(), GatewayConfigModel.class);
        }
    }
}
