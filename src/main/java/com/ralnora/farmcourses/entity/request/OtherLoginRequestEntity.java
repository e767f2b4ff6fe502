/*
 * Holds the values for a third-party or phone login. They include the local user id and the
 * outside platform's type, user id, token, union id and nickname. They also include the client IP,
 * login source, password, login phone, registration channel, user name, verification code, avatar
 * URL, app code and store id. Every getter returns the stored value and every setter stores its
 * argument unchanged, with no checks and no links between fields.
 */
package com.ralnora.farmcourses.entity.request;

public class OtherLoginRequestEntity extends CiphertextEntity {
    /**
     * userId, authType, userFrom and storeId are ints, so each reads 0 until it is set.
     */
    private int userId;// 用户Id
    private String outerNickName;
    private int authType;//	第三方平台标识
    private String outerUserId;//	第三方平台用户Id
    /**
     * outerToken and outerUnionId are kept as plain strings exactly as passed in.
     */
    private String outerToken;//	第三方平台用户授权令牌
    private String outerUnionId;//	第三方用户TokenId
    private String userIp;
    private int userFrom;//	用户登录来源
    private String userPwd;//	用户登录密码
    private String userLoginPhone;//	注册时的手机号码
    /**
     * regSource is a free string, and nothing here ties it to the int userFrom.
     */
    private String regSource;//手机号码注册的渠道来源
    private String userName;// 用户名
    private String phoneAuthCode;// 验证码
    private String userAvatarUrl;//用户头像
    private String appCode;//App模块名称
    private int storeId;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOuterUserId() {
        return outerUserId;
    }

    public void setOuterUserId(String outerUserId) {
        this.outerUserId = outerUserId;
    }

    public String getOuterUnionId() {
        return outerUnionId;
    }

    public void setOuterUnionId(String outerUnionId) {
        this.outerUnionId = outerUnionId;
    }

    public String getOuterToken() {
        return outerToken;
    }

    public void setOuterToken(String outerToken) {
        this.outerToken = outerToken;
    }

    public String getOuterNickName() {
        return outerNickName;
    }

    public void setOuterNickName(String outerNickName) {
        this.outerNickName = outerNickName;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneAuthCode() {
        return phoneAuthCode;
    }

    public void setPhoneAuthCode(String phoneAuthCode) {
        this.phoneAuthCode = phoneAuthCode;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }
}
