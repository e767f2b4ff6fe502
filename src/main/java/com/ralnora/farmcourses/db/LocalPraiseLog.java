/*
 * Holds one LOCAL_PRAISE_LOG row: a Long id plus article, user and commondId strings.
 */
package com.ralnora.farmcourses.db;

/**
 * Entity mapped to table "LOCAL_PRAISE_LOG".
 */
public class LocalPraiseLog {

    /**
     * id is a boxed Long so a new entity can leave it null; LocalPraiseLogDao writes the database
     * row id back into it after insert.
     */
    private Long id;
    private String articleId;
    private String userId;
    private String commondId;

    public LocalPraiseLog() {
    }

    public LocalPraiseLog(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order the DAO reads: id, articleId, userId, commondId.
     */
    public LocalPraiseLog(Long id, String articleId, String userId, String commondId) {
        this.id = id;
        this.articleId = articleId;
        this.userId = userId;
        this.commondId = commondId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommondId() {
        return commondId;
    }

    public void setCommondId(String commondId) {
        this.commondId = commondId;
    }
}
