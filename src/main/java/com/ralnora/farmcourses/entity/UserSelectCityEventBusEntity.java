/*
 * Has no fields or methods, so an instance carries no data beyond its type.
 */
package com.ralnora.farmcourses.entity;

public class UserSelectCityEventBusEntity {
}
