package com.normetix.business.profarmer.model;

import com.normetix.common.view.jdselector.ISelectAble;

/**
 * One entry of a fixed choice list (education, nationality, ...): its code (status) and its shown
 * name (value). It offers itself for selection.
 */
public class SimpleValueViewModel implements ISelectAble {
    public String status;
    public String value;

    public SimpleValueViewModel(String status, String value) {
        this.status = status;
        this.value = value;
    }

    /** The code as a number (a code that is none: its hash). */
    @Override
    public int getId() {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return status == null ? 0 : status.hashCode();
        }
    }

    @Override
    public String getName() {
        return value;
    }

    @Override
    public Object getArg() {
        return this;
    }
}
