/*
 * Holds one user record as four strings, UserId, UserName, MobileNo and Balance, stored and
 * returned unchanged.
 */
package com.veltaria.zaprecharge;

public class ChildBean {
	private String UserId;
	private String UserName;
	private String MobileNo;
	/**
	 * Balance is text like the rest; parse it before any arithmetic.
	 */
	private String Balance;

	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getBalance() {
		return Balance;
	}
	public void setBalance(String balance) {
		Balance = balance;
	}
}
