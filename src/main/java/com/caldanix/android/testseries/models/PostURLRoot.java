package com.caldanix.android.testseries.models;

import java.io.Serializable;

import json.JsonKey;

/**
 * Holds the "url" and "fields" values of an upload target response.
 */
public class PostURLRoot implements Serializable {

    @JsonKey(value = "url")
    private String url;

    @JsonKey(value = "fields")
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
