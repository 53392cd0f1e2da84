/*
 * Plain holder of seven String fields for one row: Amount, CreatedDate, CreditType,
 * CurrentBalance, PaymentType, RechargeId and Remark, each with a getter and a setter.
 */
package com.veltaria.zaprecharge;

public class ModelClassRefundReport {
	/**
	 * Setters assign without checks, so null or empty values are kept as given, and unset fields
	 * read as null.
	 */
	private String Amount;
	private String CreatedDate;
	private String CreditType;
	private String CurrentBalance;
	private String PaymentType;
	private String RechargeId;
	private String Remark;
	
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
	public String getCurrentBalance() {
		return CurrentBalance;
	}
	public void setCurrentBalance(String currentBalance) {
		CurrentBalance = currentBalance;
	}
	public String getRechargeId() {
		return RechargeId;
	}
	public void setRechargeId(String rechargeId) {
		RechargeId = rechargeId;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
}
