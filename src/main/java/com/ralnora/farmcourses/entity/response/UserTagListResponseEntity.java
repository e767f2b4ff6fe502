package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class UserTagListResponseEntity {
    private List<UserTagListResponseEntity.ContentEntity> content;

    public List<UserTagListResponseEntity.ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<UserTagListResponseEntity.ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
    }
}
