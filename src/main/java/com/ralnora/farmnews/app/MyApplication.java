/*
 * Holds app-wide state that screens share through the instance from getInstance: a static
 * self-reference, the application context, the screen size, city and weather lookup tables, an
 * in-memory object cache, and the signed-in user's details kept in shared preferences. onCreate
 * must run before any context-dependent method, because it assigns mContext. It then sets up, in
 * order, analytics, the debug flag, the city list request, the image loader, the map SDK and the
 * weather table. Other fields are plain holders that one screen sets and another reads back.
 */
package com.ralnora.farmnews.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.collection.ArrayMap;

import com.baidu.mapapi.SDKInitializer;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.entity.entity.AnswerInfo;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.entity.entity.WeatherMap;
import com.ralnora.farmnews.entity.request.CityResponseEntity;
import com.ralnora.farmnews.entity.response.QuotationListResponseEntity;
import com.ralnora.farmnews.entity.response.WeatherInfoQueryResponseEntity;
import com.ralnora.farmnews.util.ImageLoaderUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;
import com.ralnora.farmnews.util.http.DataInterface;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

    private static MyApplication myApplication;

    private Bitmap CommentItemBitmap;

    private ContentEntity contentEntity;

    private AnswerInfo answerInfo;
    // 这是问答记录的页数
    private int answerPage;

    public QuotationListResponseEntity favoriteResponseEntity;

    public int getAnswerPage() {
        return answerPage;
    }

    public void setAnswerPage(int answerPage) {
        this.answerPage = answerPage;
    }

    public AnswerInfo getAnswerInfo() {
        return answerInfo;
    }

    public void setAnswerInfo(AnswerInfo answerInfo) {
        this.answerInfo = answerInfo;
    }

    private WeatherInfoQueryResponseEntity weatherInfoQueryResponseEntity;

    public WeatherInfoQueryResponseEntity getWeatherInfoQueryResponseEntity() {
        return weatherInfoQueryResponseEntity;
    }

    public void setWeatherInfoQueryResponseEntity(
            WeatherInfoQueryResponseEntity weatherInfoQueryResponseEntity) {
        this.weatherInfoQueryResponseEntity = weatherInfoQueryResponseEntity;
    }

    public Bitmap getCommentItemBitmap() {
        return CommentItemBitmap;
    }

    public void setCommentItemBitmap(Bitmap commentItemBitmap) {
        CommentItemBitmap = commentItemBitmap;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public ContentEntity getContentEntity() {
        return contentEntity;
    }

    public void setContentEntity(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    // 定位城市
    private String locationCity = "";

    private String locationProvice = "";

    /**
     * Storing the instance here lets getInstance return it as soon as the framework builds the
     * object, before onCreate runs; onCreate stores the same reference again.
     */
    public MyApplication() {
        myApplication = this;
    }
    /**
     * Returns null only before any MyApplication has been constructed, since the static field
     * starts out unset.
     */
    public static MyApplication getInstance() {
        return myApplication;
    }

    /**
     * Assigned in onCreate and null until then, so every preference-backed user method and
     * isNetworkAvailable need onCreate to have run first.
     */
    private static Context mContext;
    /**
     * Width and height are in pixels, read once from the display metrics in onCreate; no code here
     * refreshes them afterwards, for example on rotation.
     */
    public static int displayWidth;
    public static int displayHeight;
    private static final String USER_ID_KEY = "user_id";
    private static final String USER_IS_EXPERT = "expert";
    private static final String USER_HEAD_IMG_URL_KEY = "headImg";
    private static final String USER_NAME_KEY = "userName";

    @Override
    public void onCreate() {
        super.onCreate();
        // The context must be set before getAllCity and the preference helpers run, because they
        // all pass mContext on.
        mContext = getApplicationContext();
        MyApplication.myApplication = this;
        // 获取屏幕宽高
        displayHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        displayWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        // Turns off the analytics agent's automatic activity duration tracking and switches it to
        // debug mode.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(true);

        // Must be set before anyone calls isDebug, which unboxes this Boolean.
        APP_DBG = isApkDebugable(getApplicationContext());

        getAllCity();
        ImageLoaderUtil.init(getApplicationContext());

        // Any exception from the map SDK's setup is swallowed, so application startup still
        // reaches initWeatherMap.
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {

        }
        initWeatherMap();
    }

    private Map<String, String> provinceMap = new HashMap<String, String>();

    /**
     * 获取省份map
     *
     * @return
     */
    public Map<String, String> getProvinceMap() {
        return provinceMap;

    }

    /**
     * 设置省份map
     *
     * @param provinceMap
     */
    public void setProvinceMap(Map provinceMap) {
        this.provinceMap = provinceMap;
    }

    /**
     * Keys are city codes and values are city names, the same way getAllCity fills the map;
     * getCityCode searches the values and returns the key.
     */
    Map<String, String> cityMap = new HashMap<String, String>();

    /**
     * 获取本地城市名与城市代码对应map
     *
     * @return
     */
    public Map<String, String> getCityMap() {
        return cityMap;

    }

    /**
     * 设置本地城市名与城市代码对应map
     *
     * @param cityMap
     */
    public void setCityMap(Map<String, String> cityMap) {
        this.cityMap = cityMap;
    }

    /**
     * 获取当前定位省份
     *
     * @return
     */
    public String getLocationProvice() {
        return locationProvice;
    }

    /**
     * 设置当前定位省份
     *
     * @param locationProvice
     */
    public void setLocationProvice(String locationProvice) {
        this.locationProvice = locationProvice;
    }


    public static Context getContext() {
        return mContext;
    }

    /**
     * 缓存数据
     */
    public void cacheData(String key, Object obj) {
        // The cache is a plain in-memory HashMap that lives only as long as the process; putting
        // an existing key replaces its earlier value.
        this.cacheData.put(key, obj);
    }

    /**
     * 获取缓存数据
     *
     * @param key
     * @return
     */

    public Object getCacheData(String key) {

        return this.cacheData.get(key);
    }

    /**
     * 清除缓存数据
     */
    public void clearCacheData() {
        this.cacheData.clear();
    }

    /**
     * 清除指定缓存数据
     */
    public void clearCacheDataByKey(String key) {

        if (this.cacheData.containsKey(key)) {
            this.cacheData.remove(key);
        }
    }

    private Map<String, Object> cacheData = new HashMap<String, Object>();

    /**
     * A stored id of 0, which is also the default when nothing has been saved, means no user is
     * signed in; isLogin relies on this.
     */
    public int getUserId() {
        return SharedPreferencesUtil.getInt(mContext, USER_ID_KEY, 0);
    }

    public void setUserId(int userId) {
        // Every id write also resets the expert flag to false, so a caller that signs in an expert
        // must call setIsExpert(true) after setUserId, not before.
        SharedPreferencesUtil.putInt(mContext, USER_ID_KEY, userId);
        setIsExpert(false);
    }

    public Boolean isExpert() {
        // The flag is stored as an int, and only the value 1 reads as true; a missing entry
        // defaults to 0 and reads as false.
        return SharedPreferencesUtil.getInt(mContext, USER_IS_EXPERT, 0) == 1;
    }

    public Boolean setIsExpert(Boolean isExpert) {
        // Maps the Boolean to 1 or 0 before storing it, matching the check in isExpert.
        return SharedPreferencesUtil.putInt(mContext, USER_IS_EXPERT, isExpert ? 1 : 0);
    }

    public String getUserHeadImg() {
        return SharedPreferencesUtil.getString(mContext, USER_HEAD_IMG_URL_KEY, "");
    }

    public void setUserHeadImg(String headImgUrl) {
        SharedPreferencesUtil.putString(mContext, USER_HEAD_IMG_URL_KEY, headImgUrl);
    }

    public String getUserName() {
        return SharedPreferencesUtil.getString(mContext, USER_NAME_KEY, "");
    }

    public void setUserName(String userName) {
        SharedPreferencesUtil.putString(mContext, USER_NAME_KEY, userName);
    }

    public Boolean isLogin() {
        return getUserId() != 0;
    }

    /**
     * Writing id 0 signs the user out and, through setUserId, also clears the expert flag. The
     * stored name and head image URL are left in preferences.
     */
    public void loginOut() {
        setUserId(0);
    }

    private static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the manifest flags; any exception while reading
            // them makes the method return false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Scans every NetworkInfo the manager reports and returns true at the first one in the
     * CONNECTED state. A null manager, a null array or an empty array all give false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否为可调试版本
     */
    private static Boolean APP_DBG;

    /**
     * Returns the flag that onCreate computed from the debuggable bit.
     */
    public boolean isDebug() {
        return APP_DBG;
    }

    /**
     * 获取全部城市
     */
    public void getAllCity() {
        // Requests the full city list with the application context. A success carrying a
        // CityResponseEntity replaces the contents of cityMap; any other success object, or a
        // failure, leaves the previous map untouched.
        DataInterface.getInstance().getAllCity(mContext, new HttpResponse2(
                CityResponseEntity.class) {

            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof CityResponseEntity) {
                    CityResponseEntity cityResponse = (CityResponseEntity) obj;
                    // Clearing before refilling ensures codes missing from the new response do not
                    // survive from an earlier load.
                    cityMap.clear();

                    for (int i = 0; i < cityResponse.getContent().getCityList().size(); i++) {
                        cityMap.put(cityResponse.getContent().getCityList().get(i).getCityCode(), cityResponse.getContent().getCityList().get(i).getCityName());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {

            }

        });
    }

    public static final ArrayMap<String, String> categoryMap = new ArrayMap<String, String>();

    /**
     * 根据城市名称从城市map中获取城市代码
     */
    public String getCityCode(String cityName) {
        // Matches by substring in both directions and returns the key of the first match in
        // HashMap iteration order. For example, with "101" mapped to "Springfield", both
        // "Springfield City" and "Spring" return "101". A null name, or a name that matches no
        // entry, returns "".
        if (cityName != null) {
            for (Map.Entry<String, String> entry : cityMap.entrySet()) {
                if (entry.getValue().contains(cityName) || cityName.contains(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return "";
    }

    // 静态天气表和图片
    public static final Map<String, WeatherMap> WEATHERMAP = new HashMap<String, WeatherMap>();

    /**
     * 初始化天气 map
     */
    public void initWeatherMap() {
        // Keys are two-digit code strings, each paired with a label and a drawable, and several
        // codes share one icon, such as "03" and "04". Codes not listed here, such as "32", return
        // null from get. Running this again only overwrites the same entries.
        WEATHERMAP.put("00", new WeatherMap("晴", R.drawable.icon_sunny));
        WEATHERMAP.put("01", new WeatherMap("多云", R.drawable.icon_cloudy));
        WEATHERMAP.put("02", new WeatherMap("阴", R.drawable.icon_overcast));
        WEATHERMAP.put("03", new WeatherMap("阵雨", R.drawable.icon_thunderstorm));
        WEATHERMAP.put("04", new WeatherMap("雷阵雨", R.drawable.icon_thunderstorm));
        WEATHERMAP.put("05", new WeatherMap("雷阵雨伴有冰雹", R.drawable.icon_thunderstorm_hail));
        WEATHERMAP.put("06", new WeatherMap("雨夹雪", R.drawable.icon_sleet));
        WEATHERMAP.put("07", new WeatherMap("小雨", R.drawable.icon_light_rain));
        WEATHERMAP.put("08", new WeatherMap("中雨", R.drawable.icon_moderate_rain));
        WEATHERMAP.put("09", new WeatherMap("大雨", R.drawable.icon_heavy_rain));
        WEATHERMAP.put("10", new WeatherMap("暴雨", R.drawable.icon_heavy_rain));
        WEATHERMAP.put("11", new WeatherMap("大暴雨", R.drawable.icon_heavy_rain));
        WEATHERMAP.put("12", new WeatherMap("特大暴雨", R.drawable.icon_heavy_rain));
        WEATHERMAP.put("13", new WeatherMap("阵雪", R.drawable.icon_light_snow));
        WEATHERMAP.put("14", new WeatherMap("小雪", R.drawable.icon_light_snow));
        WEATHERMAP.put("15", new WeatherMap("中雪", R.drawable.icon_moderate_snow));
        WEATHERMAP.put("16", new WeatherMap("大雪", R.drawable.icon_heavy_snow));
        WEATHERMAP.put("17", new WeatherMap("暴雪", R.drawable.icon_heavy_snow));
        WEATHERMAP.put("18", new WeatherMap("雾", R.drawable.icon_fog));
        WEATHERMAP.put("19", new WeatherMap("冻雨", R.drawable.icon_freezing_rain));
        WEATHERMAP.put("20", new WeatherMap("沙尘暴", R.drawable.icon_dust_storms));
        WEATHERMAP.put("21", new WeatherMap("小到中雨", R.drawable.icon_light_rain));
        WEATHERMAP.put("22", new WeatherMap("中到大雨", R.drawable.icon_moderate_rain));
        WEATHERMAP.put("23", new WeatherMap("大到暴雨", R.drawable.icon_heavy_rain));
        WEATHERMAP.put("24", new WeatherMap("暴雨到大暴雨", R.drawable.icon_heavy_rain));
        WEATHERMAP.put("25", new WeatherMap("大暴雨到特大暴雨", R.drawable.icon_heavy_rain));
        WEATHERMAP.put("26", new WeatherMap("小到中雪", R.drawable.icon_light_snow));
        WEATHERMAP.put("27", new WeatherMap("中到大雪", R.drawable.icon_heavy_snow));
        WEATHERMAP.put("28", new WeatherMap("大到暴雪", R.drawable.icon_heavy_snow));
        WEATHERMAP.put("29", new WeatherMap("浮尘", R.drawable.icon_dust));
        WEATHERMAP.put("30", new WeatherMap("扬沙", R.drawable.icon_dust));
        WEATHERMAP.put("31", new WeatherMap("强沙尘暴", R.drawable.icon_dust_storms));
        WEATHERMAP.put("53", new WeatherMap("霾", R.drawable.icon_haze));
    }

    /**
     * A cached thread pool shared through the application instance; it creates threads on demand
     * and reuses idle ones.
     */
    public ExecutorService pool = Executors.newCachedThreadPool();
}
