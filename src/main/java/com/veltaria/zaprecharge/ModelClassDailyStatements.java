/*
 * Plain holder for one row: a Date, opening and closing balances, a RechargeMinus value, and plus
 * and minus values for payment, revert and refund, all stored as Strings.
 */
package com.veltaria.zaprecharge;

public class ModelClassDailyStatements {
	/**
	 * Each field is stored exactly as set and returned unchanged; nothing is parsed, checked or
	 * defaulted, so an unset field reads as null and callers must convert balances before doing
	 * arithmetic.
	 */
	private String Date;
	private String OpenBalance;
	private String CloseBalance;
	private String RechargeMinus;
	private String PaymentPlus;
	private String PaymentMinus;
	private String RevertPlus;
	private String RevertMinus;
	private String RefundPlus;
	private String RefundMinus;



	/**
	 * Each getter and setter touches only its own field, so a row may be partly filled and still
	 * be valid for this class.
	 */
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getOpenBalance() {
		return OpenBalance;
	}
	public void setOpenBalance(String openBalance) {
		OpenBalance = openBalance;
	}
	public String getCloseBalance() {
		return CloseBalance;
	}
	public void setCloseBalance(String closeBalance) {
		CloseBalance = closeBalance;
	}
	public String getRechargeMinus() {
		return RechargeMinus;
	}
	public void setRechargeMinus(String rechargeMinus) {
		RechargeMinus = rechargeMinus;
	}
	public String getPaymentPlus() {
		return PaymentPlus;
	}
	public void setPaymentPlus(String paymentPlus) {
		PaymentPlus = paymentPlus;
	}
	public String getPaymentMinus() {
		return PaymentMinus;
	}
	public void setPaymentMinus(String paymentMinus) {
		PaymentMinus = paymentMinus;
	}
	public String getRevertPlus() {
		return RevertPlus;
	}
	public void setRevertPlus(String revertPlus) {
		RevertPlus = revertPlus;
	}
	public String getRevertMinus() {
		return RevertMinus;
	}
	public void setRevertMinus(String revertMinus) {
		RevertMinus = revertMinus;
	}
	public String getRefundPlus() {
		return RefundPlus;
	}
	public void setRefundPlus(String refundPlus) {
		RefundPlus = refundPlus;
	}
	public String getRefundMinus() {
		return RefundMinus;
	}
	public void setRefundMinus(String refundMinus) {
		RefundMinus = refundMinus;
	}
}
