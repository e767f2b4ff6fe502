/*
 * Pairs a result code with an int content; both read 0 until set.
 */
package com.ralnora.farmcourses.entity.response;

public class ArticleClickLikeResponseEntity {
    private int code;
    private int content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
