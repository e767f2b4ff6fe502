/*
 * Holds the fields of one article item as plain properties with getters and setters and no logic.
 * IndexNews extends this class and adds more list and layout fields, so anything changed here also
 * changes what every IndexNews carries. Numeric counts and types are ints that default to 0, while
 * dates, ids and tags are strings kept exactly as given.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class ArticleInfoListEntity {
    private String articleTitle;
    /**
     * Kept as a string, so ordering by date needs the caller to parse it in whatever format it
     * arrives.
     */
    private String pubDate;
    private String sourceName;
    private int clickReadCount;
    /**
     * pictureList and picture1 are separate fields that this class does not keep in sync; setting
     * one leaves the other unchanged.
     */
    private List<String> pictureList;
    private String picture1;
    /**
     * ContentEntity is named without an import, so it resolves to a class in this same package.
     */
    private ContentEntity questionContent;
    /**
     * Defaults to false; nothing here ties it to newsType or articleType.
     */
    private boolean announcement;
    /**
     * newsType and articleType are both raw ints with no range check; what each value means is up
     * to whoever sets and reads them.
     */
    private int newsType;
    private String articleTags;
    private int articleType;
    private String articleId;
    private String url;

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getClickReadCount() {
        return clickReadCount;
    }

    public void setClickReadCount(int clickReadCount) {
        this.clickReadCount = clickReadCount;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public ContentEntity getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(ContentEntity questionContent) {
        this.questionContent = questionContent;
    }

    public boolean isAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(boolean announcement) {
        this.announcement = announcement;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getArticleTags() {
        return articleTags;
    }

    public void setArticleTags(String articleTags) {
        this.articleTags = articleTags;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
