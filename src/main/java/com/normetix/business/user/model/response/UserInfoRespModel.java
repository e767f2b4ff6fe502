package com.normetix.business.user.model.response;

import com.normetix.base.model.BaseRespModel;

/**
 * The gateway's account: who the user is and, once the training platform knows the user, that
 * platform's account (third.njtg).
 */
public class UserInfoRespModel extends BaseRespModel {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public int userId;
        public String userName;
        public String nickName;
        public String avatarUrl;
        public String userLoginPhone;
        public Third third;
    }

    public static class Third {
        public Njtg njtg;
    }

    public static class Njtg {
        public int accountId;
        public String imusername;
    }
}
