/*
 * Extends ResponseEntity with a list of ProduceInfo items; getData returns null until setData is
 * called.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.ProduceInfo;

import java.util.List;

public class ProduceListResponseEntity extends ResponseEntity {
	private List<ProduceInfo> data;

	public List<ProduceInfo> getData() {
		return data;
	}

	public void setData(List<ProduceInfo> data) {
		this.data = data;
	}

}
