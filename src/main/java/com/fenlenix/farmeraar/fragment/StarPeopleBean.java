/*
 * Holds one liker's account id, name and picture string without checks; it is Serializable and not
 * final, so subclasses such as bean.StarPeople and bean.StarPeopleBean, which add nothing, can be
 * passed wherever this type is expected.
 */
package com.fenlenix.farmeraar.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * A user who liked a question.
 */
public class StarPeopleBean implements Serializable {
    private int accountid;
    private String name;
    private String accountPic;

    public int getAccountid() {
        return accountid;
    }

    public void setAccountid(int accountid) {
        this.accountid = accountid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountPic() {
        return accountPic;
    }

    public void setAccountPic(String accountPic) {
        this.accountPic = accountPic;
    }
}
