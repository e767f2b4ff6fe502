/*
 * Injects the activity's presenter field with a Dagger MembersInjector that takes each instance
 * from a Provider. injectMembers and the static injectPresenter make the same assignment, which
 * writes the package-visible field directly. That is why CommunityMailBoxDetailActivity.presenter
 * is not private.
 */
package com.normetix.business.community.view;

import com.normetix.business.community.presenter.CommunityMailBoxDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityMailBoxDetailActivity_MembersInjector
        implements MembersInjector<CommunityMailBoxDetailActivity> {
    private final Provider<CommunityMailBoxDetailPresenter> presenterProvider;


    public CommunityMailBoxDetailActivity_MembersInjector(
            Provider<CommunityMailBoxDetailPresenter> presenterProvider
    ) {
        // The assert only runs when assertions are enabled; otherwise a null provider is stored
        // and fails with a NullPointerException at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CommunityMailBoxDetailActivity> create(
            Provider<CommunityMailBoxDetailPresenter> presenterProvider) {
        return new CommunityMailBoxDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CommunityMailBoxDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Does the same assignment as injectMembers but without its explicit null check on instance.
     */
    public static void injectPresenter(
            CommunityMailBoxDetailActivity instance,
            Provider<CommunityMailBoxDetailPresenter> presenterProvider
    ) {
        instance.presenter = presenterProvider.get();
    }


}
