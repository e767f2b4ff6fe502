/*
 * Declares an empty course detail view model with no fields or methods.
 */
package com.normetix.business.course.model;

public class CourseDetailViewModel {
}
