/*
 * Holds the address parts read from a question's address text when that text also carries a street
 * address; it has the same four province-to-town fields as NJAddressBean plus address, and any
 * part not set stays null.
 */
package com.fenlenix.farmeraar.bean;

/** The other form of a question's address (JSON in its address field), with the street address. */
public class NJAddressTwo {
    private String province;
    private String city;
    private String county;
    private String town;
    private String address;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
