/*
 * Extends ResponseEntity with one MofityPortrait payload, which getData reads and setData
 * replaces.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.MofityPortrait;

public class ModifyPortraitResponseEntity extends ResponseEntity {
	private MofityPortrait data;

	public MofityPortrait getData() {
		return data;
	}

	public void setData(MofityPortrait data) {
		this.data = data;
	}

}
