/*
 * Holds a code, a command and a message; it extends no base response type and offers getters only.
 */
package com.ralnora.farmcourses.entity.response;

public class QuestionUpdateResp {

	private int code;

	private String command;

	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getCommand() {
		return command;
	}

}
