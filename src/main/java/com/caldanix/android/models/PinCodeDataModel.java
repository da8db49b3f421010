package com.caldanix.android.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The place a pin code belongs to, as the pincode lookup answers it.
 */
public class PinCodeDataModel implements Serializable {
    @SerializedName("district")
    private String district;
    @SerializedName("state")
    private String state;

    public String getDistrict() {
        return district;
    }

    public String getState() {
        return state;
    }
}
