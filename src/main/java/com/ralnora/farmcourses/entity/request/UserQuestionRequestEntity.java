/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ralnora.farmcourses.entity.request;

public class UserQuestionRequestEntity {
}
