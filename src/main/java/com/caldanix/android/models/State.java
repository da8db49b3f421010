package com.caldanix.android.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One state of the profile's picker, as the asset file states.json lists it.
 */
public class State implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
