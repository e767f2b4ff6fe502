/*
 * Wraps the reply to a course question request; its data object carries only a list of question id
 * strings, read through getters.
 */
package com.ralnora.farmcourses.course.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class CourseQuestionResponse extends BaseResponBo{
    private CourseQuestionBo data;

    public CourseQuestionBo getData() {
        return data;
    }

    public class CourseQuestionBo{
        private List<String> questionIds;

        public List<String> getQuestionIds() {
            return questionIds;
        }
    }
}
