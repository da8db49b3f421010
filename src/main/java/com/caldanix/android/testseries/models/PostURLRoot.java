/*
 * Maps a JSON object holding a "url" string and a "fields" object.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PostURLRoot implements Serializable {

    @SerializedName(value = "url")
    private String url;

    @SerializedName(value = "fields")
    private Fields fields;

    public Fields getFields() {
        return fields;
    }

    public String getUrl() {
        return url;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
