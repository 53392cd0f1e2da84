/*
 * Carries one beneficiary as six strings (bencode, name, bank, accno, ifsc, bankcode), each behind
 * a plain getter and setter with no validation or formatting, so every field stays null until its
 * setter is called.
 */
package com.mobile.shree.naina.recharge.adapter;

/** A money-transfer beneficiary as the naina list shows it. */
public class BenBean {
    private String bencode;
    private String name;
    private String bank;
    private String accno;
    private String ifsc;
    private String bankcode;

    public String getBencode() {
        return bencode;
    }

    /**
     * Setters store the given reference as is, so a null or empty value reaches readers unchanged.
     */
    public void setBencode(String bencode) {
        this.bencode = bencode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccno() {
        return accno;
    }

    public void setAccno(String accno) {
        this.accno = accno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }
}
