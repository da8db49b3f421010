/*
 * Holds one course offered inside a bundle as Gson decodes it: each field takes its value from the
 * JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class BundleCourseModel {

    @SerializedName(value = "bundle_course_id")
    private int bundleCourseId;

    @SerializedName(value = "bundle_course_name")
    private String bundleCourseName;

    /**
     * Price stays a String exactly as the JSON gives it, while id and validity are ints; a key
     * absent from the JSON leaves its field at 0 or null.
     */
    @SerializedName(value = "bundle_course_price")
    private String bundleCoursePrice;

    /**
     * Read from the plain thumbnail key, not a bundle_course_ prefixed one.
     */
    @SerializedName(value = "thumbnail")
    private String bundleCourseThumb;

    @SerializedName(value = "bundle_course_validity")
    private int bundleCourseValidity;

    public int getBundleCourseId() {
        return bundleCourseId;
    }

    public String getBundleCourseName() {
        return bundleCourseName;
    }

    public String getBundleCoursePrice() {
        return bundleCoursePrice;
    }

    public String getBundleCourseThumb() {
        return bundleCourseThumb;
    }

    public int getBundleCourseValidity() {
        return bundleCourseValidity;
    }

    public void setBundleCourseId(int bundleCourseId) {
        this.bundleCourseId = bundleCourseId;
    }

    public void setBundleCourseName(String bundleCourseName) {
        this.bundleCourseName = bundleCourseName;
    }

    public void setBundleCoursePrice(String bundleCoursePrice) {
        this.bundleCoursePrice = bundleCoursePrice;
    }

    public void setBundleCourseThumb(String bundleCourseThumb) {
        this.bundleCourseThumb = bundleCourseThumb;
    }

    public void setBundleCourseValidity(int bundleCourseValidity) {
        this.bundleCourseValidity = bundleCourseValidity;
    }
}
