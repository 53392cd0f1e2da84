/*
 * Same shape as ModelPlanMain, a Category string with its list of plans, but the list holds
 * ModelPlanSubDTH entries; it is returned as stored and is null until set.
 */
package com.veltaria.zaprecharge;

import java.util.List;

public class ModelPlanMainDTH {
	private String Category;
	private List<ModelPlanSubDTH> Plandetails;

	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}

	public List<ModelPlanSubDTH> getPlandetails() {
		return Plandetails;
	}
	public void setPlandetails(List<ModelPlanSubDTH> plandetails) {
		Plandetails = plandetails;
	}
}
