/*
 * Holds one immutable location fix: every field is final, set once by the constructor, and there
 * are no setters, so a new fix means a new object and one instance can be handed to many readers
 * without copying. The getters only return the stored values.
 */
package com.fenlenix.farmeraar.bean;

/** The last location fix (LocationUtil keeps it): coordinates, address parts and the area code. */
public class LocationInfo {
    /**
     * Longitude comes first in the constructor and latitude second, the reverse of the common
     * latitude-longitude order, so arguments must be passed in this order.
     */
    private final double longitude;
    private final double latitude;
    private final String province;
    private final String city;
    private final String address;
    /**
     * getCountry and getDistrict both return this one field, so the two names always give the same
     * value.
     */
    private final String country;
    private final String street;
    private final String cityCode;

    /** country is the county (district); cityCode the area code. */
    public LocationInfo(double longitude, double latitude, String province, String city, String address,
                        String country, String street, String cityCode) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.address = address;
        this.country = country;
        this.street = street;
        this.cityCode = cityCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return country;
    }

    public String getStreet() {
        return street;
    }

    public String getCityCode() {
        return cityCode;
    }
}
