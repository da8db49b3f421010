/*
 * Holds one instalment-plan entry as five string fields, including cost, period and validity,
 * which Gson fills from the JSON keys named in each annotation. Setters let code build or change
 * an entry by hand.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class EmiModel {

    /**
     * Gson matches on the annotated key, not the field name, so renaming Cost or the other
     * capitalised fields leaves the JSON mapping unchanged.
     */
    @SerializedName("cost")
    private String Cost;

    @SerializedName("emi_for")
    private String emiFor;

    @SerializedName("period")
    private String Period;

    @SerializedName("title")
    private String title;

    @SerializedName("validity")
    private String Validity;

    public EmiModel() {
    }

    public String getCost() {
        return Cost;
    }

    public String getEmiFor() {
        return emiFor;
    }

    public String getPeriod() {
        return Period;
    }

    public String getTitle() {
        return title;
    }

    public String getValidity() {
        return Validity;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public void setEmiFor(String emiFor) {
        this.emiFor = emiFor;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }
}
