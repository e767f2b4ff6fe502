package com.normetix.business.cloudservice.presenter;

import com.normetix.api.service.CloudService;
import com.normetix.base.model.CommonInterfaceCallback;
import com.normetix.base.model.SimpleViewModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a gateway configuration: the callback gets success with the configuration as JSON text,
 * or the server's refusal (isSuccess false, its message), or failed when no answer came.
 */
public class GatewayConfigToolPresenter {
    private final CloudService cloudService;

    public GatewayConfigToolPresenter(CloudService cloudService) {
        this.cloudService = cloudService;
    }

    public void loadGatewayConfig(String configKey, CommonInterfaceCallback<SimpleViewModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("configKey", configKey);
        cloudService.loadGatewayConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    boolean ok = resp.getCode() == 1 && resp.getContent() != null;
                    callback.success(new SimpleViewModel(ok, ok ? resp.getContent().toString() : resp.getMessage()));
                }, e -> callback.failed(e.getMessage()));
    }
}
