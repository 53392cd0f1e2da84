/*
 * Holds one plan as eleven strings with plain getters and setters: Month1, Month3, Month6 and
 * Month12, Mnt1rs through Mnt12rs, plus Desc, Planname and Last_update. Nothing is parsed or
 * checked and unset fields read as null.
 */
package com.veltaria.zaprecharge;

public class ModelPlanSubDTH {
	private String Month1;
	private String Month3;
	private String Month6;
	private String Month12;
	/**
	 * Mnt1rs, Mnt3rs, Mnt6rs and Mnt12rs share the numbers 1, 3, 6 and 12 with the Month fields,
	 * but the class links none of them, so a caller setting or reading one of a matching pair must
	 * handle the other itself; either can be null alone.
	 */
	private String Mnt1rs;
	private String Mnt3rs;
	private String Mnt6rs;
	private String Mnt12rs;
	private String Desc;
	private String Planname;
	private String Last_update;

	public String getMonth1() {
		return Month1;
	}
	public void setMonth1(String month1) {
		Month1 = month1;
	}

	public String getMonth3() {
		return Month3;
	}
	public void setMonth3(String month3) {
		Month3 = month3;
	}

	public String getMonth6() {
		return Month6;
	}
	public void setMonth6(String month6) {
		Month6 = month6;
	}

	public String getMonth12() {
		return Month12;
	}
	public void setMonth12(String month12) {
		Month12 = month12;
	}

	public String getMnt1rs() {
		return Mnt1rs;
	}
	public void setMnt1rs(String mnt1rs) {
		Mnt1rs = mnt1rs;
	}

	public String getMnt3rs() {
		return Mnt3rs;
	}
	public void setMnt3rs(String mnt3rs) {
		Mnt3rs = mnt3rs;
	}

	public String getMnt6rs() {
		return Mnt6rs;
	}
	public void setMnt6rs(String mnt6rs) {
		Mnt6rs = mnt6rs;
	}

	public String getMnt12rs() {
		return Mnt12rs;
	}
	public void setMnt12rs(String mnt12rs) {
		Mnt12rs = mnt12rs;
	}

	public String getDesc() {
		return Desc;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}

	public String getPlanname() {
		return Planname;
	}
	public void setPlanname(String planname) {
		Planname = planname;
	}

	public String getLast_update() {
		return Last_update;
	}
	public void setLast_update(String last_update) {
		Last_update = last_update;
	}
}
