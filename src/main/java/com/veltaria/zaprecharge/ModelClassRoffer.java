/*
 * Holds one entry as two strings, Rs and Desc, stored and returned as given with no checks.
 */
package com.veltaria.zaprecharge;

public class ModelClassRoffer {
	private String Rs;
	private String Desc;

	public String getRs() {
		return Rs;
	}
	public void setRs(String rs) {
		Rs = rs;
	}

	public String getDesc() {
		return Desc;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
}
