/*
 * Holds one record as nine string fields: beneficiary account, bank, name, id and mobile number,
 * processing bank id and name, and sender id and name. Each getter returns the field as stored and
 * each setter stores its value unchecked, so unset fields read as null.
 */
package com.veltaria.zaprecharge;

public class BenBean {
	private String BeneficiaryAccountNo;
	private String BeneficiaryBankName;
	private String BeneficiaryFullName;
	private String BeneficiaryId;
	private String BeneficiaryMobileNo;
	private String ProcessingBankId;
	private String ProcessingBankName;
	private String SenderId;
	private String SenderName;

	public String getBeneficiaryAccountNo() {
		return BeneficiaryAccountNo;
	}
	/**
	 * The setters assign without this. because each parameter differs from its field only in the
	 * case of its first letter; giving a parameter exactly the field's name would make the
	 * assignment set the parameter to itself and leave the field null.
	 */
	public void setBeneficiaryAccountNo(String beneficiaryAccountNo) {
		BeneficiaryAccountNo = beneficiaryAccountNo;
	}

	public String getBeneficiaryBankName() {
		return BeneficiaryBankName;
	}
	public void setBeneficiaryBankName(String beneficiaryBankName) {
		BeneficiaryBankName = beneficiaryBankName;
	}

	public String getBeneficiaryFullName() {
		return BeneficiaryFullName;
	}
	public void setBeneficiaryFullName(String beneficiaryFullName) {
		BeneficiaryFullName = beneficiaryFullName;
	}

	public String getBeneficiaryId() {
		return BeneficiaryId;
	}
	public void setBeneficiaryId(String beneficiaryId) {
		BeneficiaryId = beneficiaryId;
	}

	public String getBeneficiaryMobileNo() {
		return BeneficiaryMobileNo;
	}
	public void setBeneficiaryMobileNo(String beneficiaryMobileNo) {
		BeneficiaryMobileNo = beneficiaryMobileNo;
	}

	public String getProcessingBankId() {
		return ProcessingBankId;
	}
	public void setProcessingBankId(String processingBankId) {
		ProcessingBankId = processingBankId;
	}

	public String getProcessingBankName() {
		return ProcessingBankName;
	}
	public void setProcessingBankName(String processingBankName) {
		ProcessingBankName = processingBankName;
	}

	public String getSenderId() {
		return SenderId;
	}
	public void setSenderId(String senderId) {
		SenderId = senderId;
	}

	public String getSenderName() {
		return SenderName;
	}
	public void setSenderName(String senderName) {
		SenderName = senderName;
	}
}
