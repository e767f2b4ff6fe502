/*
 * Extends ResponseEntity with a list of QuestionList items; getData returns the same list object
 * that was passed to setData.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.QuestionList;

import java.util.List;

public class QuestionListResponseEntity extends ResponseEntity {
	private List<QuestionList> data;

	public List<QuestionList> getData() {
		return data;
	}

	public void setData(List<QuestionList> data) {
		this.data = data;
	}

}
