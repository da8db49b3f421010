package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's saved video lists in a course: its id and name.
 */
public class MyListSubModel {

    @SerializedName("id")
    private int id;

    @SerializedName("list_name")
    private String listName;

    public int getId() {
        return id;
    }

    public String getListName() {
        return listName;
    }
}
