/*
 * Groups every piece of a user-info query result into one object: registration, basic info, data,
 * profile, and a list of addresses. Each part is set on its own, and any part that is not set
 * stays null, so callers must check each one before use.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class UserInfoQueryResponse {
    private UserRegBean userRegBean;// 用户注册信息对象
    private UserInfoBean userInfoBean;// 用户基本信息对象
    /**
     * Set independently of the registration and basic-info beans; it may be null even when those
     * are present.
     */
    private UserDataBean userDataBean;
    /**
     * Profile details such as points and grade; see UserProfileBean.
     */
    private UserProfileBean userProfileBean;
    /**
     * Null until set, which is different from an empty list, so callers must handle both cases.
     */
    private List<UserAddressBean> userAddressBeanList;

    public UserRegBean getUserRegBean() {
        return userRegBean;
    }

    public void setUserRegBean(UserRegBean userRegBean) {
        this.userRegBean = userRegBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public UserDataBean getUserDataBean() {
        return userDataBean;
    }

    public void setUserDataBean(UserDataBean userDataBean) {
        this.userDataBean = userDataBean;
    }

    public UserProfileBean getUserProfileBean() {
        return userProfileBean;
    }

    public void setUserProfileBean(UserProfileBean userProfileBean) {
        this.userProfileBean = userProfileBean;
    }

    public List<UserAddressBean> getUserAddressBeanList() {
        return userAddressBeanList;
    }

    public void setUserAddressBeanList(List<UserAddressBean> userAddressBeanList) {
        this.userAddressBeanList = userAddressBeanList;
    }
}
