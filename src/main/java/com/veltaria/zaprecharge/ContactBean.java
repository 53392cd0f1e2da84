/*
 * Pairs a name with a phone number, both kept as strings exactly as set and null until set.
 */
package com.veltaria.zaprecharge;

public class ContactBean {
	private String Name;
	private String PhoneNo;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}

	public String getPhoneNo() {
		return PhoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}
}
