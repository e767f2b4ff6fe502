package com.fenlenix.farmeraar.bean;

/** The address of a question (JSON in the question's address field): province, city, county and town. */
public class NJAddressBean {
    private String province;
    private String city;
    private String county;
    private String town;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
