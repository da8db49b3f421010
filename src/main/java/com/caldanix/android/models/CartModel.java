/*
 * Describes one cart entry for a course package, filled by Gson from the JSON keys shown. It can
 * also be moved between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must read and write the same fields in the same order. CREATOR is how the platform
 * rebuilds instances from a Parcel. bundleCourseList is not written to the Parcel, so it is null
 * on a rebuilt copy.
 */
package com.caldanix.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CartModel implements Parcelable {

    @SerializedName("cart_id")
    private int cartId;

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("package_id")
    private int packageId;

    @SerializedName("course_package_name")
    private String packageName;

    /**
     * Price is an int, so any fractional amount in the JSON cannot be held here and parsing such a
     * value fails instead of rounding.
     */
    @SerializedName("course_price")
    private int coursePrice;

    @SerializedName("validity")
    private String validity;

    @SerializedName("language_name")
    private String languageName;

    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("course_type_name")
    private String courseTypeName;

    @SerializedName("course_name")
    private String courseName;

    @SerializedName("title")
    private String title;

    @SerializedName("coursetrack")
    private int courseTrack;

    /**
     * This list exists only on objects built by Gson or set through setBundleCourseList;
     * parcelling drops it and toString leaves it out.
     */
    @SerializedName("bundle_course")
    private List<BundleCourseModel> bundleCourseList;

    /**
     * Gson and other callers use this no-arg constructor, leaving every field at its default until
     * data is assigned.
     */
    public CartModel() {
    }

    @Override
    public String toString() {
        // Prints every scalar field, quoting the strings. A null string prints as 'null', and the
        // bundle list is not printed.
        return "CartModel{" +
                "cartId=" + cartId +
                ", courseId=" + courseId +
                ", packageId=" + packageId +
                ", packageName='" + packageName + '\'' +
                ", coursePrice=" + coursePrice +
                ", validity='" + validity + '\'' +
                ", languageName='" + languageName + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", courseTypeName='" + courseTypeName + '\'' +
                ", courseName='" + courseName + '\'' +
                ", title='" + title + '\'' +
                ", courseTrack=" + courseTrack +
                '}';
    }

    /**
     * Writes eight ints and strings in a fixed sequence: cartId, courseId, packageId, packageName,
     * coursePrice, then five strings and courseTrack last. Adding a field means adding it at the
     * same position in CartModel(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cartId);
        dest.writeInt(this.courseId);
        dest.writeInt(this.packageId);
        dest.writeString(this.packageName);
        dest.writeInt(this.coursePrice);
        dest.writeString(this.validity);
        dest.writeString(this.languageName);
        dest.writeString(this.paymentType);
        dest.writeString(this.courseTypeName);
        dest.writeString(this.courseName);
        dest.writeString(this.title);
        dest.writeInt(this.courseTrack);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Reading one out of place
     * would shift every later field, for example putting packageId into courseId.
     */
    public CartModel(Parcel in) {
        this.cartId = in.readInt();
        this.courseId = in.readInt();
        this.packageId = in.readInt();
        this.packageName = in.readString();
        this.coursePrice = in.readInt();
        this.validity = in.readString();
        this.languageName = in.readString();
        this.paymentType = in.readString();
        this.courseTypeName = in.readString();
        this.courseName = in.readString();
        this.title = in.readString();
        this.courseTrack = in.readInt();
    }

    /**
     * The Parcelable contract looks up this public static field by name to rebuild objects.
     * newArray lets the framework allocate typed arrays of CartModel.
     */
    public static final Creator<CartModel> CREATOR = new Creator<CartModel>() {
        @Override
        public CartModel createFromParcel(Parcel source) {
            return new CartModel(source);
        }

        @Override
        public CartModel[] newArray(int size) {
            return new CartModel[size];
        }
    };

    public int getCartId() {
        return cartId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCoursePrice() {
        return coursePrice;
    }

    public int getCourseTrack() {
        return courseTrack;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTitle() {
        return title;
    }

    public String getValidity() {
        return validity;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoursePrice(int coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setCourseTrack(int courseTrack) {
        this.courseTrack = courseTrack;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }


    public void setBundleCourseList(List<BundleCourseModel> bundleCourseList) {
        this.bundleCourseList = bundleCourseList;
    }

    public List<BundleCourseModel> getBundleCourseList() {
        return bundleCourseList;
    }

    /**
     * Returns 0 because no fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
