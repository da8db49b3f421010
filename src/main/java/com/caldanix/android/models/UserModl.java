/*
 * Holds the user's profile as Gson maps it from the JSON keys on each field, with a getter and a
 * setter per field so forms can edit it in place. Every field is a String, so the shallow copy
 * from clone() keeps values apart: a setter called on the copy leaves the original unchanged.
 */
package com.caldanix.android.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's profile as user_profile returns it: name, contact and delivery address. Edited in
 * place by the address forms.
 */
public class UserModl implements Serializable, Cloneable {

    /**
     * Copies every field through Object.clone and returns the copy already typed as UserModl.
     */
    @Override
    public UserModl clone() {
        // The class implements Cloneable, so super.clone() does not throw here; the catch only
        // satisfies the checked exception.
        try {
            return (UserModl) super.clone();
        } catch (CloneNotSupportedException e) {
            // Rethrown as an AssertionError, so callers need no catch.
            throw new AssertionError(e);
        }
    }
    /**
     * The profile holds a first name only; no field maps a last name.
     */
    @SerializedName("first_name")
    private String userFirstName;

    @SerializedName("mobile_number")
    private String userMobile;

    @SerializedName("email")
    private String userEmail;

    @SerializedName("address")
    private String address;

    @SerializedName("area")
    private String area;

    @SerializedName("landmark")
    private String landmark;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("pincode")
    private String pinCode;

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
