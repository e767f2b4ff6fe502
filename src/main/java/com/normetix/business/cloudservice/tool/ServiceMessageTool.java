/*
 * Sends one log call per message report, carrying the message id, the type and the current user
 * id, on an IO thread. Nothing runs on success, and a failure is only logged as a warning, so
 * callers get no result.
 */
package com.normetix.business.cloudservice.tool;

import com.normetix.api.service.CloudService;
import com.normetix.base.application.NormetixApp;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Reports the push service's messages to the gateway: arrived (type 1) or clicked (type 2). A
 * report that cannot be sent is dropped.
 */
public class ServiceMessageTool {
    private static final ServiceMessageTool DEFAULT = new ServiceMessageTool();

    public static ServiceMessageTool getDefault() {
        return DEFAULT;
    }

    public void pushMessageLog(String messageId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);
        params.put("type", type);
        // The id is read when the report is made, not when the message arrived.
        params.put("userId", NormetixApp.getAppComponent().getUserInfo().getUserId());
        NormetixApp.getAppComponent().getRetrofit().create(CloudService.class)
                .pushMessageLog(params)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> { }, e -> Timber.w("push message log not sent: %s", e.getMessage()));
    }
}
