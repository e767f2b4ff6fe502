package com.normetix.business.profarmer.model;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

/**
 * The gateway's entries of a fixed choice list.
 */
public class SimpleValueRespModel extends BaseRespModel {
    private List<SimpleValueViewModel> content;

    public List<SimpleValueViewModel> getContent() {
        return content;
    }
}
