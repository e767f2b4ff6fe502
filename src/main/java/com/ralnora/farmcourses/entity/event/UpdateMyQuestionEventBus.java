/*
 * Event that carries a ContentEntity for refreshing the user's question list; the entity is null
 * until setQuestionEntity is called.
 */
package com.ralnora.farmcourses.entity.event;

import com.ralnora.farmcourses.entity.entity.ContentEntity;

/**
 * @描述 刷新我的问题
 */
public class UpdateMyQuestionEventBus {
    private ContentEntity questionEntity;

    public ContentEntity getQuestionEntity() {
        return questionEntity;
    }

    public void setQuestionEntity(ContentEntity pQuestionEntity) {
        this.questionEntity = pQuestionEntity;
    }
}
