/*
 * Holds one purchasable package of a course as Gson reads it from JSON. This covers base price and
 * validity, two parallel discount tiers, EMI availability and data, feature list and EMI demo
 * videos. Tier one and tier two each have a price, a percentage, a days-left count and start and
 * end date strings. The class only stores these values and does no price or date arithmetic.
 */
package com.caldanix.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CourseTypeDetailModel {

    /**
     * Gson maps fields by key name, not by declaration order, so this tier-two field appearing
     * first has no effect on parsing.
     */
    @SerializedName("discount_price_day_left_2")
    private int discountPriceDayLeftTwo;

    /**
     * Percentages are floats while prices are ints, so a percentage such as 12.5 is kept exactly
     * but a price of 99.5 would fail to parse.
     */
    @SerializedName("discount_percentage_1")
    private float discount_percentOne;

    @SerializedName("discount_percentage_2")
    private float discountPercentTwo;

    /**
     * An int flag rather than a boolean; JSON true or false here would fail to parse, while 0 or 1
     * works.
     */
    @SerializedName("is_emi_available")
    private int isEmiAvailable;

    @SerializedName("package_id")
    private int packageId;

    /**
     * Reads the same availability_id key that CourseTypeModel stores as availabilityId.
     */
    @SerializedName("availability_id")
    private int packageTypeId;

    @SerializedName("package_title")
    private String packageTitle;

    @SerializedName("package_base_price")
    private int packageBasePrice;

    /**
     * Kept as a plain int with no unit attached by this class.
     */
    @SerializedName("package_validity")
    private int packageValidity;

    /**
     * discountPriceOne and discountPriceTwo pair with discount_percentOne and discountPercentTwo
     * respectively; code choosing a tier should read all values of that tier together.
     */
    @SerializedName("discount_price_1")
    private int discountPriceOne;

    @SerializedName("discount_price_2")
    private int discountPriceTwo;

    @SerializedName("emi_note")
    private String emiNote;

    /**
     * Any of these three lists is null when its key is missing from the JSON, so each needs its
     * own null check.
     */
    @SerializedName("features")
    private List<FeaturesModel> featuresList;

    @SerializedName("emi_data")
    private List<EmiModel> emiData;

    @SerializedName("emi_demo_videos")
    private List<EmiDemoVideosModel> emiDemoVideosList;

    /**
     * A count supplied by the server, not worked out from the start and end date strings below.
     */
    @SerializedName("discount_price_day_left_1")
    private int discountPriceDayLeftOne;


    /**
     * Dates stay as raw strings; any comparison or formatting must parse them first, in a format
     * this class does not set.
     */
    @SerializedName("discount_price_1_end_date")
    private String discountPriceOneEndDate;

    @SerializedName("discount_price_2_end_date")
    private String discountPriceTwoEndDate;

    @SerializedName("discount_price_1_start_date")
    private String discountPriceOneStartDate;


    @SerializedName("discount_price_2_start_date")
    private String discountPriceTwoStartDate;


    public float getDiscountPercentTwo() {
        return discountPercentTwo;
    }

    public int getDiscountPriceDayLeftOne() {
        return discountPriceDayLeftOne;
    }

    public int getDiscountPriceDayLeftTwo() {
        return discountPriceDayLeftTwo;
    }

    public int getDiscountPriceOne() {
        return discountPriceOne;
    }

    public String getDiscountPriceOneEndDate() {
        return discountPriceOneEndDate;
    }

    public String getDiscountPriceOneStartDate() {
        return discountPriceOneStartDate;
    }

    public int getDiscountPriceTwo() {
        return discountPriceTwo;
    }

    public String getDiscountPriceTwoEndDate() {
        return discountPriceTwoEndDate;
    }

    public String getDiscountPriceTwoStartDate() {
        return discountPriceTwoStartDate;
    }

    /**
     * The getter and setter keep the underscore in the field name, unlike the tier-two pair.
     */
    public float getDiscount_percentOne() {
        return discount_percentOne;
    }

    public List<EmiModel> getEmiData() {
        return emiData;
    }

    public List<EmiDemoVideosModel> getEmiDemoVideosList() {
        return emiDemoVideosList;
    }

    public String getEmiNote() {
        return emiNote;
    }

    public List<FeaturesModel> getFeaturesList() {
        return featuresList;
    }

    public int getIsEmiAvailable() {
        return isEmiAvailable;
    }

    public int getPackageBasePrice() {
        return packageBasePrice;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public int getPackageTypeId() {
        return packageTypeId;
    }

    public int getPackageValidity() {
        return packageValidity;
    }

    public void setDiscountPercentTwo(float discountPercentTwo) {
        this.discountPercentTwo = discountPercentTwo;
    }

    public void setDiscountPriceDayLeftOne(int discountPriceDayLeftOne) {
        this.discountPriceDayLeftOne = discountPriceDayLeftOne;
    }

    public void setDiscountPriceDayLeftTwo(int discountPriceDayLeftTwo) {
        this.discountPriceDayLeftTwo = discountPriceDayLeftTwo;
    }

    public void setDiscountPriceOne(int discountPriceOne) {
        this.discountPriceOne = discountPriceOne;
    }

    public void setDiscountPriceOneEndDate(String discountPriceOneEndDate) {
        this.discountPriceOneEndDate = discountPriceOneEndDate;
    }

    public void setDiscountPriceOneStartDate(String discountPriceOneStartDate) {
        this.discountPriceOneStartDate = discountPriceOneStartDate;
    }

    public void setDiscountPriceTwo(int discountPriceTwo) {
        this.discountPriceTwo = discountPriceTwo;
    }

    public void setDiscountPriceTwoEndDate(String discountPriceTwoEndDate) {
        this.discountPriceTwoEndDate = discountPriceTwoEndDate;
    }

    public void setDiscountPriceTwoStartDate(String discountPriceTwoStartDate) {
        this.discountPriceTwoStartDate = discountPriceTwoStartDate;
    }

    public void setDiscount_percentOne(float discount_percentOne) {
        this.discount_percentOne = discount_percentOne;
    }

    public void setEmiData(List<EmiModel> emiData) {
        this.emiData = emiData;
    }

    public void setEmiDemoVideosList(List<EmiDemoVideosModel> emiDemoVideosList) {
        this.emiDemoVideosList = emiDemoVideosList;
    }

    public void setEmiNote(String emiNote) {
        this.emiNote = emiNote;
    }

    public void setFeaturesList(List<FeaturesModel> featuresList) {
        this.featuresList = featuresList;
    }

    public void setIsEmiAvailable(int isEmiAvailable) {
        this.isEmiAvailable = isEmiAvailable;
    }

    public void setPackageBasePrice(int packageBasePrice) {
        this.packageBasePrice = packageBasePrice;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public void setPackageTypeId(int packageTypeId) {
        this.packageTypeId = packageTypeId;
    }

    public void setPackageValidity(int packageValidity) {
        this.packageValidity = packageValidity;
    }
}
