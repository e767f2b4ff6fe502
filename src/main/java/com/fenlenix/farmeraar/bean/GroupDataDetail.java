/*
 * Carries one chat group's id, name, description, industry and picture as plain strings, each with
 * a getter and setter, and is Serializable so a whole object can be written and read back through
 * Java serialization. Unlike GroupInfoBean.ResultBean it holds no owner, member count or unread
 * count, and chatgroupid is text, not a number.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chat group's details: its id, name, description and industry.
 */
public class GroupDataDetail implements Serializable {
    private String chatgroupid;
    private String groupname;
    private String description;
    private String industry;
    private String pic;

    public String getChatgroupid() {
        return chatgroupid;
    }

    public void setChatgroupid(String chatgroupid) {
        this.chatgroupid = chatgroupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
