/*
 * Holds one payment record as eleven independent string fields, each with a plain getter and
 * setter. Nothing is parsed or checked and no field depends on another, so a record can be
 * half-filled and its unset fields read as null.
 */
package com.mobile.shree.naina.recharge.model;

public class MydownLinePaymentModel {
    private String i;
    /**
     * currentAmount and amount stay text like every other field: the class does no arithmetic, so
     * a caller that sums or compares them must parse them and cope with text that is not a number.
     */
    private String currentAmount;
    private String creditTypeName;
    private String userName;
    private String paymentTypeName;
    private String remark;
    private String createdDate;
    private String amount;
    private String rechargeId;
    /**
     * invoiceName and invoiceUrl are set separately, and nothing ties them to each other or to
     * rechargeId, so one can be null while the other is set.
     */
    private String invoiceName;
    private String invoiceUrl;

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getCreditTypeName() {
        return creditTypeName;
    }

    public void setCreditTypeName(String creditTypeName) {
        this.creditTypeName = creditTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }
}
