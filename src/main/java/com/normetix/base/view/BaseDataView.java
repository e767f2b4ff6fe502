package com.normetix.base.view;

/**
 * A screen that receives one kind of loaded data (often a page of a list).
 */
public interface BaseDataView<T> extends BaseView {
    void receiveData(T data);

    void receiveDataError(String error);

    void noMoreData();
}
