/*
 * Holds one statement row as eight strings with plain getters and setters. Debit, Credit and
 * Balance are text, and the class neither derives Balance from the other two nor checks that they
 * agree, so a caller needing totals must parse and check them itself.
 */
package com.veltaria.zaprecharge;

public class ModelClassStatement {
	private String Date;
	private String Debit;
	private String Credit;
	private String Balance;
	private String Type;
	private String Against;
	/**
	 * RechargeId and RechargeDetail are separate from the amounts and stay null until set.
	 */
	private String RechargeId;
	private String RechargeDetail;

	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}

	public String getDebit() {
		return Debit;
	}
	public void setDebit(String debit) {
		Debit = debit;
	}

	public String getCredit() {
		return Credit;
	}
	public void setCredit(String credit) {
		Credit = credit;
	}

	public String getBalance() {
		return Balance;
	}
	public void setBalance(String balance) {
		Balance = balance;
	}

	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}

	public String getAgainst() {
		return Against;
	}
	public void setAgainst(String against) {
		Against = against;
	}

	public String getRechargeId() {
		return RechargeId;
	}
	public void setRechargeId(String rechargeId) {
		RechargeId = rechargeId;
	}

	public String getRechargeDetail() {
		return RechargeDetail;
	}
	public void setRechargeDetail(String rechargeDetail) {
		RechargeDetail = rechargeDetail;
	}
}
