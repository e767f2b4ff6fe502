/*
 * Extends ResponseEntity with a list of UserInfoQueryList items, which setData stores and getData
 * returns as the same reference.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.UserInfoQueryList;

import java.util.List;

public class UserInfoQueryResponseEntity extends ResponseEntity {
	private List<UserInfoQueryList> data;

	public List<UserInfoQueryList> getData() {
		return data;
	}

	public void setData(List<UserInfoQueryList> data) {
		this.data = data;
	}

}
