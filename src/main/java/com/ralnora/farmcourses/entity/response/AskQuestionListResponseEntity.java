package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class AskQuestionListResponseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
    }
}
