/*
 * Extends ResponseEntity2 with a nested login payload: content holds a userId and a third object,
 * and third holds an njtg object with the account id, the IM user name and whether an IM user
 * exists. Reaching the account id takes getContent().getThird().getNjtg().getAccountId(), and each
 * step returns null if that level was never set.
 */
package com.ralnora.farmcourses.entity.response;

public class UserLoginInfoResponseEntity extends ResponseEntity2 {
	private UserLoginInfoContentEntity content;
	public UserLoginInfoContentEntity getContent() {
		return content;
	}

	public void setContent(UserLoginInfoContentEntity content) {
		this.content = content;
	}

	public class UserLoginInfoContentEntity{
		private UserLoginInfoThirdEntity third;
		private String userId;

		public UserLoginInfoThirdEntity getThird() {
			return third;
		}

		public void setThird(UserLoginInfoThirdEntity third) {
			this.third = third;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}
	public class UserLoginInfoThirdEntity{
		    private UserLoginInfoNJTGEntity njtg;

			public UserLoginInfoNJTGEntity getNjtg() {
				return njtg;
			}

			public void setNjtg(UserLoginInfoNJTGEntity njtg) {
				this.njtg = njtg;
			}
	}
	public class UserLoginInfoNJTGEntity{
		/**
		 * hasImuser is a Boolean, so it can be null as well as true or false; unboxing a null
		 * value into a boolean throws NullPointerException.
		 */
		private Boolean hasImuser;
		private int accountId;
		private String imusername;

		public int getAccountId() {
			return accountId;
		}

		public void setAccountId(int accountId) {
			this.accountId = accountId;
		}

		public Boolean getHasImuser() {
			return hasImuser;
		}

		public void setHasImuser(Boolean hasImuser) {
			this.hasImuser = hasImuser;
		}

		public String getImusername() {
			return imusername;
		}

		public void setImusername(String imusername) {
			this.imusername = imusername;
		}
	}

}
