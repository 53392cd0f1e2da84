/*
 * Holds one top-up row as nine strings with plain getters and setters. Amount, BeforeBalance and
 * AfterBalance are text, and the class never checks that AfterBalance follows from BeforeBalance
 * and Amount, so callers must parse and compare them themselves.
 */
package com.veltaria.zaprecharge;

public class topupListBean {
	private String Date;
	private String UName;
	private String PaymentType;
	private String CreditType;
	private String Amount;
	/**
	 * CrName and DrName are two independent strings; nothing requires both to be set.
	 */
	private String CrName;
	private String DrName;
	private String BeforeBalance;
	private String AfterBalance;

	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}

	public String getUName() {
		return UName;
	}
	public void setUName(String uName) {
		// The parameter is uName, so the unqualified UName on the left names the field.
		UName = uName;
	}

	public String getPaymentType() {
		return PaymentType;
	}
	public void setPaymentType(String paymentType) {
		PaymentType = paymentType;
	}

	public String getCreditType() {
		return CreditType;
	}
	public void setCreditType(String creditType) {
		CreditType = creditType;
	}

	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getCrName() {
		return CrName;
	}
	public void setCrName(String crName) {
		CrName = crName;
	}

	public String getDrName() {
		return DrName;
	}
	public void setDrName(String drName) {
		DrName = drName;
	}

	public String getBeforeBalance() {
		return BeforeBalance;
	}
	public void setBeforeBalance(String beforeBalance) {
		BeforeBalance = beforeBalance;
	}

	public String getAfterBalance() {
		return AfterBalance;
	}
	public void setAfterBalance(String afterBalance) {
		AfterBalance = afterBalance;
	}
}
