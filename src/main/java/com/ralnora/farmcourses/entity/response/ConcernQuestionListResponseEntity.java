/*
 * Wraps a list of QuestionInfo items in content; it is null until set.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.QuestionInfo;
import java.util.List;

public class ConcernQuestionListResponseEntity {
    private List<QuestionInfo> content;

    public List<QuestionInfo> getContent() {
        return content;
    }

    public void setContent(List<QuestionInfo> content) {
        this.content = content;
    }
}
