/*
 * Extends ArticleInfoListEntity with list, layout and category fields, so one object carries both
 * the base article fields and these extras. The id lists hold Integers, contentList holds the
 * package-level ContentListEntity, and quotationContext holds a ContentEntity nested in
 * AhlQuotationQueryResponseEntity. Both of those are written fully qualified, so neither clashes
 * with same-named types elsewhere. All fields are plain state with no logic.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class IndexNews extends ArticleInfoListEntity {
    private List<Integer> questionList;
    private List<Integer> quotationList;
    /**
     * This ContentListEntity is the top-level class in this package, not the nested
     * QuestionInfo.ContentListEntity; the two are distinct types even though their simple names
     * match.
     */
    private List<com.ralnora.farmcourses.entity.entity.ContentListEntity> contentList;
    /**
     * A string, unlike the int clickReadCount inherited from the base class, so the two counts
     * need different handling when shown or compared.
     */
    private String clickLikeCount;
    private List<Integer> relevantList;
    private String articleUrl;
    /**
     * first and last default to false and are independent of each other. This class only stores
     * them, so marking the first and last item of a group is left to the code that builds the
     * list.
     */
    private boolean first;
    private String categoryName;
    private boolean last;
    private String categoryPosition;
    /**
     * Sits beside the inherited picture1 and pictureList, and the three are not linked.
     */
    private String picture2;
    private com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity quotationContext;

    public List<Integer> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Integer> questionList) {
        this.questionList = questionList;
    }

    public List<Integer> getQuotationList() {
        return quotationList;
    }

    public void setQuotationList(List<Integer> quotationList) {
        this.quotationList = quotationList;
    }

    public List<com.ralnora.farmcourses.entity.entity.ContentListEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<com.ralnora.farmcourses.entity.entity.ContentListEntity> contentList) {
        this.contentList = contentList;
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

    public com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity getQuotationContext() {
        return quotationContext;
    }

    public void setQuotationContext(com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity quotationContext) {
        this.quotationContext = quotationContext;
    }

    /**
     * Holds a page's content, title and image as strings; no field of IndexNews refers to this
     * type.
     */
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

    /**
     * Has no members.
     */
    public static class Picture {
    }
}
