package com.normetix.base.view;

/**
 * What every platform screen offers its presenter.
 */
public interface BaseView {
    void showToast(String message);

    void showLongToast(String message);

    void showProgressText(String message, boolean cancelable);

    void dismissProgressText();
}
