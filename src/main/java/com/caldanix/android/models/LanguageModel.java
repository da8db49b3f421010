/*
 * Holds one language entry with its price figures, each read by Gson from the key given in its
 * @SerializedName; the getters and setters only read and write their fields, with no checks or
 * derived values.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class LanguageModel {

    @SerializedName("language_id")
    private int id;
    @SerializedName("language_name")
    private String languageName;
    /**
     * These keys use a capitalised spelling unlike language_id and language_name, and Gson matches
     * keys case-sensitively, so the annotation values must keep that exact spelling.
     */
    @SerializedName("BasePrice")
    private int basePrice;
    @SerializedName("DP1")
    private int dp1;
    @SerializedName("DP2")
    private int dp2;
    /**
     * All price and discount values are int, so a fractional JSON number in any of them makes Gson
     * fail the parse instead of rounding it.
     */
    @SerializedName("DiscountPercentage")
    private int percentage;
    @SerializedName("DiscountDayLeft")
    private int dayLeft;

    public int getBasePrice() {
        return basePrice;
    }

    public int getDayLeft() {
        return dayLeft;
    }

    public int getDp1() {
        return dp1;
    }

    public int getDp2() {
        return dp2;
    }

    public int getId() {
        return id;
    }

    public String getLanguageName() {
        return languageName;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setBasePrice(int basePrice) {
        this.basePrice = basePrice;
    }

    public void setDayLeft(int dayLeft) {
        this.dayLeft = dayLeft;
    }

    public void setDp1(int dp1) {
        this.dp1 = dp1;
    }

    public void setDp2(int dp2) {
        this.dp2 = dp2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
