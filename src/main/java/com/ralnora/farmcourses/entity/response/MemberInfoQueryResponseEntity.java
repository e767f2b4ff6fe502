/*
 * Extends ResponseEntity with a single UserInfoQueryResponse payload, which getData reads and
 * setData replaces.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.UserInfoQueryResponse;

public class MemberInfoQueryResponseEntity extends ResponseEntity {
	private UserInfoQueryResponse data;
	public UserInfoQueryResponse getData() {
		return data;
	}

	public void setData(UserInfoQueryResponse data) {
		this.data = data;
	}

}
