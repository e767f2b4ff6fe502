/*
 * Empty class with no fields or methods, so every instance is the same and carries no data.
 */
package com.ralnora.farmcourses.entity.entity;

public class attention_groups {
}
