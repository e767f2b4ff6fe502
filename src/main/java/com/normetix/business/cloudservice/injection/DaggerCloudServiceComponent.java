/*
 * Wires the cloud service graph by hand. The builder collects the app component and the two
 * modules, and the constructor turns them into providers. Each inject call then hands the matching
 * provider to a members injector, which sets the target's field. The presenter lambdas call the
 * module on every get, so each injection builds a new presenter.
 */
package com.normetix.business.cloudservice.injection;

import com.normetix.api.service.CloudService;
import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.cloudservice.presenter.GatewayConfigToolPresenter;
import com.normetix.business.cloudservice.tool.GatewayConfigTool;
import com.normetix.business.cloudservice.presenter.WebViewPresent;
import com.normetix.business.cloudservice.tool.GatewayConfigTool_MembersInjector;
import com.normetix.business.cloudservice.view.WebViewFragment;
import com.normetix.business.cloudservice.view.WebViewFragment_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * CloudServiceComponent, written in the form Dagger gives it: providers over the modules and the
 * app component, the tree's factories and members injectors doing the work.
 */
public final class DaggerCloudServiceComponent implements CloudServiceComponent {
    private final Provider<GatewayConfigToolPresenter> gatewayConfigToolPresenterProvider;
    private final Provider<WebViewPresent> webViewPresentProvider;

    private DaggerCloudServiceComponent(Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        final CloudServiceModule cloudServiceModule = builder.cloudServiceModule;
        // Retrofit is fetched from the app component each time the provider is asked, rather than
        // held by this component.
        Provider<Retrofit> retrofitProvider = appComponent::getRetrofit;
        Provider<CloudService> cloudServiceProvider =
                CloudServiceModule_ProvideCloudServiceFactory.create(cloudServiceModule, retrofitProvider);
        this.gatewayConfigToolPresenterProvider =
                () -> cloudServiceModule.provideGatewayConfigToolPresenter(cloudServiceProvider.get());
        // Unlike the gateway tool presenter, a null web view presenter from the module is rejected
        // with an exception. Its user info is fetched from the app component at each get.
        this.webViewPresentProvider = () -> Preconditions.checkNotNull(
                cloudServiceModule.provideWebViewPresent(cloudServiceProvider.get(), appComponent.getUserInfo()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(GatewayConfigTool tool) {
        // A new members injector is made per call, and it sets the tool's presenter field from the
        // provider.
        GatewayConfigTool_MembersInjector.create(gatewayConfigToolPresenterProvider).injectMembers(tool);
    }

    @Override
    public void inject(WebViewFragment fragment) {
        WebViewFragment_MembersInjector.create(webViewPresentProvider).injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private BaseModule baseModule;
        private CloudServiceModule cloudServiceModule;

        private Builder() {
        }

        public CloudServiceComponent build() {
            // All three parts are required. Build throws NullPointerException naming the first
            // missing one, checking the cloud service module, then the base module, then the app
            // component.
            Preconditions.checkNotNull(cloudServiceModule, CloudServiceModule.class.getCanonicalName() + " must be set");
            Preconditions.checkNotNull(baseModule, BaseModule.class.getCanonicalName() + " must be set");
            Preconditions.checkNotNull(appComponent, AppComponent.class.getCanonicalName() + " must be set");
            return new DaggerCloudServiceComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Each setter rejects null at once, so a null argument fails here rather than at
            // build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder baseModule(BaseModule baseModule) {
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder cloudServiceModule(CloudServiceModule cloudServiceModule) {
            this.cloudServiceModule = Preconditions.checkNotNull(cloudServiceModule);
            return this;
        }
    }
}
