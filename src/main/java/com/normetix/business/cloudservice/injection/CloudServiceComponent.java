/*
 * Declares the cloud service injection graph, built on the app component's bindings plus the base
 * and cloud service modules, which fills fields of the gateway tool and the web view fragment.
 */
package com.normetix.business.cloudservice.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.cloudservice.tool.GatewayConfigTool;
import com.normetix.business.cloudservice.view.WebViewFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {BaseModule.class, CloudServiceModule.class})
public interface CloudServiceComponent {
    void inject(GatewayConfigTool tool);

    void inject(WebViewFragment fragment);
}
