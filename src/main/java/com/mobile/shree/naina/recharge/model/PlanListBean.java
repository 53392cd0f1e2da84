/*
 * Wraps a single string, sname, which stays null until setSname is called.
 */
package com.mobile.shree.naina.recharge.model;

public class PlanListBean {
    private String sname;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
