package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class IndexNews {
    private List<Integer> questionList;
    private com.ralnora.farmcourses.entity.entity.ContentEntity questionContent;
    private List<Integer> quotationList;
    private String articleTitle;
    private String pubDate;
    private String sourceName;
    private List<Content> contentList;
    private String picture1;
    private String clickLikeCount;
    private List<Integer> relevantList;
    private String articleUrl;
    private String articleId;
    private boolean first;
    private String categoryName;
    private boolean last;
    private String categoryPosition;
    private String picture2;
    private List<Picture> pictureList;
    private int articleType;
    private boolean announcement;
    private int newsType;
    private String articleTags;
    private com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity quotationContext;

    public List<Integer> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Integer> questionList) {
        this.questionList = questionList;
    }

    public com.ralnora.farmcourses.entity.entity.ContentEntity getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(com.ralnora.farmcourses.entity.entity.ContentEntity questionContent) {
        this.questionContent = questionContent;
    }

    public List<Integer> getQuotationList() {
        return quotationList;
    }

    public void setQuotationList(List<Integer> quotationList) {
        this.quotationList = quotationList;
    }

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

    public List<Content> getContentList() {
        return contentList;
    }

    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getClickLikeCount() {
        return clickLikeCount;
    }

    public void setClickLikeCount(String clickLikeCount) {
        this.clickLikeCount = clickLikeCount;
    }

    public List<Integer> getRelevantList() {
        return relevantList;
    }

    public void setRelevantList(List<Integer> relevantList) {
        this.relevantList = relevantList;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getCategoryPosition() {
        return categoryPosition;
    }

    public void setCategoryPosition(String categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public List<Picture> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<Picture> pictureList) {
        this.pictureList = pictureList;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public boolean getAnnouncement() {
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

    public com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity getQuotationContext() {
        return quotationContext;
    }

    public void setQuotationContext(com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity quotationContext) {
        this.quotationContext = quotationContext;
    }

    public static class Content {
        private String pageContent;
        private String pageTitle;
        private String pageImage;

        public String getPageContent() {
            return pageContent;
        }

        public void setPageContent(String pageContent) {
            this.pageContent = pageContent;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String getPageImage() {
            return pageImage;
        }

        public void setPageImage(String pageImage) {
            this.pageImage = pageImage;
        }
    }

    public static class Picture {
    }
}
