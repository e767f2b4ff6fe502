package com.normetix.business.cloudservice.model;

/**
 * A page to load in the web view: its address, title and whether the title shows.
 */
public class WebViewModel {
    public String orginUrl;
    public String titile;
    public boolean isShowTitle;
}
