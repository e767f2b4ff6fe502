/*
 * Supplies the gateway service from Retrofit and the two presenters built on it. The owner given
 * at construction becomes the web view presenter's view, so one module instance serves one screen.
 */
package com.normetix.business.cloudservice.injection;

import com.normetix.api.service.CloudService;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.cloudservice.presenter.GatewayConfigToolPresenter;
import com.normetix.business.cloudservice.presenter.WebViewPresent;
import com.normetix.business.cloudservice.view.IWebViewContract;
import com.normetix.business.cloudservice.tool.ICloudServiceModule;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The cloud service feature, made for one user of it: its gateway service and presenters.
 */
@Module
public class CloudServiceModule {
    private final ICloudServiceModule owner;

    public CloudServiceModule(ICloudServiceModule owner) {
        this.owner = owner;
    }

    @Provides
    public CloudService provideCloudService(Retrofit retrofit) {
        return retrofit.create(CloudService.class);
    }

    @Provides
    public GatewayConfigToolPresenter provideGatewayConfigToolPresenter(CloudService cloudService) {
        return new GatewayConfigToolPresenter(cloudService);
    }

    @Provides
    public WebViewPresent provideWebViewPresent(CloudService cloudService, UserInfoModel userInfo) {
        // The owner is cast to the web view contract here, so an owner that does not implement
        // IWebViewContract throws ClassCastException only when this presenter is requested.
        return new WebViewPresent(cloudService, (IWebViewContract) owner, userInfo);
    }
}
