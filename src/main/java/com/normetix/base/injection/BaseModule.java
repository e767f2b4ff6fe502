package com.normetix.base.injection;

import android.content.Context;

import com.normetix.base.view.BaseView;

import dagger.Module;
import dagger.Provides;

/**
 * Gives a feature component the screen's context and the screen itself (the presenter's view).
 */
@Module
public class BaseModule {
    private final Context context;
    private final BaseView view;

    public BaseModule(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    public Context provideContext() {
        return context;
    }

    @Provides
    public BaseView provideView() {
        return view;
    }
}
