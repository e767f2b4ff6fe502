package com.normetix.business.trainclass.tool;

/**
 * The outcome of a class check: passed, or refused with the message to show.
 */
public interface TrainClassToolCallBack {
    void success();

    void failure(String msg);
}
