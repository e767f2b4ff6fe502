/*
 * Declares an empty type used as the element of several content lists.
 */
package com.normetix.business.skill.model.response;

public class ValueStatusRespModel {
}
