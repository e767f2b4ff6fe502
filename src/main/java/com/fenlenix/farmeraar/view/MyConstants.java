package com.fenlenix.farmeraar.view;

/**
 * Shared string constants: a base HTTP address, relative request paths ending in .shtml, and key
 * names for access token, expiry, account, home-page data, location fields and locally stored
 * data. As interface fields they are implicitly public static final, so any class can read them
 * directly or implement the interface to use them unqualified.
 */
public interface MyConstants {
    // 网络请求统一约定字段
    String HTTP_HOST = "http://api.example/";

    /***********************************口令验证************************************************/
    String ACCESS_TOKEN = "access_token";
    String EXPIRES_IN = "expires_in"; // AccessToken 过期时间

    String ACCOUNT_ID = "accountId";
    String USER_NAME = "username";
    /***********************************首页请求************************************************/
    String ENCRYPTION = "encryption"; //请求首页加密字段

    String LOCATION_DATA = "locationData";
    String NATIONWIDE_DATA = "nationWideData";

    /********************************首页天气等请求数据*******************************************/
    String INDUSTYID = "industyId";
    String ROLEID = "farmer_roleid"; //角色ID
    String LONGITUDE = "farmer_longtude"; //经度
    String LATITUDE = "farmer_latitude"; //纬度
    String ADDRESS = "farmer_address"; //地址
    String CITYCODE = "farmer_citycode"; // citycode
    /********************************区域选择相关*******************************************/
    //获取县区数据
    String GET_TOWNS = "mobile/knowledge/getTowns.shtml";
    /**************************************************************************************/

    //由本地存储数据
    String ESSENCE_DATA = "essenceData";
    String IMUSERNAME = "imusername"; //昵称账号
    String ASK_ACCOUNT_TAGS = "mobile/knowledge/getAccountTags.shtml";
}
