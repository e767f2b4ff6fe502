/*
 * Extends ResponseEntity with account details: numeric userId and userFrom, plus the login id,
 * login phone, registration source and user number as strings, each with a getter and setter.
 */
package com.ralnora.farmcourses.entity.response;

public class PhoneEmailResponseEntity extends ResponseEntity {
	/**
	 * userId and userFrom are primitive ints, so an unset value reads as 0, while the unset string
	 * fields read as null.
	 */
	private int userId;
	private String userLoginId;
	private String userLoginPhone;
	private int userFrom;
	private String regSource;
	private String userNumber;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserLoginId() {
		return userLoginId;
	}

	public void setUserLoginId(String userLoginId) {
		this.userLoginId = userLoginId;
	}

	public String getUserLoginPhone() {
		return userLoginPhone;
	}

	public void setUserLoginPhone(String userLoginPhone) {
		this.userLoginPhone = userLoginPhone;
	}

	public int getUserFrom() {
		return userFrom;
	}

	public void setUserFrom(int userFrom) {
		this.userFrom = userFrom;
	}

	public String getRegSource() {
		return regSource;
	}

	public void setRegSource(String regSource) {
		this.regSource = regSource;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}
}
