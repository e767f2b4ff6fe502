/*
 * Extends ResponseEntity2 with a content list of AnswerInfo, stored by reference through the
 * setter and null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.AnswerInfo;

import java.util.List;

public class Answers2ListResponseEntity extends ResponseEntity2 {
    private List<AnswerInfo> content;

    public List<AnswerInfo> getContent() {
        return content;
    }

    public void setContent(List<AnswerInfo> content) {
        this.content = content;
    }
}
