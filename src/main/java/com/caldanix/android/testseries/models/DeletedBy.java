/*
 * Holds only the id that Gson reads from the JSON key id.
 */
package com.caldanix.android.testseries.models;

import com.google.gson.annotations.SerializedName;

public class DeletedBy {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
