/*
 * Groups plans under one Category string: Plandetails holds the ModelPlanSub entries of that
 * category.
 */
package com.veltaria.zaprecharge;

import java.util.List;

public class ModelPlanMain {
	private String Category;
	/**
	 * getPlandetails returns this same list, not a copy, and null until setPlandetails runs.
	 */
	private List<ModelPlanSub> Plandetails;

	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}

	public List<ModelPlanSub> getPlandetails() {
		return Plandetails;
	}
	public void setPlandetails(List<ModelPlanSub> plandetails) {
		Plandetails = plandetails;
	}
}
