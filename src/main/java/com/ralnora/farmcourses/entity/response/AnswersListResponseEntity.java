/*
 * Extends ResponseEntity rather than ResponseEntity2, so its list of AnswersList items lives in a
 * field named data instead of content.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.AnswersList;

import java.util.List;

public class AnswersListResponseEntity extends ResponseEntity {
    private List<AnswersList> data;

    public List<AnswersList> getData() {
        return data;
    }

    public void setData(List<AnswersList> data) {
        this.data = data;
    }
}
