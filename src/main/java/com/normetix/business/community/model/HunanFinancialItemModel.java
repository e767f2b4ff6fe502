package com.normetix.business.community.model;

/**
 * A mini program entry shown on the home page: title, image, date and the mini program to open.
 */
public class HunanFinancialItemModel {
    public String title;
    public String image;
    public String time;
    public String userName;
    public String wx_userName;
    public String wx_path;
}
