/*
 * Declares a class with no fields and no methods, so it can serve only as a type.
 */
package com.ralnora.farmcourses.entity.entity;

public class UpdateComment {

}
