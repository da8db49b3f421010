package com.caldanix.android.testseries.models;

import json.JsonKey;

/**
 * Holds only the id of whoever deleted an item.
 */
public class DeletedBy {
    @JsonKey("id")
    private String id;

    public String getId() {
        return id;
    }
}
