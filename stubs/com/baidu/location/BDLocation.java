// Stand-in for the Baidu location SDK (com.baidu.location, not served). A device service: there
// is no location here, so a fix carries TypeServerError (167) and no address, as a phone that
// cannot locate reports it.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private String province;
    private String city;
    private String district;

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
