/*
 * Deserialized answer whose content is the contact list. Nothing in this class replaces a null
 * list.
 */
package com.normetix.business.profarmer.model;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

/**
 * The gateway's contacts of a region.
 */
public class PhoneListRespModel extends BaseRespModel {
    private List<PhoneListViewModel> content;

    public List<PhoneListViewModel> getContent() {
        return content;
    }
}
