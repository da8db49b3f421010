package com.caldanix.android.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the profile's picker, as the asset file citys.json lists it.
 */
public class City implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
