/*
 * Carries a four-level administrative location (province, city, county, town) as plain strings,
 * built either field by field or from a JSON string through Gson.
 */
package com.fenlenix.farmeraar.bean;

import com.google.gson.Gson;

public class ServiceAreaBean {
    /**
     * Gson matches JSON keys to these field names by default, so input must use keys spelled
     * exactly "Province", "City", "County" and "Town"; any other spelling leaves that field null.
     */
    private String Province;
    private String City;
    private String County;
    private String Town;

    public ServiceAreaBean() {
    }

    public ServiceAreaBean(String province, String city, String county, String town) {
        Province = province;
        City = city;
        County = county;
        Town = town;
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static ServiceAreaBean objectFromData(String str) {

        return new Gson().fromJson(str, ServiceAreaBean.class);
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    @Override
    public String toString() {
        return "ServiceAreaBean{" +
                "Province='" + Province + '\'' +
                ", City='" + City + '\'' +
                ", County='" + County + '\'' +
                ", Town='" + Town + '\'' +
                '}';
    }
}
