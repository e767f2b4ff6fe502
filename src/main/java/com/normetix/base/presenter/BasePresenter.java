package com.normetix.base.presenter;

import android.content.Context;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseView;

/**
 * A presenter works for one view with one interactor (its server calls); the feature module gives
 * it both, with the context and the user, through {@link #attach}.
 */
public class BasePresenter<I, V extends BaseView> {
    protected Context currentContext;
    protected V view;
    protected I interactor;
    protected UserInfoModel userInfo;

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter<I, V>> P attach(Context context, BaseView view, UserInfoModel userInfo, I interactor) {
        this.currentContext = context;
        this.view = (V) view;
        this.userInfo = userInfo;
        this.interactor = interactor;
        return (P) this;
    }
}
