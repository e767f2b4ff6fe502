package com.normetix.business.profarmer.model;

import com.normetix.base.model.BaseRespModel;

/**
 * The gateway's answer carrying a declaration (T: its base or its detail form).
 */
public class ApplyInfoRespModel<T> extends BaseRespModel {
    private T content;

    public T getContent() {
        return content;
    }
}
