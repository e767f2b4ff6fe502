package com.ralnora.farmcourses.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.LocationModel;
import com.normetix.business.cloudservice.tool.AppUpdateConfigTool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.ralnora.farmcourses.constant.Constant;
import com.ralnora.farmcourses.custom.tool.NgOnlineUserTool;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.response.AppConfigRespModel;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.UserManager;
import com.weldemex.BuildConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's one Application, on top of the platform's: it keeps the screen size, the debug flag,
 * the signed-in user's id, expert flag, name and head image (in the app's preferences), the user's
 * region (the platform user's), the app config and what one screen hands to the next.
 */
public class MyApplication extends NormetixApp {

    private static MyApplication myApplication;

    private static Context mContext;
    public static int displayWidth;
    public static int displayHeight;
    /** Also cleared by name when a password change ends the automatic login. */
    private static final String USER_ID_KEY = "xyn_userId";
    private static final String USER_IS_EXPERT = "expert";
    private static final String USER_HEAD_IMG_URL_KEY = "headImg";
    private static final String USER_NAME_KEY = "userName";

    /** 是否为可调试版本 */
    private static Boolean APP_DBG;

    private Bitmap CommentItemBitmap;
    private ContentEntity contentEntity;
    private AnswerInfo answerInfo;
    // 这是问答记录的页数
    private int answerPage;
    private AppConfigRespModel appConfig;

    // 定位城市
    private String locationCity = "";
    private String locationProvice = "";

    public MyApplication() {
        // Set here as well as in onCreate, so getInstance() is non-null as soon as the framework
        // builds the application.
        myApplication = this;
    }

    public static MyApplication getInstance() {
        return myApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        myApplication = this;
        // 获取屏幕宽高
        displayHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        displayWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(true);

        APP_DBG = isApkDebugable(mContext);
        // the address and parser of the update check that MainActivity runs
        AppUpdateConfigTool.initAppUpdateConfig(mContext, BuildConfig.VERSION_CODE, BuildConfig.FLAVOR);
        // a sign-in or registration keeps the user's farmer-service account (third.njtg), which 农技服务 signs in with
        NgOnlineUserTool.getDefault().config(mContext);
        // the screens' pictures, fetched from the server setting
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(mContext)
                .imageDownloader(new BaseImageDownloader(mContext) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        return super.getStreamFromNetwork(Constant.toServer(imageUri), extra);
                    }
                }).build());
    }

    public boolean isDebug() {
        return APP_DBG;
    }

    private static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    /** The platform user's id (0 for the guest). */
    public int getNGUserId() {
        return getNormetixBiz().userInfo.getUserId();
    }

    public int getUserId() {
        return SharedPreferencesUtil.getInt(mContext, USER_ID_KEY, 0);
    }

    public void setUserId(int userId) {
        SharedPreferencesUtil.putInt(mContext, USER_ID_KEY, userId);
        // Writing a user id always clears the expert flag, so setIsExpert(true) comes after it.
        setIsExpert(false);
    }

    public Boolean isExpert() {
        return SharedPreferencesUtil.getInt(mContext, USER_IS_EXPERT, 0) == 1;
    }

    public Boolean setIsExpert(Boolean isExpert) {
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
        // User id 0 is the logged-out state.
        return getUserId() != 0;
    }

    /** Drops the former account: its id, expert flag, name, head image and saved login. */
    public void clearUserInfo() {
        setUserId(0);
        setUserName("");
        setUserHeadImg("");
        UserManager.logout(mContext);
    }

    /** The user's region: the platform user's. */
    public LocationModel getUserLocationInfo() {
        return getNormetixBiz().userInfo.getLocation();
    }

    public void setUserLocationInfo(LocationModel.AreaItem province, LocationModel.AreaItem city,
                                    LocationModel.AreaItem county) {
        getNormetixBiz().setUserLocation(province, city, county);
    }

    public AppConfigRespModel getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfigRespModel appConfig) {
        this.appConfig = appConfig;
    }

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

    public Bitmap getCommentItemBitmap() {
        return CommentItemBitmap;
    }

    public void setCommentItemBitmap(Bitmap commentItemBitmap) {
        CommentItemBitmap = commentItemBitmap;
    }

    public ContentEntity getContentEntity() {
        return contentEntity;
    }

    public void setContentEntity(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationProvice() {
        return locationProvice;
    }

    public void setLocationProvice(String locationProvice) {
        this.locationProvice = locationProvice;
    }
}
