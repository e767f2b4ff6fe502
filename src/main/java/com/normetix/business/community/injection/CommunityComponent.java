/*
 * Declares the community feature's injection graph. The two modules build services and presenters,
 * and AppComponent, as a dependency, must supply the app-wide Retrofit and user info they need.
 * Each inject method fills the fields of the one screen type it takes.
 */
package com.normetix.business.community.injection;

import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.BaseModule;
import com.normetix.business.community.view.ArticleDetailActivity;
import com.normetix.business.community.view.CommunityArticleListFragment;
import com.normetix.business.community.view.CommunityMailBoxDetailActivity;
import com.normetix.business.community.view.HotInfomationFragment;
import com.normetix.business.community.view.HotInfomationMainFragment;
import com.normetix.business.maintab.NgOnlineHomeFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {BaseModule.class, CommunityModule.class})
public interface CommunityComponent {
    void inject(CommunityMailBoxDetailActivity activity);

    void inject(HotInfomationMainFragment fragment);

    void inject(HotInfomationFragment fragment);

    void inject(CommunityArticleListFragment fragment);

    void inject(ArticleDetailActivity activity);

    // The home tab fragment is filled from this graph as well, with the same user info and main
    // presenter providers as HotInfomationMainFragment.
    void inject(NgOnlineHomeFragment fragment);
}
