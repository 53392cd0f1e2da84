/*
 * Plain holder of fourteen String fields for one row, such as Amount, Date, CrName, DrName,
 * Invoice_No and Invoice_Url, each with only a getter and a setter.
 */
package com.veltaria.zaprecharge;

public class ModelClassMyDownline {
	/**
	 * No field has a default, so anything not set reads as null; amounts and balances stay as text
	 * and are never parsed here.
	 */
	private String Amount;
	private String AutoNo;
	private String CrCBal;
	private String CreditType;
	private String CrName;
	private String CrOBal;
	private String Date;
	private String DrCBal;
	private String DrName;
	private String DrOBal;	
	/**
	 * Invoice_Url accepts any string; nothing here checks its form.
	 */
	private String Invoice_No;
	private String Invoice_Url;
	private String PaymentType;
	private String UName;

	
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getAutoNo() {
		return AutoNo;
	}
	public void setAutoNo(String autoNo) {
		AutoNo = autoNo;
	}
	public String getCrCBal() {
		return CrCBal;
	}
	public void setCrCBal(String crCBal) {
		CrCBal = crCBal;
	}
	public String getCreditType() {
		return CreditType;
	}
	public void setCreditType(String creditType) {
		CreditType = creditType;
	}
	public String getCrName() {
		return CrName;
	}
	public void setCrName(String crName) {
		CrName = crName;
	}
	public String getCrOBal() {
		return CrOBal;
	}
	public void setCrOBal(String crOBal) {
		CrOBal = crOBal;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getDrCBal() {
		return DrCBal;
	}
	public void setDrCBal(String drCBal) {
		DrCBal = drCBal;
	}
	public String getDrName() {
		return DrName;
	}
	public void setDrName(String drName) {
		DrName = drName;
	}
	public String getDrOBal() {
		return DrOBal;
	}
	public void setDrOBal(String drOBal) {
		DrOBal = drOBal;
	}

	/**
	 * The underscore names produce getInvoice_No and getInvoice_Url, which callers must use
	 * exactly as written.
	 */
	public String getInvoice_No() {
		return Invoice_No;
	}
	public void setInvoice_No(String invoice_No) {
		Invoice_No = invoice_No;
	}
	public String getInvoice_Url() {
		return Invoice_Url;
	}
	public void setInvoice_Url(String invoice_Url) {
		Invoice_Url = invoice_Url;
	}
	public String getPaymentType() {
		return PaymentType;
	}
	public void setPaymentType(String paymentType) {
		PaymentType = paymentType;
	}
	public String getUName() {
		return UName;
	}
	public void setUName(String uName) {
		UName = uName;
	}	
}
