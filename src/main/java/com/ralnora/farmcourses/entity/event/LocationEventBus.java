/*
 * Location event that carries a message plus any of a province, city and county name and code. The
 * three constructors fill more fields as they take more arguments, and fields they do not take
 * stay null. There are no setters, so an event's contents never change. The message is meant to
 * hold one of the three string constants, which receivers can compare against.
 */
package com.ralnora.farmcourses.entity.event;

/**
 * @描述 定位
 **/
public class LocationEventBus {

    /**
     * 坐标暂不显示
     */
    public final static String LOCATION_GPS_FAIL = "location_gps_fail";


    /**
     * 定位信息发生改变
     */
    public final static String LOCATION_DID_CHANGE = "location_did_change";

    /**
     * 定位信息暂显示
     */
    public final static String LOCATION_GPS_CHANGE = "location_gps_change";

    /**
     * Expected to equal one of the three constants above; nothing here enforces it, so receivers
     * should compare with equals.
     */
    private String mMsg;

    private String mCityName;
    private String proviceName; //省份名字
    private String countyName; //区县名字
    private String proviceCode; //省份Code
    private String mCityCode; //地市code=>eg:500100代表：重庆市
    private String countyCode; //区县code

    /**
     * Fills only the message and the city name; all three codes and the province and county names
     * stay null.
     */
    public LocationEventBus(String pMsg, String pCityName) {
        mMsg = pMsg;
        mCityName = pCityName;
    }

    /**
     * Fills names only; the province, city and county codes stay null.
     */
    public LocationEventBus(String pMsg, String pProviceName, String pCityName, String pCountyName) {
        mMsg = pMsg;
        proviceName = pProviceName;
        mCityName = pCityName;
        countyName = pCountyName;
    }

    /**
     * The only constructor that sets the codes, so code-based lookups work only with events built
     * here.
     */
    public LocationEventBus(String pMsg, String pProviceName, String pCityName, String pCountyName,
                            String pProviceCode, String pCityCode, String pCountyCode) {
        mMsg = pMsg;
        proviceName = pProviceName;
        proviceCode = pProviceCode;
        mCityName = pCityName;
        mCityCode = pCityCode;
        countyName = pCountyName;
        countyCode = pCountyCode;
    }

    public String getmMsg() {
        return mMsg;
    }

    public String getmCityName() {
        return mCityName;
    }

    public String getProviceName() {
        return proviceName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public String getmCityCode() {
        return mCityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }
}
