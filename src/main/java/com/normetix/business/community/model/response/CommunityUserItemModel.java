package com.normetix.business.community.model.response;

import java.io.Serializable;

/**
 * A community user handed to another screen (e.g. the one a reply or forward names).
 */
public class CommunityUserItemModel implements Serializable {
    private int userId;
    private String userNickName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
