package com.normetix.business.profarmer.model;

/**
 * A contact of the declaration office of a region: its name and phone number.
 */
public class PhoneListViewModel {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
