package com.ralnora.farmcourses.entity.cloudresponse;

public class AddCourseQuestionEntity {
}
