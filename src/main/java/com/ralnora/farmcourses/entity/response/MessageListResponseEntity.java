/*
 * Extends ResponseEntity2 with a list of MessageLists held under content rather than data; the
 * list stays null until setContent is called.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.MessageLists;

import java.util.List;

public class MessageListResponseEntity extends ResponseEntity2 {
	private List<MessageLists> content;
	public List<MessageLists> getContent() {
		return content;
	}

	public void setContent(List<MessageLists> content) {
		this.content = content;
	}

}
