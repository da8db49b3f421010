/*
 * Gson model for a saved test state whose testState arrives as a JSON string rather than an array.
 * getChoiceArrayList turns that string into StorefrontChoice objects on demand.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import app.content.util.ViewUtils;

public class StorefrontUserChoiceData implements Serializable {

    @SerializedName("mappingId")
    private String mappingId;

    @SerializedName("packageId")
    private String packageId;
    /**
     * The JSON key is updatedAt, though the field and getter are named updateAt.
     */
    @SerializedName("updatedAt")
    private long updateAt;

    @SerializedName("testState")
    private String choiceArrayList;


    /**
     * A TypeToken for List<StorefrontChoice> keeps the generic element type past erasure, and the
     * stored string is parsed again on every call, so edits to a returned list never reach the
     * string. The cast to ArrayList relies on the parser returning an ArrayList for a List type.
     */
    public ArrayList<UserChoiceData.StorefrontChoice> getChoiceArrayList() {
        Type listForm = new TypeToken<List<UserChoiceData.StorefrontChoice>>() {
        }.getType();
        return (ArrayList<UserChoiceData.StorefrontChoice>) ViewUtils.fromJson(this.choiceArrayList, listForm);
    }

    @Override
    public String toString() {
        return "StorefrontUserChoiceData{" +
                "mappingId='" + mappingId + '\'' +
                ", packageId='" + packageId + '\'' +
                ", updatedAt='" + updateAt + '\'' +
                ", choiceArrayList=" + choiceArrayList +
                '}';
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getPackageId() {
        return packageId;
    }

    public long getUpdateAt() {
        return updateAt;
    }
}
