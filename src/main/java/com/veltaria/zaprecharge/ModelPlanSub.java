/*
 * Holds one plan as four strings, Rs, Desc, Validity and Last_update, kept as text with no parsing
 * or checks, so unset fields read as null.
 */
package com.veltaria.zaprecharge;

public class ModelPlanSub {
	private String Rs;
	private String Desc;
	private String Validity;
	private String Last_update;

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

	public String getValidity() {
		return Validity;
	}
	public void setValidity(String validity) {
		Validity = validity;
	}

	public String getLast_update() {
		return Last_update;
	}
	public void setLast_update(String last_update) {
		Last_update = last_update;
	}
}
