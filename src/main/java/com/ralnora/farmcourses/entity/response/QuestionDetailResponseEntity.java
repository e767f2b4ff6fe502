/*
 * Extends ResponseEntity with one QuestionDetail payload, which getData reads and setData
 * replaces.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.QuestionDetail;

public class QuestionDetailResponseEntity extends ResponseEntity {
	private QuestionDetail data;

	public QuestionDetail getData() {
		return data;
	}

	public void setData(QuestionDetail data) {
		this.data = data;
	}

}
