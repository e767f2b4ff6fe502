/*
 * Holds the user's province, city and county, each an AreaItem of id, code, name and parent code;
 * a new model starts with three empty items.
 */
package com.normetix.base.model;

/**
 * The user's region: province, city and county, each an {@link AreaItem} (empty until one is set).
 */
public class LocationModel {

    public static class AreaItem {
        public int areaId;
        public String areaCode;
        public String areaName;
        public String parentCode;

        public AreaItem(int areaId, String areaCode, String areaName, String parentCode) {
            this.areaId = areaId;
            // Null text becomes "", so readers can compare or show the fields without null checks.
            this.areaCode = areaCode == null ? "" : areaCode;
            this.areaName = areaName == null ? "" : areaName;
            this.parentCode = parentCode == null ? "" : parentCode;
        }
    }

    /**
     * Defaults keep getters from returning null on a model built without items.
     */
    private AreaItem province = new AreaItem(0, "", "", "");
    private AreaItem city = new AreaItem(0, "", "", "");
    private AreaItem county = new AreaItem(0, "", "", "");

    public LocationModel() {
    }

    public LocationModel(AreaItem province, AreaItem city, AreaItem county) {
        this.province = province;
        this.city = city;
        this.county = county;
    }

    public AreaItem getProvince() {
        return province;
    }

    public AreaItem getCity() {
        return city;
    }

    public AreaItem getCounty() {
        return county;
    }
}
