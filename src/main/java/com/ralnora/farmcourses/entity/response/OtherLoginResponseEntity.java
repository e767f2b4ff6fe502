/*
 * Extends ResponseEntity with the fields of a login through an outside account. Local storeId,
 * userId and authType sit beside an appCode and the outer user id, nickname, union id and token,
 * and every field has its own getter and setter.
 */
package com.ralnora.farmcourses.entity.response;

public class OtherLoginResponseEntity extends ResponseEntity {
	/**
	 * The int fields default to 0 when never set, so a value of 0 cannot be told apart from a
	 * missing one.
	 */
	private int storeId;
	private int userId;
	private int authType;
	/**
	 * appCode and each outer string stay null until their setter is called.
	 */
	private String appCode;
	private String outerUserId;
	private String outerNickName;
	private String outerUnionId;
	private String outerToken;


	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getOuterUnionId() {
		return outerUnionId;
	}

	public void setOuterUnionId(String outerUnionId) {
		this.outerUnionId = outerUnionId;
	}

	public String getOuterUserId() {
		return outerUserId;
	}

	public void setOuterUserId(String outerUserId) {
		this.outerUserId = outerUserId;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public String getOuterToken() {
		return outerToken;
	}

	public void setOuterToken(String outerToken) {
		this.outerToken = outerToken;
	}

	public String getOuterNickName() {
		return outerNickName;
	}

	public void setOuterNickName(String outerNickName) {
		this.outerNickName = outerNickName;
	}
}
