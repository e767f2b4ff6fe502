/*
 * Dagger component that builds the feature's graph from what AppComponent exposes plus BaseModule
 * and ProFarmerModule, and fills the injected fields of five activities. Each activity must call
 * the overload for its own class, because Dagger matches members-injection methods by the declared
 * parameter type.
 */
package com.normetix.business.profarmer.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.profarmer.view.ProApplyEntryActivity;
import com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewActivity;
import com.normetix.business.profarmer.view.ProApplyPhoneListActivity;
import com.normetix.business.profarmer.view.ProApplyStatementActivity;
import com.normetix.business.profarmer.view.ProApplyTypeListActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ProFarmerModule.class})
public interface ProFarmerComponent {
    void inject(ProApplyStatementActivity activity);

    void inject(ProApplyTypeListActivity activity);

    void inject(ProApplyPhoneListActivity activity);

    void inject(ProApplyEntryActivity activity);

    void inject(YoungFarmerApplyDetailNewActivity activity);
}
